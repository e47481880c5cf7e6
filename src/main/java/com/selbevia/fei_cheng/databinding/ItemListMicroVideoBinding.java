/*
 * Exposes the views of item_list_micro_video, a LinearLayout row that holds a ZAYCCPlayerView, two
 * ImageViews, a ProgressBar and three TextViews. inflate builds the tree and passes its root to
 * bind, which resolves the seven children by id one after another. The binding is constructed only
 * when all are found. The first missing child ends the search and its resource name goes into a
 * NullPointerException; the later ids are not checked. Each field is final and non-null once the
 * constructor returns.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;
import com.selbevia.player_cc.widget.ZAYCCPlayerView;

public final class ItemListMicroVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZAYCCPlayerView ccPlayerView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ProgressBar progressPlaying;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemListMicroVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ZAYCCPlayerView ccPlayerView, @NonNull ImageView ivBg, @NonNull ImageView ivStart,
      @NonNull ProgressBar progressPlaying, @NonNull TextView tvCount, @NonNull TextView tvDuration,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccPlayerView = ccPlayerView;
    this.ivBg = ivBg;
    this.ivStart = ivStart;
    this.progressPlaying = progressPlaying;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMicroVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMicroVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the row itself rather than parent; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_list_micro_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMicroVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cc_player_view;
      // The view under cc_player_view must be a ZAYCCPlayerView, since assigning the generic
      // lookup result to this type throws ClassCastException for any other class.
      ZAYCCPlayerView ccPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (ccPlayerView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.progress_playing;
      ProgressBar progressPlaying = ViewBindings.findChildViewById(rootView, id);
      if (progressPlaying == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Three of the arguments are TextViews, so they must stay in constructor order; swapping
      // tvCount and tvDuration would still compile.
      return new ItemListMicroVideoBinding((LinearLayout) rootView, ccPlayerView, ivBg, ivStart,
          progressPlaying, tvCount, tvDuration, tvTitle);
    }
    // id is the last one assigned before the break: with iv_start missing, the message names
    // iv_start even if progress_playing and the rest are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
