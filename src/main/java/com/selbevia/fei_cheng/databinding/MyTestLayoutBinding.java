/*
 * Holds typed references to the seven named children of a RelativeLayout-rooted layout, resolved
 * once so later code needs no repeated lookups. The inflate methods build the tree and hand its
 * root to bind. bind checks each id in a fixed order and either returns a filled holder or throws,
 * so every public field is non-null. Instances come only from bind, since the constructor is
 * private.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class MyTestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTime;

  /**
   * Declared as plain View, so any widget type that carries the examType id satisfies bind.
   */
  @NonNull
  public final View examType;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView theEnd;

  @NonNull
  public final TextView title;

  private MyTestLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime,
      @NonNull View examType, @NonNull TextView score, @NonNull TextView start,
      @NonNull TextView startTime, @NonNull TextView theEnd, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.examType = examType;
    this.score = score;
    this.start = start;
    this.startTime = startTime;
    this.theEnd = theEnd;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so this returns the layout's own root; a given parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.my_test_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTestLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run end_time, examType, score, start, start_time, the_end, title. If end_time and
      // examType exist but score is absent, id stays R.id.score and the exception names that
      // resource.
      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.examType;
      View examType = ViewBindings.findChildViewById(rootView, id);
      if (examType == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.the_end;
      TextView theEnd = ViewBindings.findChildViewById(rootView, id);
      if (theEnd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a missing child is reported
      // before a wrong root type.
      return new MyTestLayoutBinding((RelativeLayout) rootView, endTime, examType, score, start,
          startTime, theEnd, title);
    }
    // getResourceName returns the id in package:type/entry form, and that text is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
