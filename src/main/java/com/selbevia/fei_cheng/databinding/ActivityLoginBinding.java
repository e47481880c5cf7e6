/*
 * Gives typed access to the nine required views of the activity_login layout: the account and
 * password inputs, the login control, and the navigation and tip texts. inflate inflates the
 * layout and hands it to bind, and bind can also take an already inflated tree. Construction
 * happens only after every lookup succeeds, so callers can use each public field without null
 * checks. The root must be a RelativeLayout, returned by getRoot.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final BorderTextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTipLogin;

  @NonNull
  public final TextView tvTipWelcomeLogin;

  @NonNull
  public final TextView tvVisitorLogin;

  /**
   * The constructor is private and is reached only from bind after all nine checks pass; the
   * fields never change afterwards.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull EditText etAccount, @NonNull EditText etPassword, @NonNull TextView tvForgetPwd,
      @NonNull BorderTextView tvLogin, @NonNull TextView tvRegister, @NonNull TextView tvTipLogin,
      @NonNull TextView tvTipWelcomeLogin, @NonNull TextView tvVisitorLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvTipLogin = tvTipLogin;
    this.tvTipWelcomeLogin = tvTipWelcomeLogin;
    this.tvVisitorLogin = tvVisitorLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach, so the result is a detached tree without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; the conditional addView does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first missing view in this order: for example, if tv_login is absent,
      // every earlier view was found, the break leaves id at R.id.tv_login, and the later views
      // are never searched.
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

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      BorderTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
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

      id = R.id.tv_visitor_login;
      TextView tvVisitorLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorLogin == null) {
        break missingId;
      }

      // The cast is deferred until all children exist, so a non-RelativeLayout root fails with
      // ClassCastException rather than a missing-view message.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnBack, etAccount, etPassword,
          tvForgetPwd, tvLogin, tvRegister, tvTipLogin, tvTipWelcomeLogin, tvVisitorLogin);
    }
    // This is reached only by break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
