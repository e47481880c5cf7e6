package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.ui.view.swipe_menu_layout.EasySwipeMenuLayout;

/**
 * The type Item work ex binding.
 */
public final class ItemWorkExBinding implements ViewBinding {
    @NonNull
    private final EasySwipeMenuLayout rootView;

    @NonNull
    public final TextView tvDelete;

    /**
     * Private; bind is the only caller, so tvDelete is never null.
     */
    private ItemWorkExBinding(@NonNull EasySwipeMenuLayout rootView, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public EasySwipeMenuLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item work ex binding.
     *
     * @param inflater the inflater
     * @return the item work ex binding
     */
    @NonNull
    public static ItemWorkExBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes take no effect until the view is added to a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item work ex binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the item work ex binding
     */
    @NonNull
    public static ItemWorkExBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for LayoutParams only, so the root itself is returned and bound.
        View root = inflater.inflate(R.layout.item_work_ex, parent, false);
        if (attachToParent) {
            // parent must be non-null if attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item work ex binding.
     *
     * @param rootView the root view.
     * @return the item work ex binding.
     */
    @NonNull
    public static ItemWorkExBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required view; it must be a descendant of the root, not the root itself.
            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // The layout root must be an EasySwipeMenuLayout, or this throws ClassCastException.
            return new ItemWorkExBinding((EasySwipeMenuLayout) rootView, tvDelete);
        }
        // Gives "com.selbevia.fei_cheng:id/tvDelete" in the message when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
