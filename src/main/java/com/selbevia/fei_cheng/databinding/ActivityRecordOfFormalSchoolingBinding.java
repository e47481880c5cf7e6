/*
 * Binds the activity_record_of_formal_schooling layout to a holder of seven required child views
 * under a LinearLayout root: four image views, a relative layout and two text views. inflate
 * builds the view tree and hands it to bind. bind does all the lookups and is the only path to the
 * private constructor, so every field of a returned instance is non-null.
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

public final class ActivityRecordOfFormalSchoolingBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed from View to LinearLayout so callers
   * can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAddTwo;

  @NonNull
  public final ImageView ivDeleteTwo;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final TextView tvDesTwo;

  @NonNull
  public final TextView tvSave;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private ActivityRecordOfFormalSchoolingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivAddTwo, @NonNull ImageView ivDeleteTwo,
      @NonNull ImageView ivTwo, @NonNull RelativeLayout rlTwo, @NonNull TextView tvDesTwo,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAddTwo = ivAddTwo;
    this.ivDeleteTwo = ivDeleteTwo;
    this.ivTwo = ivTwo;
    this.rlTwo = rlTwo;
    this.tvDesTwo = tvDesTwo;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordOfFormalSchoolingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordOfFormalSchoolingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only fits the root's layout params to
    // parent. The addView below then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_of_formal_schooling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordOfFormalSchoolingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. id is left on that view, so the
    // message below names it, e.g. "com.selbevia.fei_cheng:id/rlTwo" when only rlTwo is absent.
    missingId: {
      id = R.id.iv;
      // The generic lookup result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-view path; the same holds
      // for each lookup below.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivAddTwo;
      ImageView ivAddTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTwo == null) {
        break missingId;
      }

      id = R.id.ivDeleteTwo;
      ImageView ivDeleteTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTwo == null) {
        break missingId;
      }

      id = R.id.ivTwo;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.rlTwo;
      RelativeLayout rlTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTwo == null) {
        break missingId;
      }

      id = R.id.tvDesTwo;
      TextView tvDesTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTwo == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root cast is the last check: a root that is not a LinearLayout fails here with
      // ClassCastException even though every child was found.
      return new ActivityRecordOfFormalSchoolingBinding((LinearLayout) rootView, iv, ivAddTwo,
          ivDeleteTwo, ivTwo, rlTwo, tvDesTwo, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
