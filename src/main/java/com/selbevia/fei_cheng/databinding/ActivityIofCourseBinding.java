/*
 * Gives typed access to the activity_iof_course layout: a SmartRefreshLayout root that holds one
 * RecyclerView. inflate inflates the layout and passes the tree to bind, which checks for
 * course_list. bind then reuses the root as refreshLayout, so that field and getRoot return the
 * same object.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selbevia.fei_cheng.R;

public final class ActivityIofCourseBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView courseList;

  /**
   * This is the root itself, so it is the same object as getRoot and as rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityIofCourseBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView courseList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.courseList = courseList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIofCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIofCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the addView below attaches the root and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_iof_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIofCourseBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // course_list is the only child that is checked, so a failure here is the only way to reach
      // the throw below.
      id = R.id.course_list;
      RecyclerView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      // The root serves as the refresh layout; a root of another type makes this cast throw
      // ClassCastException before the constructor runs.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new ActivityIofCourseBinding((SmartRefreshLayout) rootView, courseList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
