/*
 * Holds typed views for a RelativeLayout-rooted layout with an image, a progress bar and several
 * text views. It is built either by the inflate methods or by calling bind on an existing view.
 * bind finds each child in turn, and the root itself serves as theExamWillBegin, so that field and
 * getRoot return the same object. A missing child aborts with a NullPointerException naming its
 * resource.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class TaskLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView classDiagram;

  @NonNull
  public final TextView classType;

  @NonNull
  public final ProgressBar progressBarNew;

  @NonNull
  public final TextView progressOf;

  @NonNull
  public final TextView school;

  /**
   * This field is never looked up by id; bind fills it with the root view under a second name.
   */
  @NonNull
  public final RelativeLayout theExamWillBegin;

  @NonNull
  public final TextView title;

  private TaskLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView classDiagram,
      @NonNull TextView classType, @NonNull ProgressBar progressBarNew,
      @NonNull TextView progressOf, @NonNull TextView school,
      @NonNull RelativeLayout theExamWillBegin, @NonNull TextView title) {
    this.rootView = rootView;
    this.classDiagram = classDiagram;
    this.classType = classType;
    this.progressBarNew = progressBarNew;
    this.progressOf = progressOf;
    this.school = school;
    this.theExamWillBegin = theExamWillBegin;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so bind gets the layout root rather than the parent; a given parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.task_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.class_diagram;
      ImageView classDiagram = ViewBindings.findChildViewById(rootView, id);
      if (classDiagram == null) {
        break missingId;
      }

      id = R.id.class_type;
      TextView classType = ViewBindings.findChildViewById(rootView, id);
      if (classType == null) {
        break missingId;
      }

      id = R.id.progress_bar_new;
      ProgressBar progressBarNew = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNew == null) {
        break missingId;
      }

      id = R.id.progress_of;
      TextView progressOf = ViewBindings.findChildViewById(rootView, id);
      if (progressOf == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      // This cast sits between lookups. A wrong root type therefore surfaces only after
      // class_diagram, class_type, progress_bar_new, progress_of and school have all been found.
      // If one of those is missing, the missing-view exception comes first.
      RelativeLayout theExamWillBegin = (RelativeLayout) rootView;

      // title is checked last. With every earlier child present and title absent, the message
      // names title's resource.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail once that one has
      // passed.
      return new TaskLayoutBinding((RelativeLayout) rootView, classDiagram, classType,
          progressBarNew, progressOf, school, theExamWillBegin, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
