/*
 * Holds typed references to the twenty child views of R.layout.activity_my_file_list under a
 * ScrollView root: one ImageView, seven RelativeLayouts and twelve TextViews. The inflate methods
 * read the layout and hand its root to bind. bind looks every child up by id in a fixed order and
 * builds the instance only when all are found, so each public field is non-null for the binding's
 * life.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class ActivityMyFileListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlAssessmentRecord;

  @NonNull
  public final RelativeLayout rlEducationTwo;

  @NonNull
  public final RelativeLayout rlIdcard;

  @NonNull
  public final RelativeLayout rlPromotion;

  @NonNull
  public final RelativeLayout rlStudyRecord;

  @NonNull
  public final RelativeLayout rlTrainRecord;

  @NonNull
  public final RelativeLayout rlWorkEx;

  @NonNull
  public final TextView tvArchivesNum;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCompanyTwo;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvIdcard;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPolitical;

  @NonNull
  public final TextView tvProfessional;

  @NonNull
  public final TextView tvSex;

  /**
   * Private, so instances come only from bind, after all twenty lookups have succeeded. The
   * argument order there must match this list, because most parameters share a type and a swap
   * would still compile.
   */
  private ActivityMyFileListBinding(@NonNull ScrollView rootView, @NonNull ImageView ivHead,
      @NonNull RelativeLayout rlAssessmentRecord, @NonNull RelativeLayout rlEducationTwo,
      @NonNull RelativeLayout rlIdcard, @NonNull RelativeLayout rlPromotion,
      @NonNull RelativeLayout rlStudyRecord, @NonNull RelativeLayout rlTrainRecord,
      @NonNull RelativeLayout rlWorkEx, @NonNull TextView tvArchivesNum,
      @NonNull TextView tvBirthday, @NonNull TextView tvCompanyTwo, @NonNull TextView tvEducation,
      @NonNull TextView tvIdcard, @NonNull TextView tvJob, @NonNull TextView tvName,
      @NonNull TextView tvNation, @NonNull TextView tvPhone, @NonNull TextView tvPolitical,
      @NonNull TextView tvProfessional, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rlAssessmentRecord = rlAssessmentRecord;
    this.rlEducationTwo = rlEducationTwo;
    this.rlIdcard = rlIdcard;
    this.rlPromotion = rlPromotion;
    this.rlStudyRecord = rlStudyRecord;
    this.rlTrainRecord = rlTrainRecord;
    this.rlWorkEx = rlWorkEx;
    this.tvArchivesNum = tvArchivesNum;
    this.tvBirthday = tvBirthday;
    this.tvCompanyTwo = tvCompanyTwo;
    this.tvEducation = tvEducation;
    this.tvIdcard = tvIdcard;
    this.tvJob = tvJob;
    this.tvName = tvName;
    this.tvNation = tvNation;
    this.tvPhone = tvPhone;
    this.tvPolitical = tvPolitical;
    this.tvProfessional = tvProfessional;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until it is added to
   * a container.
   */
  @NonNull
  public static ActivityMyFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The root is added in the next step instead, which throws
    // if attachToParent is true and parent is null; bind runs on the root either way.
    View root = inflater.inflate(R.layout.activity_my_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFileListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it tries in id before the lookup, so breaking out of this block
    // leaves id naming the first missing view. Example: with tvNation absent, the lookups from
    // ivHead to tvName succeed, id is R.id.tvNation at the break, and the exception message ends
    // with its resource name, in the form package:id/tvNation.
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The seven RelativeLayouts follow the head image. The order of this and every step decides
      // only which missing id is reported first, not the result when all views exist.
      id = R.id.rlAssessmentRecord;
      RelativeLayout rlAssessmentRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlAssessmentRecord == null) {
        break missingId;
      }

      id = R.id.rlEducationTwo;
      RelativeLayout rlEducationTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlEducationTwo == null) {
        break missingId;
      }

      id = R.id.rlIdcard;
      RelativeLayout rlIdcard = ViewBindings.findChildViewById(rootView, id);
      if (rlIdcard == null) {
        break missingId;
      }

      id = R.id.rlPromotion;
      RelativeLayout rlPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rlPromotion == null) {
        break missingId;
      }

      id = R.id.rlStudyRecord;
      RelativeLayout rlStudyRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlStudyRecord == null) {
        break missingId;
      }

      id = R.id.rlTrainRecord;
      RelativeLayout rlTrainRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlTrainRecord == null) {
        break missingId;
      }

      id = R.id.rlWorkEx;
      RelativeLayout rlWorkEx = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkEx == null) {
        break missingId;
      }

      // The twelve TextViews are looked up in alphabetical order of id, as are the steps before
      // them.
      id = R.id.tvArchivesNum;
      TextView tvArchivesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvArchivesNum == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvCompanyTwo;
      TextView tvCompanyTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyTwo == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tvIdcard;
      TextView tvIdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcard == null) {
        break missingId;
      }

      id = R.id.tvJob;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNation;
      TextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPolitical;
      TextView tvPolitical = ViewBindings.findChildViewById(rootView, id);
      if (tvPolitical == null) {
        break missingId;
      }

      id = R.id.tvProfessional;
      TextView tvProfessional = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessional == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a ScrollView.
      return new ActivityMyFileListBinding((ScrollView) rootView, ivHead, rlAssessmentRecord,
          rlEducationTwo, rlIdcard, rlPromotion, rlStudyRecord, rlTrainRecord, rlWorkEx,
          tvArchivesNum, tvBirthday, tvCompanyTwo, tvEducation, tvIdcard, tvJob, tvName, tvNation,
          tvPhone, tvPolitical, tvProfessional, tvSex);
    }
    // getResourceName turns the numeric id into a readable name for the message. The block above
    // leaves by this path only through a break, so id is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
