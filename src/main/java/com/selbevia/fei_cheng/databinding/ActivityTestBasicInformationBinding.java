/*
 * Gives typed access to the views of an exam information screen: seven text views for name, times,
 * scores and the answer prompt, plus a RecyclerView for the question types. Inflation turns the
 * layout resource into a view tree and passes its root to bind. bind must find all eight children
 * by id before the private constructor runs. A missing child becomes an exception that names its
 * id, so a layout edit that drops or renames an id shows up at bind time rather than as a null
 * field later.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

/**
 * Test basic information
 */
public final class ActivityTestBasicInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Answer the question
   */
  @NonNull
  public final TextView beganToAnswer;

  /**
   * End time
   */
  @NonNull
  public final TextView endOfTime;

  @NonNull
  public final TextView itemName;

  /**
   * Passing grade
   */
  @NonNull
  public final TextView passingGrade;

  /**
   * Start time
   */
  @NonNull
  public final TextView startTime;

  /**
   * Test Type Question Information
   */
  @NonNull
  public final RecyclerView theExamTypeRecyclerView;

  /**
   * Total score of the test
   */
  @NonNull
  public final TextView totalScore;

  /**
   * Total test time
   */
  @NonNull
  public final TextView totalTime;

  private ActivityTestBasicInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView beganToAnswer, @NonNull TextView endOfTime, @NonNull TextView itemName,
      @NonNull TextView passingGrade, @NonNull TextView startTime,
      @NonNull RecyclerView theExamTypeRecyclerView, @NonNull TextView totalScore,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.beganToAnswer = beganToAnswer;
    this.endOfTime = endOfTime;
    this.itemName = itemName;
    this.passingGrade = passingGrade;
    this.startTime = startTime;
    this.theExamTypeRecyclerView = theExamTypeRecyclerView;
    this.totalScore = totalScore;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params here. attachToParent false at this call leaves
    // the root detached until the explicit addView.
    View root = inflater.inflate(R.layout.activity_test_basic_information, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView is called on null and throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBasicInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so after a break id names the missing view. If everything up to
    // passing_grade exists but start_time does not, the throw names start_time and the remaining
    // three ids are not searched.
    missingId: {
      id = R.id.began_to_answer;
      TextView beganToAnswer = ViewBindings.findChildViewById(rootView, id);
      if (beganToAnswer == null) {
        break missingId;
      }

      id = R.id.end_of_time;
      TextView endOfTime = ViewBindings.findChildViewById(rootView, id);
      if (endOfTime == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.passing_grade;
      TextView passingGrade = ViewBindings.findChildViewById(rootView, id);
      if (passingGrade == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.the_exam_type_recyclerView;
      // The RecyclerView is found the same way as the text views. If the view under this id is not
      // a RecyclerView, the typed assignment throws ClassCastException.
      RecyclerView theExamTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (theExamTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_score;
      TextView totalScore = ViewBindings.findChildViewById(rootView, id);
      if (totalScore == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root itself is not searched for but cast, so the layout's top element must be a
      // RelativeLayout.
      return new ActivityTestBasicInformationBinding((RelativeLayout) rootView, beganToAnswer,
          endOfTime, itemName, passingGrade, startTime, theExamTypeRecyclerView, totalScore,
          totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
