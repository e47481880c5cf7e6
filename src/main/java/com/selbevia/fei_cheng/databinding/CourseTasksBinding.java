/*
 * Holds typed references to the six child views of R.layout.course_tasks under a LinearLayout
 * root: five TextViews and one ImageView. inflate reads the layout, and bind finds each child by
 * id. bind builds the instance only when all six exist, so every field is non-null afterwards.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class CourseTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aLecturer;

  @NonNull
  public final ImageView classDiagram;

  @NonNull
  public final TextView learning;

  @NonNull
  public final TextView school;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this. Five parameters are TextViews, so a swapped argument in that call would
   * compile and bind the wrong view.
   */
  private CourseTasksBinding(@NonNull LinearLayout rootView, @NonNull TextView aLecturer,
      @NonNull ImageView classDiagram, @NonNull TextView learning, @NonNull TextView school,
      @NonNull TextView state, @NonNull TextView title) {
    this.rootView = rootView;
    this.aLecturer = aLecturer;
    this.classDiagram = classDiagram;
    this.learning = learning;
    this.school = school;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params. The step below
    // attaches the root and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.course_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseTasksBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view. Example: if
    // school is missing, a_lecturer, class_diagram and learning are found, and the message names
    // school.
    missingId: {
      // The layout's ids use underscores while the fields use camel case: R.id.a_lecturer fills
      // aLecturer and R.id.class_diagram fills classDiagram.
      id = R.id.a_lecturer;
      TextView aLecturer = ViewBindings.findChildViewById(rootView, id);
      if (aLecturer == null) {
        break missingId;
      }

      id = R.id.class_diagram;
      ImageView classDiagram = ViewBindings.findChildViewById(rootView, id);
      if (classDiagram == null) {
        break missingId;
      }

      id = R.id.learning;
      TextView learning = ViewBindings.findChildViewById(rootView, id);
      if (learning == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CourseTasksBinding((LinearLayout) rootView, aLecturer, classDiagram, learning,
          school, state, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
