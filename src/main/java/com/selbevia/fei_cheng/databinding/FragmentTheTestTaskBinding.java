/*
 * Binds the fragment_the_test_task layout, whose root is itself a SmartRefreshLayout, with one
 * RecyclerView found inside it by ID. inflate always passes the new root to bind. bind returns a
 * holder, or throws a NullPointerException naming test_task_list if that view is absent.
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

public final class FragmentTheTestTaskBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView testTaskList;

  private FragmentTheTestTaskBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView testTaskList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.testTaskList = testTaskList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheTestTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheTestTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own view rather than the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_the_test_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheTestTaskBinding bind(@NonNull View rootView) {
    // The refresh layout is the root view itself rather than a child, so it is obtained by cast
    // before any lookup, and refreshLayout and getRoot return the same object. A root of another
    // type throws ClassCastException here, before the ID check.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.test_task_list;
      RecyclerView testTaskList = ViewBindings.findChildViewById(rootView, id);
      if (testTaskList == null) {
        break missingId;
      }

      return new FragmentTheTestTaskBinding((SmartRefreshLayout) rootView, refreshLayout,
          testTaskList);
    }
    // test_task_list is the only ID ever assigned to id, so this message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
