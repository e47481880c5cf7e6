/*
 * Binds the item_list_train_task layout, rooted in a ConstraintLayout, to eight typed children: a
 * card, a progress bar and six AppCompat text views. The inflate overloads create the view tree
 * and delegate to bind. bind finds each child by ID in declaration order and stops at the first
 * one that is absent. Only a tree with all eight children yields an instance, built once through
 * the private constructor. Its fields never change afterward, so each binding stays tied to the
 * tree it was made from.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

/**
 * The type Item list train task binding.
 */
public final class ItemListTrainTaskBinding implements ViewBinding {
    /**
     * getRoot returns this with its ConstraintLayout type. bind supplies it by casting the view it
     * was given, so a root of another class fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView btnCardView;

    /**
     * progressBarNew and progressNew come from separate IDs, progress_bar_new and progress_new,
     * and have different types: a ProgressBar and a text view.
     */
    @NonNull
    public final ProgressBar progressBarNew;

    @NonNull
    public final AppCompatTextView progressNew;

    /**
     * Like every other field, tvBtnCardView is looked up from the whole tree, not from inside
     * btnCardView. bind does not check that it sits within the card.
     */
    @NonNull
    public final AppCompatTextView tvBtnCardView;

    @NonNull
    public final AppCompatTextView tvClassname;

    @NonNull
    public final AppCompatTextView tvNotBegin;

    @NonNull
    public final AppCompatTextView tvOnlineClass;

    @NonNull
    public final AppCompatTextView tvStartTime;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null.
     */
    private ItemListTrainTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView btnCardView, @NonNull ProgressBar progressBarNew,
            @NonNull AppCompatTextView progressNew, @NonNull AppCompatTextView tvBtnCardView,
            @NonNull AppCompatTextView tvClassname, @NonNull AppCompatTextView tvNotBegin,
            @NonNull AppCompatTextView tvOnlineClass, @NonNull AppCompatTextView tvStartTime) {
        this.rootView = rootView;
        this.btnCardView = btnCardView;
        this.progressBarNew = progressBarNew;
        this.progressNew = progressNew;
        this.tvBtnCardView = tvBtnCardView;
        this.tvClassname = tvClassname;
        this.tvNotBegin = tvNotBegin;
        this.tvOnlineClass = tvOnlineClass;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item list train task binding.
     *
     * @param inflater the inflater
     * @return the item list train task binding
     */
    @NonNull
    public static ItemListTrainTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment. The caller places getRoot() into a container
        // itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item list train task binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the item list train task binding
     */
    @NonNull
    public static ItemListTrainTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is always the layout
        // root. A non-null parent only provides its layout params here.
        View root = inflater.inflate(R.layout.item_list_train_task, parent, false);
        // A null parent combined with attachToParent true makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item list train task binding.
     *
     * @param rootView the root view
     * @return the item list train task binding
     */
    @NonNull
    public static ItemListTrainTaskBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it still identifies the view that was
        // not found.
        int id;
        // Eight lookups run in a fixed order. The first null leaves the block, so later views are
        // not searched and only the first missing one is reported.
        missingId: {
            id = R.id.btn_card_view;
            CardView btnCardView = ViewBindings.findChildViewById(rootView, id);
            if (btnCardView == null) {
                break missingId;
            }

            id = R.id.progress_bar_new;
            ProgressBar progressBarNew = ViewBindings.findChildViewById(rootView, id);
            if (progressBarNew == null) {
                break missingId;
            }

            id = R.id.progress_new;
            // The result is assigned as AppCompatTextView, so the view under progress_new must be
            // that class or a subclass. Otherwise a ClassCastException is thrown.
            AppCompatTextView progressNew = ViewBindings.findChildViewById(rootView, id);
            if (progressNew == null) {
                break missingId;
            }

            id = R.id.tv_btn_card_view;
            AppCompatTextView tvBtnCardView = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnCardView == null) {
                break missingId;
            }

            id = R.id.tv_classname;
            AppCompatTextView tvClassname = ViewBindings.findChildViewById(rootView, id);
            if (tvClassname == null) {
                break missingId;
            }

            id = R.id.tv_not_begin;
            AppCompatTextView tvNotBegin = ViewBindings.findChildViewById(rootView, id);
            if (tvNotBegin == null) {
                break missingId;
            }

            id = R.id.tv_online_class;
            AppCompatTextView tvOnlineClass = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineClass == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root cast to ConstraintLayout
            // happens here, after every child check.
            return new ItemListTrainTaskBinding((ConstraintLayout) rootView, btnCardView,
                    progressBarNew, progressNew, tvBtnCardView, tvClassname, tvNotBegin,
                    tvOnlineClass, tvStartTime);
        }
        // Yields e.g. "com.selbevia.fei_cheng:id/progress_bar_new" for a missing progress bar.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any of the eight views fails here with a NullPointerException. No
        // binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
