/*
 * Gives typed access to the views of a training detail screen under a ConstraintLayout root: a
 * header image, a card icon and label, four text views for class name, status, duration and
 * introduction, and a tab strip with a ViewPager2. The inflate methods build the tree from the
 * layout resource and pass its root to bind. bind searches for all nine children by id before the
 * private constructor runs. The fields mix plain ImageView and TextView with their AppCompat
 * variants, and each lookup's target type must match the view found under that id.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selbevia.fei_cheng.R;

/**
 * Training activity details
 */
public final class ActivityTrainDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the camelCase id ivCard, unlike the snake_case ids used for most other views here.
   */
  @NonNull
  public final ImageView ivCard;

  /**
   * Training class image
   */
  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCard;

  /**
   * Training Class Name
   */
  @NonNull
  public final AppCompatTextView tvTrainClassname;

  /**
   * Training activity introduction
   */
  @NonNull
  public final AppCompatTextView tvTrainIntroduction;

  /**
   * Training class status
   */
  @NonNull
  public final AppCompatTextView tvTrainStatus;

  /**
   * Training duration
   */
  @NonNull
  public final AppCompatTextView tvTrainTime;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityTrainDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull AppCompatImageView ivHead, @NonNull TabLayout tabLayout, @NonNull TextView tvCard,
      @NonNull AppCompatTextView tvTrainClassname,
      @NonNull AppCompatTextView tvTrainIntroduction, @NonNull AppCompatTextView tvTrainStatus,
      @NonNull AppCompatTextView tvTrainTime, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivHead = ivHead;
    this.tabLayout = tabLayout;
    this.tvCard = tvCard;
    this.tvTrainClassname = tvTrainClassname;
    this.tvTrainIntroduction = tvTrainIntroduction;
    this.tvTrainStatus = tvTrainStatus;
    this.tvTrainTime = tvTrainTime;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. Attaching is left to
    // the flag below, so it happens at most once.
    View root = inflater.inflate(R.layout.activity_train_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before searching, so a break leaves id on the first missing view. With
    // ivCard, iv_head and tab_layout present but tvCard absent, the message names tvCard and the
    // five later ids go unchecked.
    missingId: {
      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_train_classname;
      // The assignment casts the found view to AppCompatTextView. If the view under this id is not
      // one, bind throws ClassCastException rather than the missing-view exception.
      AppCompatTextView tvTrainClassname = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainClassname == null) {
        break missingId;
      }

      id = R.id.tv_train_introduction;
      AppCompatTextView tvTrainIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_train_status;
      AppCompatTextView tvTrainStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainStatus == null) {
        break missingId;
      }

      id = R.id.tv_train_time;
      AppCompatTextView tvTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTime == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityTrainDetailBinding((ConstraintLayout) rootView, ivCard, ivHead, tabLayout,
          tvCard, tvTrainClassname, tvTrainIntroduction, tvTrainStatus, tvTrainTime, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
