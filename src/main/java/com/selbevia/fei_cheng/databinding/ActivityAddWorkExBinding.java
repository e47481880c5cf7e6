/*
 * Gives typed access to the work-experience entry form. It exposes two EditText fields for company
 * and post, TextViews for the start date, the end date and saving, and the LinearLayout root.
 * inflate builds the tree unattached, adds it to the parent only on request, then calls bind. bind
 * resolves the five children in a fixed order and throws on the first one it cannot find. The only
 * way to get an instance is through bind, so every field is non-null.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ActivityAddWorkExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etPost;

  /**
   * The dates are held in TextView rather than EditText, unlike company and post, so their text is
   * set through the TextView API instead of through an editable field.
   */
  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private, so bind is the only way in; this guarantees that every field passed the lookup.
   */
  private ActivityAddWorkExBinding(@NonNull LinearLayout rootView, @NonNull EditText etCompany,
      @NonNull EditText etPost, @NonNull TextView tvEndDate, @NonNull TextView tvSave,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.etCompany = etCompany;
    this.etPost = etPost;
    this.tvEndDate = tvEndDate;
    this.tvSave = tvSave;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWorkExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWorkExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A true attachToParent with a null parent makes the
    // addView below throw.
    View root = inflater.inflate(R.layout.activity_add_work_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWorkExBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is reassigned before each lookup, so after a break it names
    // the first view that was missing.
    int id;
    // The lookups run in field order. If both tvEndDate and tvSave are missing, the exception
    // names tvEndDate only, because the block exits at the first failure.
    missingId: {
      id = R.id.etCompany;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.etPost;
      EditText etPost = ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // children were found.
      return new ActivityAddWorkExBinding((LinearLayout) rootView, etCompany, etPost, tvEndDate,
          tvSave, tvStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
