/*
 * Gives typed access to the account-security layout: a LinearLayout root and two RelativeLayout
 * rows. inflate builds the view tree without attaching it, adds it to the parent only on request,
 * then passes it to bind. bind finds each required child by id and throws if one is absent.
 * Callers read the rows from the final fields and use getRoot as the content view.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancellation;

  @NonNull
  public final RelativeLayout changeYourPhoneNumber;

  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancellation, @NonNull RelativeLayout changeYourPhoneNumber) {
    this.rootView = rootView;
    this.cancellation = cancellation;
    this.changeYourPhoneNumber = changeYourPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; with a null parent the inflater does not
    // apply the root's layout parameters against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done by the addView below. With attachToParent
    // true and a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id still holds the
    // id that failed, so the exception names that view.
    missingId: {
      id = R.id.cancellation;
      RelativeLayout cancellation = ViewBindings.findChildViewById(rootView, id);
      if (cancellation == null) {
        break missingId;
      }

      id = R.id.change_your_phone_number;
      RelativeLayout changeYourPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (changeYourPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, cancellation,
          changeYourPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
