/*
 * Binds the fragment_train_recommend_list layout, whose root is a SmartRefreshLayout around one
 * RecyclerView. inflate creates the root and hands it to bind. bind looks up the RecyclerView by
 * ID and stores the root twice, as the root and as refreshLayout. If the RecyclerView is absent,
 * bind throws a NullPointerException naming recycler_view.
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

public final class FragmentTrainRecommendListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentTrainRecommendListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not applied; supply one through
    // the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's top view, which bind casts; attaching is
    // left to the step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_train_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainRecommendListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only recycler_view is required, so every failure reported from this block names it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root view itself, obtained by cast because the child lookup does
      // not cover the root; a root of another type fails here with ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentTrainRecommendListBinding((SmartRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
