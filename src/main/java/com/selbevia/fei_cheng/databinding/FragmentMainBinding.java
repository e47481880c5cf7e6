/*
 * Binds the views of the fragment_main layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id, stops at the first one that is absent, and otherwise hands all
 * of them to the private constructor. Because only bind can call that constructor, every instance
 * holds a complete set of non-null views. The root must be a SmartRefreshLayout, and it serves
 * both as getRoot's result and as the refreshLayout field.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selbevia.fei_cheng.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds one final reference per required view, each set once in the constructor and never
 * reassigned.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AdapterViewFlipper avfHeadlines;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final LinearLayout layoutExposures;

  @NonNull
  public final LinearLayout layoutFiles;

  @NonNull
  public final LinearLayout layoutHeadlines;

  @NonNull
  public final LinearLayout layoutLaws;

  @NonNull
  public final LinearLayout layoutMicroVideos;

  @NonNull
  public final LinearLayout layoutNews;

  @NonNull
  public final LinearLayout layoutPolicies;

  @NonNull
  public final RadioButton rbNewsTypeNotice;

  @NonNull
  public final RadioButton rbNewsTypeSafe;

  @NonNull
  public final RadioButton rbNewsTypeTrain;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgNewsType;

  @NonNull
  public final RecyclerView rvExposures;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final RecyclerView rvLaws;

  @NonNull
  public final RecyclerView rvMicroVideos;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvPolicies;

  @NonNull
  public final TextView tvMoreExposure;

  @NonNull
  public final TextView tvMoreFile;

  @NonNull
  public final TextView tvMoreHeadline;

  @NonNull
  public final TextView tvMoreLaw;

  @NonNull
  public final TextView tvMoreMicroVideo;

  @NonNull
  public final TextView tvMoreNews;

  @NonNull
  public final TextView tvMorePolicy;

  /**
   * Private, so an instance exists only after bind has found every looked-up view; after rootView,
   * the parameters follow the fields' alphabetical order.
   */
  private FragmentMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AdapterViewFlipper avfHeadlines, @NonNull BannerViewPager bannerView,
      @NonNull LinearLayout layoutExposures, @NonNull LinearLayout layoutFiles,
      @NonNull LinearLayout layoutHeadlines, @NonNull LinearLayout layoutLaws,
      @NonNull LinearLayout layoutMicroVideos, @NonNull LinearLayout layoutNews,
      @NonNull LinearLayout layoutPolicies, @NonNull RadioButton rbNewsTypeNotice,
      @NonNull RadioButton rbNewsTypeSafe, @NonNull RadioButton rbNewsTypeTrain,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup rgNewsType,
      @NonNull RecyclerView rvExposures, @NonNull RecyclerView rvFiles,
      @NonNull RecyclerView rvLaws, @NonNull RecyclerView rvMicroVideos,
      @NonNull RecyclerView rvNews, @NonNull RecyclerView rvPolicies,
      @NonNull TextView tvMoreExposure, @NonNull TextView tvMoreFile,
      @NonNull TextView tvMoreHeadline, @NonNull TextView tvMoreLaw,
      @NonNull TextView tvMoreMicroVideo, @NonNull TextView tvMoreNews,
      @NonNull TextView tvMorePolicy) {
    this.rootView = rootView;
    this.avfHeadlines = avfHeadlines;
    this.bannerView = bannerView;
    this.layoutExposures = layoutExposures;
    this.layoutFiles = layoutFiles;
    this.layoutHeadlines = layoutHeadlines;
    this.layoutLaws = layoutLaws;
    this.layoutMicroVideos = layoutMicroVideos;
    this.layoutNews = layoutNews;
    this.layoutPolicies = layoutPolicies;
    this.rbNewsTypeNotice = rbNewsTypeNotice;
    this.rbNewsTypeSafe = rbNewsTypeSafe;
    this.rbNewsTypeTrain = rbNewsTypeTrain;
    this.refreshLayout = refreshLayout;
    this.rgNewsType = rgNewsType;
    this.rvExposures = rvExposures;
    this.rvFiles = rvFiles;
    this.rvLaws = rvLaws;
    this.rvMicroVideos = rvMicroVideos;
    this.rvNews = rvNews;
    this.rvPolicies = rvPolicies;
    this.tvMoreExposure = tvMoreExposure;
    this.tvMoreFile = tvMoreFile;
    this.tvMoreHeadline = tvMoreHeadline;
    this.tvMoreLaw = tvMoreLaw;
    this.tvMoreMicroVideo = tvMoreMicroVideo;
    this.tvMoreNews = tvMoreNews;
    this.tvMorePolicy = tvMorePolicy;
  }

  /**
   * The covariant return type lets callers use the refresh layout's own methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no container layout params and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root, which bind needs,
    // rather than parent. parent is passed only so the root receives layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    // The only way out of this block without returning is a break, so reaching the code after it
    // always means one lookup failed.
    missingId: {
      id = R.id.avf_headlines;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id; that null is the only failure checked. A view of a different class is cast to the
      // variable's type and would throw ClassCastException instead.
      AdapterViewFlipper avfHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (avfHeadlines == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.layout_exposures;
      LinearLayout layoutExposures = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposures == null) {
        break missingId;
      }

      id = R.id.layout_files;
      LinearLayout layoutFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiles == null) {
        break missingId;
      }

      id = R.id.layout_headlines;
      LinearLayout layoutHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadlines == null) {
        break missingId;
      }

      id = R.id.layout_laws;
      LinearLayout layoutLaws = ViewBindings.findChildViewById(rootView, id);
      if (layoutLaws == null) {
        break missingId;
      }

      id = R.id.layout_micro_videos;
      LinearLayout layoutMicroVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicroVideos == null) {
        break missingId;
      }

      id = R.id.layout_news;
      LinearLayout layoutNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutNews == null) {
        break missingId;
      }

      id = R.id.layout_policies;
      LinearLayout layoutPolicies = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicies == null) {
        break missingId;
      }

      id = R.id.rb_news_type_notice;
      RadioButton rbNewsTypeNotice = ViewBindings.findChildViewById(rootView, id);
      if (rbNewsTypeNotice == null) {
        break missingId;
      }

      id = R.id.rb_news_type_safe;
      RadioButton rbNewsTypeSafe = ViewBindings.findChildViewById(rootView, id);
      if (rbNewsTypeSafe == null) {
        break missingId;
      }

      id = R.id.rb_news_type_train;
      RadioButton rbNewsTypeTrain = ViewBindings.findChildViewById(rootView, id);
      if (rbNewsTypeTrain == null) {
        break missingId;
      }

      // No lookup runs and id is left unchanged here, because the root itself is cast. A root that
      // is not a SmartRefreshLayout fails with ClassCastException after the twelve lookups above.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rg_news_type;
      RadioGroup rgNewsType = ViewBindings.findChildViewById(rootView, id);
      if (rgNewsType == null) {
        break missingId;
      }

      id = R.id.rv_exposures;
      RecyclerView rvExposures = ViewBindings.findChildViewById(rootView, id);
      if (rvExposures == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.rv_laws;
      RecyclerView rvLaws = ViewBindings.findChildViewById(rootView, id);
      if (rvLaws == null) {
        break missingId;
      }

      id = R.id.rv_micro_videos;
      RecyclerView rvMicroVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvMicroVideos == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rv_policies;
      RecyclerView rvPolicies = ViewBindings.findChildViewById(rootView, id);
      if (rvPolicies == null) {
        break missingId;
      }

      id = R.id.tv_more_exposure;
      TextView tvMoreExposure = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreExposure == null) {
        break missingId;
      }

      id = R.id.tv_more_file;
      TextView tvMoreFile = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFile == null) {
        break missingId;
      }

      id = R.id.tv_more_headline;
      TextView tvMoreHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHeadline == null) {
        break missingId;
      }

      id = R.id.tv_more_law;
      TextView tvMoreLaw = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLaw == null) {
        break missingId;
      }

      id = R.id.tv_more_micro_video;
      TextView tvMoreMicroVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreMicroVideo == null) {
        break missingId;
      }

      id = R.id.tv_more_news;
      TextView tvMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNews == null) {
        break missingId;
      }

      id = R.id.tv_more_policy;
      TextView tvMorePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePolicy == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups have found their view.
      return new FragmentMainBinding((SmartRefreshLayout) rootView, avfHeadlines, bannerView,
          layoutExposures, layoutFiles, layoutHeadlines, layoutLaws, layoutMicroVideos, layoutNews,
          layoutPolicies, rbNewsTypeNotice, rbNewsTypeSafe, rbNewsTypeTrain, refreshLayout,
          rgNewsType, rvExposures, rvFiles, rvLaws, rvMicroVideos, rvNews, rvPolicies,
          tvMoreExposure, tvMoreFile, tvMoreHeadline, tvMoreLaw, tvMoreMicroVideo, tvMoreNews,
          tvMorePolicy);
    }
    // id still holds the value set just before the failed lookup. The resource name has the form
    // package:type/entry, for example com.selbevia.fei_cheng:id/rv_news.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the last lookup fails, the message reads Missing required view with ID:
    // com.selbevia.fei_cheng:id/tv_more_policy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
