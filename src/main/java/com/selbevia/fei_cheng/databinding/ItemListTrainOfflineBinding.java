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
 * The type Item list train offline binding.
 */
public final class ItemListTrainOfflineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeLength;

    /**
     * Private; bind is the only caller and passes four views it has already found.
     */
    private ItemListTrainOfflineBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvTime,
            @NonNull TextView tvTimeLength) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTimeLength = tvTimeLength;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item list train offline binding.
     *
     * @param inflater the inflater
     * @return the item list train offline binding
     */
    @NonNull
    public static ItemListTrainOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until the view is placed
        // in a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item list train offline binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the item list train offline binding
     */
    @NonNull
    public static ItemListTrainOfflineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root proper LayoutParams and still returns
        // the root, not the parent.
        View root = inflater.inflate(R.layout.item_list_train_offline, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item list train offline binding.
     *
     * @param rootView the root view
     * @return the item list train offline binding
     */
    @NonNull
    public static ItemListTrainOfflineBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so the exception names the first view not found.
        int id;
        missingId: {
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            // R.id.tvName is one constant shared with other bindings here; only the layout decides
            // which view carries it.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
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

            // The root must be a RelativeLayout. The cast is checked only after all four lookups
            // succeed.
            return new ItemListTrainOfflineBinding((RelativeLayout) rootView, tvAddress, tvName,
                    tvTime, tvTimeLength);
        }
        // Resource name such as "com.selbevia.fei_cheng:id/tv_address".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
