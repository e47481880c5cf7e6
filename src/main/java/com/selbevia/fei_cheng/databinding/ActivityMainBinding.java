/*
 * Gives typed access to the activity_main layout: a LinearLayout root with a ViewPager2 and a
 * RadioGroup bottom bar of three RadioButtons. inflate inflates the layout and passes it to bind,
 * which resolves the five required children in order and throws on the first that is missing. Only
 * after all five are found does bind build the object, so every field is non-null.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selbevia.fei_cheng.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the root handed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbMain;

  @NonNull
  public final RadioButton rbMy;

  @NonNull
  public final RadioButton rbTask;

  @NonNull
  public final RadioGroup rgBottomBar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The constructor is private so that instances exist only after bind's checks; all fields are
   * final.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbMain,
      @NonNull RadioButton rbMy, @NonNull RadioButton rbTask, @NonNull RadioGroup rgBottomBar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.rbMain = rbMain;
    this.rbMy = rbMy;
    this.rbTask = rbTask;
    this.rgBottomBar = rgBottomBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; the addView below does it when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // The buttons are checked before their group, so if both rb_my and rg_bottom_bar were
      // absent, the error would name rb_my, the first one reached.
      id = R.id.rb_main;
      RadioButton rbMain = ViewBindings.findChildViewById(rootView, id);
      if (rbMain == null) {
        break missingId;
      }

      id = R.id.rb_my;
      RadioButton rbMy = ViewBindings.findChildViewById(rootView, id);
      if (rbMy == null) {
        break missingId;
      }

      id = R.id.rb_task;
      RadioButton rbTask = ViewBindings.findChildViewById(rootView, id);
      if (rbTask == null) {
        break missingId;
      }

      id = R.id.rg_bottom_bar;
      RadioGroup rgBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rgBottomBar == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast comes after the five lookups, so a root of another type throws ClassCastException
      // only once all children were found.
      return new ActivityMainBinding((LinearLayout) rootView, rbMain, rbMy, rbTask, rgBottomBar,
          viewPager2);
    }
    // id holds the lookup that returned null, and its resource name is put into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
