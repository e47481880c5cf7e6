/*
 * Binds the item_train_record layout, rooted in a RelativeLayout, to seven TextView children.
 * inflate creates the tree, optionally adds it to a parent, and hands it to bind. bind looks up
 * each child by ID in declaration order and builds an instance only when all seven are present.
 * Fields are final and public, so callers read the child views directly and reach the root through
 * getRoot.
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

/**
 * The type Item train record binding.
 */
public final class ItemTrainRecordBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns the RelativeLayout type. bind casts the
     * view it receives to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each of the seven child fields is a plain TextView. bind accepts any TextView subclass found
     * under the matching ID.
     */
    @NonNull
    public final TextView tvCertificate;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeLength;

    @NonNull
    public final TextView tvType;

    /**
     * Private, so the only way to get an instance is bind, after all seven lookups returned
     * non-null.
     */
    private ItemTrainRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvCertificate, @NonNull TextView tvCompany,
            @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvTime,
            @NonNull TextView tvTimeLength, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvCertificate = tvCertificate;
        this.tvCompany = tvCompany;
        this.tvProgress = tvProgress;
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
     * Inflate item train record binding.
     *
     * @param inflater the inflater
     * @return the item train record binding
     */
    @NonNull
    public static ItemTrainRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment. The root gets no container layout params until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item train record binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the item train record binding
     */
    @NonNull
    public static ItemTrainRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so inflate returns the layout root itself. The parent,
        // if given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_train_record, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item train record binding.
     *
     * @param rootView the root view
     * @return the item train record binding
     */
    @NonNull
    public static ItemTrainRecordBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, so it names the missing view once control leaves
        // the block.
        int id;
        // Lookups run in declaration order, from tvCertificate to tvType. The first null result
        // leaves the block, so only one missing ID is ever reported.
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

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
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

            // Reached only when every lookup succeeded. The cast to RelativeLayout then fails with
            // a ClassCastException if the root is another type.
            return new ItemTrainRecordBinding((RelativeLayout) rootView, tvCertificate, tvCompany,
                    tvProgress, tvStatus, tvTime, tvTimeLength, tvType);
        }
        // E.g. "com.selbevia.fei_cheng:id/tvCertificate" when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first absent child as a NullPointerException with its resource name. No
        // partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
