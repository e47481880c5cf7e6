/*
 * Gives typed access to the twelve required views of the activity_id_card layout: its image views,
 * the add and delete images for two slots, a nested RelativeLayout, and several text views.
 * Instances come only from bind, which inflate calls after inflating the layout and which can also
 * wrap a tree inflated elsewhere. bind looks each child up in a fixed order and throws on the
 * first one that is absent, so a returned object never holds a null view. The root must be a
 * LinearLayout, returned by getRoot.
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

public final class ActivityIdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAddOne;

  @NonNull
  public final ImageView ivAddTwo;

  @NonNull
  public final ImageView ivDeleteOne;

  @NonNull
  public final ImageView ivDeleteTwo;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  /**
   * This is a RelativeLayout found as a descendant of the root; its own children such as ivTwo are
   * still bound as separate fields, because the lookup searches the whole tree below rootView.
   */
  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesTwo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so only bind can build an instance, and only after all twelve
   * views were found; the fields are final and set once.
   */
  private ActivityIdCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivAddOne, @NonNull ImageView ivAddTwo, @NonNull ImageView ivDeleteOne,
      @NonNull ImageView ivDeleteTwo, @NonNull ImageView ivOne, @NonNull ImageView ivTwo,
      @NonNull RelativeLayout rlTwo, @NonNull TextView tvDes, @NonNull TextView tvDesTwo,
      @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivAddOne = ivAddOne;
    this.ivAddTwo = ivAddTwo;
    this.ivDeleteOne = ivDeleteOne;
    this.ivDeleteTwo = ivDeleteTwo;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.rlTwo = rlTwo;
    this.tvDes = tvDes;
    this.tvDesTwo = tvDesTwo;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation; the addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // The order here decides which id the error names when several are absent: if iv and
      // ivAddOne exist but both ivAddTwo and ivDeleteTwo do not, the break happens at ivAddTwo,
      // and id holds R.id.ivAddTwo.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivAddOne;
      ImageView ivAddOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOne == null) {
        break missingId;
      }

      id = R.id.ivAddTwo;
      ImageView ivAddTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTwo == null) {
        break missingId;
      }

      id = R.id.ivDeleteOne;
      ImageView ivDeleteOne = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOne == null) {
        break missingId;
      }

      id = R.id.ivDeleteTwo;
      ImageView ivDeleteTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTwo == null) {
        break missingId;
      }

      id = R.id.ivOne;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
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

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all children were found, so a root of the wrong type
      // fails with ClassCastException instead of the missing-view error.
      return new ActivityIdCardBinding((LinearLayout) rootView, iv, ivAddOne, ivAddTwo, ivDeleteOne,
          ivDeleteTwo, ivOne, ivTwo, rlTwo, tvDes, tvDesTwo, tvSave, tvTitle);
    }
    // id is whatever lookup failed last, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
