/*
 * Binds the item_certificate layout: a RelativeLayout root with an ImageView, a LinearLayout and
 * five TextViews found by ID. The root is also exposed as rl. inflate builds the view and passes
 * it to bind. bind either fills every field or throws a NullPointerException naming the first
 * missing ID in lookup order. Field references are final, so they stay fixed for the holder's
 * life.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ItemCertificateBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; it is the same object as rl.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivValidate;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * rl is not a separate child but the root itself, assigned by cast in bind.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Each TextView here is guaranteed non-null by bind's checks before construction.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemCertificateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivValidate,
      @NonNull LinearLayout layoutText, @NonNull RelativeLayout rl, @NonNull TextView tvDate,
      @NonNull TextView tvLook, @NonNull TextView tvSource, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivValidate = ivValidate;
    this.layoutText = layoutText;
    this.rl = rl;
    this.tvDate = tvDate;
    this.tvLook = tvLook;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own top view that bind casts; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go ivValidate, layout_text, tvDate, tvLook, tvSource, tvTitle, tvType. If, for
      // example, tvLook is absent, id stays R.id.tvLook and the later views are not searched.
      id = R.id.ivValidate;
      ImageView ivValidate = ViewBindings.findChildViewById(rootView, id);
      if (ivValidate == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // The root cannot be found as a child, so rl comes from casting rootView. This sits between
      // lookups, so a wrong root type throws ClassCastException only after ivValidate and
      // layout_text were found.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded; rootView is passed twice, once as the
      // root and once as rl.
      return new ItemCertificateBinding((RelativeLayout) rootView, ivValidate, layoutText, rl,
          tvDate, tvLook, tvSource, tvTitle, tvType);
    }
    // id holds the ID of the failed lookup, so the message names exactly that view in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
