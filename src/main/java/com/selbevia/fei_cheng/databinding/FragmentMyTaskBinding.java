/*
 * Wraps the fragment_my_task layout in a holder with thirteen required child views. The two
 * inflate methods build the view tree and pass its root to bind. bind can also be called on a root
 * that is already inflated, and it looks up each child by ID. Both paths end in bind, so a layout
 * missing any of the IDs fails with a NullPointerException that names the first missing ID in
 * lookup order. The field references never change after construction, and getRoot returns the
 * LinearLayout the caller attaches or returns as the fragment's view.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class FragmentMyTaskBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable only through getRoot; bind casts it to
   * LinearLayout, so a layout with a different top element fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a direct reference into the view tree found by bind; none can be null,
   * because bind throws before construction if any lookup misses.
   */
  @NonNull
  public final RelativeLayout allCourse;

  @NonNull
  public final RelativeLayout allTheTest;

  @NonNull
  public final RelativeLayout allTheTrain;

  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final TextView learningSchool;

  /**
   * mark, mark2 and mark3 are held as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View mark;

  @NonNull
  public final View mark2;

  @NonNull
  public final View mark3;

  @NonNull
  public final ScrollView rolling;

  @NonNull
  public final TextView task;

  @NonNull
  public final RecyclerView testTaskList;

  @NonNull
  public final TextView theLearningTime;

  @NonNull
  public final RecyclerView trainTaskList;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMyTaskBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout allCourse,
      @NonNull RelativeLayout allTheTest, @NonNull RelativeLayout allTheTrain,
      @NonNull RecyclerView courseList, @NonNull TextView learningSchool, @NonNull View mark,
      @NonNull View mark2, @NonNull View mark3, @NonNull ScrollView rolling,
      @NonNull TextView task, @NonNull RecyclerView testTaskList,
      @NonNull TextView theLearningTime, @NonNull RecyclerView trainTaskList) {
    this.rootView = rootView;
    this.allCourse = allCourse;
    this.allTheTest = allTheTest;
    this.allTheTrain = allTheTrain;
    this.courseList = courseList;
    this.learningSchool = learningSchool;
    this.mark = mark;
    this.mark2 = mark2;
    this.mark3 = mark3;
    this.rolling = rolling;
    this.task = task;
    this.testTaskList = testTaskList;
    this.theLearningTime = theLearningTime;
    this.trainTaskList = trainTaskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to apply to; use
   * the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater returns
    // the parent instead of the layout's own root, and bind needs that root; the parent is still
    // used to build matching layout params.
    View root = inflater.inflate(R.layout.fragment_my_task, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path below; id
    // always holds the last ID tried, so the message names the view that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, if all_course is
      // present but all_the_test is absent, id is left as R.id.all_the_test and nothing after it
      // is searched.
      id = R.id.all_course;
      RelativeLayout allCourse = ViewBindings.findChildViewById(rootView, id);
      if (allCourse == null) {
        break missingId;
      }

      id = R.id.all_the_test;
      RelativeLayout allTheTest = ViewBindings.findChildViewById(rootView, id);
      if (allTheTest == null) {
        break missingId;
      }

      id = R.id.all_the_train;
      RelativeLayout allTheTrain = ViewBindings.findChildViewById(rootView, id);
      if (allTheTrain == null) {
        break missingId;
      }

      id = R.id.course_list;
      RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.learning_school;
      TextView learningSchool = ViewBindings.findChildViewById(rootView, id);
      if (learningSchool == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.mark2;
      View mark2 = ViewBindings.findChildViewById(rootView, id);
      if (mark2 == null) {
        break missingId;
      }

      id = R.id.mark3;
      View mark3 = ViewBindings.findChildViewById(rootView, id);
      if (mark3 == null) {
        break missingId;
      }

      id = R.id.rolling;
      ScrollView rolling = ViewBindings.findChildViewById(rootView, id);
      if (rolling == null) {
        break missingId;
      }

      id = R.id.task;
      TextView task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      id = R.id.test_task_list;
      RecyclerView testTaskList = ViewBindings.findChildViewById(rootView, id);
      if (testTaskList == null) {
        break missingId;
      }

      id = R.id.the_learning_time;
      TextView theLearningTime = ViewBindings.findChildViewById(rootView, id);
      if (theLearningTime == null) {
        break missingId;
      }

      id = R.id.train_task_list;
      RecyclerView trainTaskList = ViewBindings.findChildViewById(rootView, id);
      if (trainTaskList == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new FragmentMyTaskBinding((LinearLayout) rootView, allCourse, allTheTest, allTheTrain,
          courseList, learningSchool, mark, mark2, mark3, rolling, task, testTaskList,
          theLearningTime, trainTaskList);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message ends
    // with, for example, ":id/all_the_test" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
