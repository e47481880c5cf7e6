/*
 * Binds a LinearLayout-rooted layout with two text views, either by inflating it or by wrapping an
 * existing view through bind, which finds both children and throws naming the first absent id.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class TheExamLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endOfTime;

  @NonNull
  public final TextView type;

  private TheExamLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView endOfTime,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.endOfTime = endOfTime;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TheExamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheExamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is this layout's root; a given parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.the_exam_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TheExamLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // end_of_time is checked before type, so a layout missing both reports end_of_time.
      id = R.id.end_of_time;
      TextView endOfTime = ViewBindings.findChildViewById(rootView, id);
      if (endOfTime == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass; any other root type throws
      // ClassCastException here.
      return new TheExamLayoutBinding((LinearLayout) rootView, endOfTime, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
