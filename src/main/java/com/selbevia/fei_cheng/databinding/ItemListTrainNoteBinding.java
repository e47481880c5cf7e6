package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

/**
 * The type Item list train note binding.
 */
public final class ItemListTrainNoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only with views already checked for null.
     */
    private ItemListTrainNoteBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivArrow, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item list train note binding.
     *
     * @param inflater the inflater
     * @return the item list train note binding
     */
    @NonNull
    public static ItemListTrainNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams, so its layout_ attributes take no
        // effect until it is added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item list train note binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the item list train note binding
     */
    @NonNull
    public static ItemListTrainNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies LayoutParams only. Attaching is done below so the returned view is
        // always the layout root.
        View root = inflater.inflate(R.layout.item_list_train_note, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item list train note binding.
     *
     * @param rootView the root view
     * @return the item list train note binding
     */
    @NonNull
    public static ItemListTrainNoteBinding bind(@NonNull View rootView) {
        // Last id tried; after a break it is the missing one reported below.
        int id;
        missingId: {
            // If several descendants share an id, the first match in child order is taken.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The ClassCastException for a non-RelativeLayout root can only surface after both
            // views are found.
            return new ItemListTrainNoteBinding((RelativeLayout) rootView, ivArrow, tvTitle);
        }
        // For example "com.selbevia.fei_cheng:id/iv_arrow" if the arrow image is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
