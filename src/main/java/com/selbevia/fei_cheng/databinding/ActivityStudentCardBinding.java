/*
 * Gives typed access to an image, a container and two text views in one card layout whose root is
 * a RelativeLayout. Inflating reads the layout resource and passes the root to bind. bind finds
 * the four children by id in declaration order and builds the instance, or throws naming the first
 * id it could not find.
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

/**
 * Student Card
 */
public final class ActivityStudentCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ActivityStudentCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llAdd, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.llAdd = llAdd;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params based on that
    // parent. Attaching is done separately, so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_student_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order here decides which id is reported. If both llAdd and tvName are missing, the
    // message names llAdd, because the break happens there first.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, even when all four
      // children exist.
      return new ActivityStudentCardBinding((RelativeLayout) rootView, iv, llAdd, tvContent,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
