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

/**
 * The type Item study record binding.
 */
public final class ItemStudyRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeLength;

    @NonNull
    public final TextView tvType;

    /**
     * Private; bind passes the five text views only after checking each for null.
     */
    private ItemStudyRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTimeLength,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTimeLength = tvTimeLength;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item study record binding.
     *
     * @param inflater the inflater
     * @return the item study record binding
     */
    @NonNull
    public static ItemStudyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the RelativeLayout root keeps no LayoutParams from its XML until it
        // is added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item study record binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the item study record binding
     */
    @NonNull
    public static ItemStudyRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent provides LayoutParams. Attach is false so the inflater returns the root, which
        // bind needs.
        View root = inflater.inflate(R.layout.item_study_record, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item study record binding.
     *
     * @param rootView the root view
     * @return the item study record binding
     */
    @NonNull
    public static ItemStudyRecordBinding bind(@NonNull View rootView) {
        // Last id attempted; the exception below is built from it.
        int id;
        missingId: {
            // The ids here are shared constants, so the same names are bound differently in other
            // layouts; only this root's descendants are searched.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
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

            id = R.id.tvTimeLength;
            TextView tvTimeLength = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLength == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, checked only after all five views are found.
            return new ItemStudyRecordBinding((RelativeLayout) rootView, tvName, tvStatus, tvTime,
                    tvTimeLength, tvType);
        }
        // For example "com.selbevia.fei_cheng:id/tvStatus" when the status text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
