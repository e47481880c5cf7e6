/*
 * Holds the six TextViews of the item_assessment_record layout under a RelativeLayout root. The
 * inflate methods create the root and pass it to bind, which finds each TextView by ID in a fixed
 * order. bind throws a NullPointerException naming the first one missing. All fields are final, so
 * a holder keeps the same view references for its whole life.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ItemAssessmentRecordBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to RelativeLayout, so another root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of these six TextViews can be null, because bind throws before calling the constructor if
   * any lookup misses.
   */
  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemAssessmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCertificate, @NonNull TextView tvCompany, @NonNull TextView tvGrade,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvCertificate = tvCertificate;
    this.tvCompany = tvCompany;
    this.tvGrade = tvGrade;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height have no container to apply to; the
    // three-argument form keeps them when a parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssessmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the row's own view, not the parent; adding it by hand
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_assessment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssessmentRecordBinding bind(@NonNull View rootView) {
    int id;
    // Checks run tvCertificate, tvCompany, tvGrade, tvStatus, tvTime, tvType. If, for example,
    // tvGrade is absent, id is left as R.id.tvGrade and tvStatus onward are not searched.
    missingId: {
      id = R.id.tvCertificate;
      TextView tvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fixes the root type to
      // RelativeLayout.
      return new ItemAssessmentRecordBinding((RelativeLayout) rootView, tvCertificate, tvCompany,
          tvGrade, tvStatus, tvTime, tvType);
    }
    // getResourceName gives the package:id/name form, so the message ends with, for example,
    // ":id/tvGrade".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
