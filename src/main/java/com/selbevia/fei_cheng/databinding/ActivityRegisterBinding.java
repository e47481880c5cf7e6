/*
 * Binds the activity_register layout to a holder of a RecyclerView and two text views under a
 * LinearLayout root. inflate inflates the layout and calls bind. bind checks all three ids and
 * either builds the instance through the private constructor or throws, so every field is non-null
 * once built.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView instance is held; bind attaches no adapter or layout manager, so callers
   * must set those before it can show items.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTipLogin;

  @NonNull
  public final TextView tvTipWelcomeLogin;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvItems,
      @NonNull TextView tvTipLogin, @NonNull TextView tvTipWelcomeLogin) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvTipLogin = tvTipLogin;
    this.tvTipWelcomeLogin = tvTipWelcomeLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects. parent
    // only shapes its layout params, and attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rv_items is checked first, so a tree without it throws "Missing required view with ID:
    // com.selbevia.fei_cheng:id/rv_items" whether or not the text views exist.
    missingId: {
      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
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

      return new ActivityRegisterBinding((LinearLayout) rootView, rvItems, tvTipLogin,
          tvTipWelcomeLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
