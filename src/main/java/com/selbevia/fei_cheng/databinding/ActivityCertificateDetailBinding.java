/*
 * Gives typed access to the certificate detail screen. It exposes a NestedScrollView root, four
 * ImageViews, the top RelativeLayout and ten TextViews. inflate builds the tree unattached, adds
 * it to the parent only on request, then delegates to bind. bind resolves all fifteen children by
 * id in the order the fields are declared and stops at the first one missing. The exception
 * message names the missing resource, so a layout edit that drops or renames an id surfaces as
 * soon as the screen is bound.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ActivityCertificateDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivSeed;

  @NonNull
  public final ImageView ivValidate;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Field names follow the layout ids exactly, including their spelling, because each lookup uses
   * the matching R.id constant.
   */
  @NonNull
  public final TextView tvCertificatenName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvInvadateDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumOne;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  private ActivityCertificateDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView ivQrcode, @NonNull ImageView ivSeed,
      @NonNull ImageView ivValidate, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvCertificatenName, @NonNull TextView tvDate, @NonNull TextView tvDes,
      @NonNull TextView tvInvadateDate, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvNumOne, @NonNull TextView tvPosition, @NonNull TextView tvSource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivQrcode = ivQrcode;
    this.ivSeed = ivSeed;
    this.ivValidate = ivValidate;
    this.rlTop = rlTop;
    this.tvCertificatenName = tvCertificatenName;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
    this.tvInvadateDate = tvInvadateDate;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumOne = tvNumOne;
    this.tvPosition = tvPosition;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment happens only through addView below, and with a null
    // parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_certificate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. Each step reassigns it before the lookup, so after a break it
    // still names the failed view.
    int id;
    // Lookups run top to bottom and the block exits at the first null. If tvNum is absent, the ten
    // lookups from ivLogo through tvName succeed, tvNum returns null, and the message names
    // tvNum's resource even if later views are also missing.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ivSeed;
      ImageView ivSeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSeed == null) {
        break missingId;
      }

      id = R.id.ivValidate;
      ImageView ivValidate = ViewBindings.findChildViewById(rootView, id);
      if (ivValidate == null) {
        break missingId;
      }

      // The top bar is looked up as a child like any other view, so it must sit somewhere under
      // the root, not be the root itself.
      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvCertificatenName;
      TextView tvCertificatenName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificatenName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvInvadateDate;
      TextView tvInvadateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvadateDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNumOne;
      TextView tvNumOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOne == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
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

      // The cast requires the layout root to be a NestedScrollView; any other root throws
      // ClassCastException after all fifteen lookups.
      return new ActivityCertificateDetailBinding((NestedScrollView) rootView, ivLogo, ivQrcode,
          ivSeed, ivValidate, rlTop, tvCertificatenName, tvDate, tvDes, tvInvadateDate, tvName,
          tvNum, tvNumOne, tvPosition, tvSource, tvTitle);
    }
    // Resolves the numeric id back to its full resource name for the message. Because id is always
    // set from an R constant before each lookup, the name exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
