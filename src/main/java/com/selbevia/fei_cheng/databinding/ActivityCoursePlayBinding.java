/*
 * Gives typed access to the course-play screen. It exposes a player view from the player module, a
 * frame container for the player, a background image, a divider, and a TabLayout above a
 * ViewPager2, all under a ConstraintLayout root. bind looks up six children by id and throws on
 * the first missing one. containerLayout is not looked up: it is the root cast to
 * ConstraintLayout, so containerLayout and getRoot return the same object. inflate builds the tree
 * unattached and attaches it only on request.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selbevia.fei_cheng.R;
import com.selbevia.player_cc.widget.ZAYCCPlayerView;

public final class ActivityCoursePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZAYCCPlayerView ccPlayerView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Declared as a plain View, so any view type carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; bind is the only entry, and it passes the root twice, as rootView and as
   * containerLayout.
   */
  private ActivityCoursePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZAYCCPlayerView ccPlayerView, @NonNull ConstraintLayout containerLayout,
      @NonNull View dividerLine, @NonNull ImageView ivBg, @NonNull FrameLayout playerContainer,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ccPlayerView = ccPlayerView;
    this.containerLayout = containerLayout;
    this.dividerLine = dividerLine;
    this.ivBg = ivBg;
    this.playerContainer = playerContainer;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. A true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_course_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlayBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that could not be found.
    int id;
    missingId: {
      // This lookup runs before the root is cast. A missing player view therefore gives the
      // missing-view exception, while a root that is not a ConstraintLayout fails with
      // ClassCastException as soon as this lookup succeeds.
      id = R.id.cc_player_view;
      ZAYCCPlayerView ccPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (ccPlayerView == null) {
        break missingId;
      }

      // The root view itself serves as the container layout
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // With only this view absent, the earlier five lookups succeed and the exception names
      // view_pager2.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the same instance, so changing constraints through
      // containerLayout changes the root itself.
      return new ActivityCoursePlayBinding((ConstraintLayout) rootView, ccPlayerView, containerLayout,
          dividerLine, ivBg, playerContainer, tabLayout, viewPager2);
    }
    // Converts the failing numeric id into its resource name, which always resolves because id
    // comes from an R constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
