/*
 * Binds a popup layout with three RecyclerViews, one per category level, and two Guidelines inside
 * a ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind
 * resolves all five children by id and either builds the holder or throws with the first missing
 * id. Nothing here sets adapters or layout managers; the binding only holds references for other
 * code to configure.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class PopupMicroVideoCateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are resolved like any other child, so removing one from the layout makes bind throw
   * even if nothing reads the field.
   */
  @NonNull
  public final Guideline guideLineEnd;

  @NonNull
  public final Guideline guideLineStart;

  @NonNull
  public final RecyclerView recyclerViewLevel1;

  @NonNull
  public final RecyclerView recyclerViewLevel2;

  @NonNull
  public final RecyclerView recyclerViewLevel3;

  private PopupMicroVideoCateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineEnd, @NonNull Guideline guideLineStart,
      @NonNull RecyclerView recyclerViewLevel1, @NonNull RecyclerView recyclerViewLevel2,
      @NonNull RecyclerView recyclerViewLevel3) {
    this.rootView = rootView;
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
    this.recyclerViewLevel1 = recyclerViewLevel1;
    this.recyclerViewLevel2 = recyclerViewLevel2;
    this.recyclerViewLevel3 = recyclerViewLevel3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMicroVideoCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMicroVideoCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the popup root is returned instead of the parent; a given parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.popup_micro_video_cate, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMicroVideoCateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // guide_line_end is checked first and recycler_view_level3 last. A layout missing both
      // reports guide_line_end.
      id = R.id.guide_line_end;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guide_line_start;
      Guideline guideLineStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.recycler_view_level1;
      RecyclerView recyclerViewLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLevel1 == null) {
        break missingId;
      }

      id = R.id.recycler_view_level2;
      RecyclerView recyclerViewLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLevel2 == null) {
        break missingId;
      }

      id = R.id.recycler_view_level3;
      RecyclerView recyclerViewLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLevel3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // every child lookup has passed.
      return new PopupMicroVideoCateBinding((ConstraintLayout) rootView, guideLineEnd,
          guideLineStart, recyclerViewLevel1, recyclerViewLevel2, recyclerViewLevel3);
    }
    // The message gives the package:type/entry name of whichever id stopped the block, for example
    // recycler_view_level2 when only that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
