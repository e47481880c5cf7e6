/*
 * Holds typed references to the thirteen child views of R.layout.activity_my_information_main
 * under a ScrollView root: six EditTexts, one ImageView and six TextViews. inflate reads the
 * layout, and bind looks every child up by id. bind builds the instance only once all are present,
 * so no public field is null after construction.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ActivityMyInformationMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvPolitical;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSex;

  /**
   * Private and reached only from bind. Several parameters share a type, so the order of the
   * arguments there must match this list exactly.
   */
  private ActivityMyInformationMainBinding(@NonNull ScrollView rootView,
      @NonNull EditText etCompany, @NonNull EditText etIdcard, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etPost, @NonNull EditText etTitle,
      @NonNull ImageView ivHead, @NonNull TextView tvBirth, @NonNull TextView tvEducation,
      @NonNull TextView tvNation, @NonNull TextView tvPolitical, @NonNull TextView tvSave,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.etCompany = etCompany;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPost = etPost;
    this.etTitle = etTitle;
    this.ivHead = ivHead;
    this.tvBirth = tvBirth;
    this.tvEducation = tvEducation;
    this.tvNation = tvNation;
    this.tvPolitical = tvPolitical;
    this.tvSave = tvSave;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInformationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInformationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The next step adds it, and that needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_information_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInformationMainBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block jumps to the exception with id still holding the id just tried.
    // Example: if etPost is missing, etCompany through etPhone are found, the break comes with id
    // equal to R.id.etPost, and the message names that id.
    missingId: {
      id = R.id.etCompany;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.etIdcard;
      EditText etIdcard = ViewBindings.findChildViewById(rootView, id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPost;
      EditText etPost = ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // The ImageView sits between the EditTexts and the TextViews because the lookups run in
      // alphabetical order of id. The order decides only which absent view is reported.
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tvNation;
      TextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tvPolitical;
      TextView tvPolitical = ViewBindings.findChildViewById(rootView, id);
      if (tvPolitical == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The cast of the root throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new ActivityMyInformationMainBinding((ScrollView) rootView, etCompany, etIdcard,
          etName, etPhone, etPost, etTitle, ivHead, tvBirth, tvEducation, tvNation, tvPolitical,
          tvSave, tvSex);
    }
    // Resolves the failing id to its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
