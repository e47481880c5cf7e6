/*
 * Binds the item_list_train_remmend layout, rooted in a ConstraintLayout, to five typed child
 * views: an image, a card and three AppCompat text views. inflate builds the tree and hands it to
 * bind. bind resolves every child by ID in a fixed order and calls the private constructor only
 * when all five are found. Instances do not change after construction. A missing child stops
 * construction with an exception naming its resource.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

/**
 * The type Item list train remmend binding.
 */
public final class ItemListTrainRemmendBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. getRoot returns the ConstraintLayout type, so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTrainIcon;

    /**
     * bind assigns the view found under iv_train_icon_bg to a CardView variable. Any other class
     * at that ID fails with a ClassCastException before construction.
     */
    @NonNull
    public final CardView ivTrainIconBg;

    @NonNull
    public final AppCompatTextView tvClassname;

    /**
     * tvClassname and tvClassname1 come from distinct IDs, tv_classname and tv_classname1. Both
     * must exist for bind to succeed.
     */
    @NonNull
    public final AppCompatTextView tvClassname1;

    @NonNull
    public final AppCompatTextView tvTrainBriefIntroduction;

    private ItemListTrainRemmendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTrainIcon, @NonNull CardView ivTrainIconBg,
            @NonNull AppCompatTextView tvClassname, @NonNull AppCompatTextView tvClassname1,
            @NonNull AppCompatTextView tvTrainBriefIntroduction) {
        this.rootView = rootView;
        this.ivTrainIcon = ivTrainIcon;
        this.ivTrainIconBg = ivTrainIconBg;
        this.tvClassname = tvClassname;
        this.tvClassname1 = tvClassname1;
        this.tvTrainBriefIntroduction = tvTrainBriefIntroduction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item list train remmend binding.
     *
     * @param inflater the inflater
     * @return the item list train remmend binding
     */
    @NonNull
    public static ItemListTrainRemmendBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload neither gives a parent nor attaches, so the returned root has no container
        // layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item list train remmend binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the item list train remmend binding
     */
    @NonNull
    public static ItemListTrainRemmendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so the returned view is the layout root. Attaching,
        // when requested, is done separately by addView below.
        View root = inflater.inflate(R.layout.item_list_train_remmend, parent, false);
        // parent may be null only when attachToParent is false. Otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item list train remmend binding.
     *
     * @param rootView the root view
     * @return the item list train remmend binding
     */
    @NonNull
    public static ItemListTrainRemmendBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so the code after the block knows which view was
        // missing.
        int id;
        // Each of the five lookups either stores its view or leaves the block. The return inside
        // is reached only if none was null.
        missingId: {
            id = R.id.iv_train_icon;
            ImageView ivTrainIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTrainIcon == null) {
                break missingId;
            }

            id = R.id.iv_train_icon_bg;
            CardView ivTrainIconBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTrainIconBg == null) {
                break missingId;
            }

            id = R.id.tv_classname;
            AppCompatTextView tvClassname = ViewBindings.findChildViewById(rootView, id);
            if (tvClassname == null) {
                break missingId;
            }

            id = R.id.tv_classname1;
            AppCompatTextView tvClassname1 = ViewBindings.findChildViewById(rootView, id);
            if (tvClassname1 == null) {
                break missingId;
            }

            id = R.id.tv_train_briefIntroduction;
            AppCompatTextView tvTrainBriefIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvTrainBriefIntroduction == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all lookups succeed. A missing child is
            // therefore reported before a wrong root type would be.
            return new ItemListTrainRemmendBinding((ConstraintLayout) rootView, ivTrainIcon,
                    ivTrainIconBg, tvClassname, tvClassname1, tvTrainBriefIntroduction);
        }
        // E.g. "com.selbevia.fei_cheng:id/tv_classname1" when only that text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Every absent child ends here as a NullPointerException. Its message carries the resource
        // name of the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
