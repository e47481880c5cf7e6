/*
 * Holds typed references to R.layout.activity_work_experience: a LinearLayout root with a
 * LinearLayout named llNoEx, a RecyclerView and two TextViews. inflate reads the layout, and bind
 * finds the four children by id before building the instance. A layout lacking any of them fails
 * at bind, with the missing id named.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ActivityWorkExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoEx;

  @NonNull
  public final RecyclerView recyc;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSave;

  private ActivityWorkExperienceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoEx, @NonNull RecyclerView recyc, @NonNull TextView tvAdd,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llNoEx = llNoEx;
    this.recyc = recyc;
    this.tvAdd = tvAdd;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the next step adds the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkExperienceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the first view not found in the
    // order llNoEx, recyc, tvAdd, tvSave.
    missingId: {
      id = R.id.llNoEx;
      LinearLayout llNoEx = ViewBindings.findChildViewById(rootView, id);
      if (llNoEx == null) {
        break missingId;
      }

      id = R.id.recyc;
      RecyclerView recyc = ViewBindings.findChildViewById(rootView, id);
      if (recyc == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new ActivityWorkExperienceBinding((LinearLayout) rootView, llNoEx, recyc, tvAdd,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
