/*
 * Gives typed access to the views of an offline training detail screen: four text views for name,
 * hours, time and description, plus a tab strip and a ViewPager2 under a LinearLayout root. The
 * inflate methods build the tree from the layout resource and pass its root to bind. bind finds
 * the six children by id and only then builds the instance. All fields are final, so binding to a
 * new view tree needs a new instance from bind.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selbevia.fei_cheng.R;

public final class ActivityTrainOfflineDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Brief introduction
   */
  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvName;

  /**
   * Training Time
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityTrainOfflineDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvDes, @NonNull TextView tvHour,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvDes = tvDes;
    this.tvHour = tvHour;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainOfflineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainOfflineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets its layout params from the parent but is not attached here, so the flag check
    // below is the only place it is added.
    View root = inflater.inflate(R.layout.activity_train_offline_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainOfflineDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so after a break id names the first missing view. With
    // tab_layout and tvDes found but tvHour missing, the message names tvHour and the three later
    // ids are skipped.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a LinearLayout or binding throws
      // ClassCastException.
      return new ActivityTrainOfflineDetailBinding((LinearLayout) rootView, tabLayout, tvDes,
          tvHour, tvName, tvTime, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
