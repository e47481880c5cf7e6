/*
 * Gives typed access to the nine required views of the activity_forget_pwd layout: the account and
 * SMS-code inputs, the code and next-step controls, and the navigation and tip texts. Callers get
 * an instance from inflate, which inflates the layout and passes the result to bind, or by calling
 * bind on a tree they already have. bind checks every child before construction, so all public
 * fields are non-null for the life of the object. The root must be a RelativeLayout.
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

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final BorderTextView tvNextStep;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTipLogin;

  @NonNull
  public final TextView tvTipWelcomeLogin;

  /**
   * The constructor is private so that only bind, after its null checks, can create an instance,
   * and every field is final.
   */
  private ActivityForgetPwdBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull EditText etAccount, @NonNull EditText etSmsCode, @NonNull TextView tvBackLogin,
      @NonNull TextView tvGetSmsCode, @NonNull BorderTextView tvNextStep,
      @NonNull TextView tvRegister, @NonNull TextView tvTipLogin,
      @NonNull TextView tvTipWelcomeLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etAccount = etAccount;
    this.etSmsCode = etSmsCode;
    this.tvBackLogin = tvBackLogin;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvNextStep = tvNextStep;
    this.tvRegister = tvRegister;
    this.tvTipLogin = tvTipLogin;
    this.tvTipWelcomeLogin = tvTipWelcomeLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the addView below; with attachToParent true a null parent would fail at that call.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // The checks run top to bottom and stop at the first null: with btn_back, et_account and
      // et_sms_code present but tv_back_login absent, id is left as R.id.tv_back_login and that
      // view is the one reported.
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_back_login;
      TextView tvBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      BorderTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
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

      // The RelativeLayout cast happens only after all nine lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as a missing view.
      return new ActivityForgetPwdBinding((RelativeLayout) rootView, btnBack, etAccount, etSmsCode,
          tvBackLogin, tvGetSmsCode, tvNextStep, tvRegister, tvTipLogin, tvTipWelcomeLogin);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
