/*
 * Gives typed access to the comment-teacher layout. It exposes a RecyclerView, TextViews for the
 * name and the comment action, and a LinearLayout root. inflate builds the tree unattached, adds
 * it to the parent only on request, then calls bind. bind checks the three children in order and
 * throws on the first one missing.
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

public final class ActivityCommentTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyc;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvName;

  /**
   * Private; instances exist only after bind found all three children.
   */
  private ActivityCommentTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyc, @NonNull TextView tvComment, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.recyc = recyc;
    this.tvComment = tvComment;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached. A true attachToParent requires a non-null parent, or
    // the addView below throws.
    View root = inflater.inflate(R.layout.activity_comment_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentTeacherBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it names the failed view.
    int id;
    // The order is recyc, tvComment, tvName. When several are missing, only the first in that
    // order is reported.
    missingId: {
      id = R.id.recyc;
      RecyclerView recyc = ViewBindings.findChildViewById(rootView, id);
      if (recyc == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root throws ClassCastException even though
      // all children were found.
      return new ActivityCommentTeacherBinding((LinearLayout) rootView, recyc, tvComment, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
