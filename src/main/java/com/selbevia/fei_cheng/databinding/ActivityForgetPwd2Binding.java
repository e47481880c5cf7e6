/*
 * Gives typed access to the views of the activity_forget_pwd2 layout so callers read fields
 * instead of looking up ids. Both inflate methods end in bind, and bind can also take a tree that
 * was inflated elsewhere. bind resolves all eight required children in a fixed order and only then
 * builds the object, so a returned instance never holds a null view. getRoot hands back the
 * RelativeLayout root, for example to set as an activity's content.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.widget.BorderTextView;

public final class ActivityForgetPwd2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final BorderTextView tvResetPwd;

  @NonNull
  public final TextView tvTipLogin;

  @NonNull
  public final TextView tvTipWelcomeLogin;

  /**
   * The constructor is private, so bind is the only way to get an instance; each field is set once
   * here and never changes.
   */
  private ActivityForgetPwd2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull EditText etPassword, @NonNull EditText etPasswordAgain,
      @NonNull TextView tvBackLogin, @NonNull TextView tvRegister,
      @NonNull BorderTextView tvResetPwd, @NonNull TextView tvTipLogin,
      @NonNull TextView tvTipWelcomeLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.tvBackLogin = tvBackLogin;
    this.tvRegister = tvRegister;
    this.tvResetPwd = tvResetPwd;
    this.tvTipLogin = tvTipLogin;
    this.tvTipWelcomeLogin = tvTipWelcomeLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwd2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is attached nowhere and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params here; the addView
    // below does any attaching, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_pwd2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwd2Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so the error names the first absent view: if btn_back exists
      // but et_password does not, the block is left with id holding R.id.et_password.
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.tv_back_login;
      TextView tvBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      BorderTextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      id = R.id.tv_tip_login;
      TextView tvTipLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLogin == null) {
        break missingId;
      }

      id = R.id.tv_tip_welcome_login;
      TextView tvTipWelcomeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTipWelcomeLogin == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityForgetPwd2Binding((RelativeLayout) rootView, btnBack, etPassword,
          etPasswordAgain, tvBackLogin, tvRegister, tvResetPwd, tvTipLogin, tvTipWelcomeLogin);
    }
    // This is reached only through a break, and the id of the failed lookup becomes its full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
