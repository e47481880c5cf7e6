/*
 * Gives typed access to the views of one settings screen: an exit label and four row layouts for
 * account security, cache clearing and the two agreements. The inflate methods turn the layout
 * resource into a view tree and pass its root to bind. bind looks up each row by id in a fixed
 * order and only then calls the private constructor. Every field is final and non-null once bind
 * returns, so callers can use them without null checks.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

/**
 * Account Settings
 */
public final class ActivitySetUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exit;

  /**
   * Privacy Agreement
   */
  @NonNull
  public final RelativeLayout privacyAgreement;

  /**
   * Clear the cache
   */
  @NonNull
  public final RelativeLayout removeCache;

  @NonNull
  public final RelativeLayout userAccountSecurity;

  /**
   * User Agreement
   */
  @NonNull
  public final RelativeLayout userAgreement;

  private ActivitySetUpBinding(@NonNull LinearLayout rootView, @NonNull TextView exit,
      @NonNull RelativeLayout privacyAgreement, @NonNull RelativeLayout removeCache,
      @NonNull RelativeLayout userAccountSecurity, @NonNull RelativeLayout userAgreement) {
    this.rootView = rootView;
    this.exit = exit;
    this.privacyAgreement = privacyAgreement;
    this.removeCache = removeCache;
    this.userAccountSecurity = userAccountSecurity;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent to get its layout params but is not attached, which
    // leaves attachment to the check that follows.
    View root = inflater.inflate(R.layout.activity_set_up, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw with id still holding the id that was searched. With
    // exit present and privacy_agreement absent, the message names privacy_agreement.
    missingId: {
      id = R.id.exit;
      // findChildViewById returns null instead of throwing when nothing under the root has the id,
      // and each null check depends on that.
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      RelativeLayout privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.remove_cache;
      RelativeLayout removeCache = ViewBindings.findChildViewById(rootView, id);
      if (removeCache == null) {
        break missingId;
      }

      id = R.id.user_account_security;
      RelativeLayout userAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSecurity == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      RelativeLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // Binding succeeds only for a LinearLayout root; any other root type throws at this cast.
      return new ActivitySetUpBinding((LinearLayout) rootView, exit, privacyAgreement, removeCache,
          userAccountSecurity, userAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
