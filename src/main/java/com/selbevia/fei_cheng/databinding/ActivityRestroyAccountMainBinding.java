/*
 * Gives typed access to the views of one screen layout: a phone field, an SMS code field with its
 * request label, a container and a button. Both inflate methods build the view tree from the
 * layout resource and hand its root to bind. bind finds every required child by id and then calls
 * the private constructor, so an instance exists only when all five views were found.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ActivityRestroyAccountMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * SMS verification code
   */
  @NonNull
  public final EditText etAuthCode;

  /**
   * Fill in the mobile phone number
   */
  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final RelativeLayout layoutSmsCodeView;

  /**
   * Obtaining SMS Authentication Code
   */
  @NonNull
  public final TextView tvGetAuthCode;

  private ActivityRestroyAccountMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnLogin, @NonNull EditText etAuthCode,
      @NonNull AppCompatEditText etPhone, @NonNull RelativeLayout layoutSmsCodeView,
      @NonNull TextView tvGetAuthCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etAuthCode = etAuthCode;
    this.etPhone = etPhone;
    this.layoutSmsCodeView = layoutSmsCodeView;
    this.tvGetAuthCode = tvGetAuthCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestroyAccountMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestroyAccountMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params that suit that parent,
    // while false keeps the root detached so it is added at most once, below.
    View root = inflater.inflate(R.layout.activity_restroy_account_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestroyAccountMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id naming the
    // first missing view. If btn_login is found but et_auth_code is not, the error names
    // et_auth_code and later ids are never checked.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_auth_code;
      EditText etAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_sms_code_view;
      RelativeLayout layoutSmsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmsCodeView == null) {
        break missingId;
      }

      id = R.id.tv_get_auth_code;
      TextView tvGetAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAuthCode == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityRestroyAccountMainBinding((LinearLayoutCompat) rootView, btnLogin,
          etAuthCode, etPhone, layoutSmsCodeView, tvGetAuthCode);
    }
    // getResourceName turns the numeric id into a readable name ending in the type and entry, such
    // as id/et_auth_code, so the message is not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
