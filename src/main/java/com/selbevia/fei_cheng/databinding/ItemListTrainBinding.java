/*
 * Wraps a view tree inflated from the item_list_train layout and keeps direct references to its
 * six named child views, so callers avoid repeated lookups. Both inflate overloads create the tree
 * and pass it to bind. A caller that already has an inflated view calls bind directly. bind is the
 * one place that resolves each child by ID and builds an instance through the private constructor.
 * All fields are final and set once, so a binding stays tied to the tree it was built from.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.widget.BorderTextView;

/**
 * The type Item list train binding.
 */
public final class ItemListTrainBinding implements ViewBinding {
    /**
     * getRoot returns this with its LinearLayout type. bind casts the view it is given to that
     * type, so a root of any other class fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView classDiagram;

    @NonNull
    public final TextView classType;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * bind assigns the lookup result under to_evaluate to this BorderTextView type. A view of an
     * unrelated class at that ID therefore fails with a ClassCastException.
     */
    @NonNull
    public final BorderTextView toEvaluate;

    private ItemListTrainBinding(@NonNull LinearLayout rootView, @NonNull ImageView classDiagram,
            @NonNull TextView classType, @NonNull TextView state, @NonNull TextView time,
            @NonNull TextView title, @NonNull BorderTextView toEvaluate) {
        this.rootView = rootView;
        this.classDiagram = classDiagram;
        this.classType = classType;
        this.state = state;
        this.time = time;
        this.title = title;
        this.toEvaluate = toEvaluate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item list train binding.
     *
     * @param inflater the inflater
     * @return the item list train binding
     */
    @NonNull
    public static ItemListTrainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // to nothing, so the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item list train binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the item list train binding
     */
    @NonNull
    public static ItemListTrainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent. A non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_list_train, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item list train binding.
     *
     * @param rootView the root view
     * @return the item list train binding
     */
    @NonNull
    public static ItemListTrainBinding bind(@NonNull View rootView) {
        // id always holds the ID most recently looked up. After a break, it names the first view
        // that was not found.
        int id;
        // Views are looked up in declaration order, and the labeled block is left at the first
        // null result. Only that one ID is reported, even if several views are absent.
        missingId: {
            id = R.id.class_diagram;
            ImageView classDiagram = ViewBindings.findChildViewById(rootView, id);
            if (classDiagram == null) {
                break missingId;
            }

            id = R.id.class_type;
            TextView classType = ViewBindings.findChildViewById(rootView, id);
            if (classType == null) {
                break missingId;
            }

            id = R.id.state;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.to_evaluate;
            BorderTextView toEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (toEvaluate == null) {
                break missingId;
            }

            return new ItemListTrainBinding((LinearLayout) rootView, classDiagram, classType,
                    state, time, title, toEvaluate);
        }
        // Gives package:type/entry, e.g. "com.selbevia.fei_cheng:id/time" when the time view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing child fails at bind time as a NullPointerException, rather than later when a
        // field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
