/*
 * Wraps a layout whose only required child is a RecyclerView, under a ConstraintLayout root.
 * inflate builds and optionally attaches the tree, then bind looks up the recycler_view id and
 * either builds the binding or throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * container and rootView hold the same ConstraintLayout, which getRoot returns.
 */
public final class CalnoNorBinding {
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;

    private CalnoNorBinding(ConstraintLayout rootView, RecyclerView recyclerView, ConstraintLayout container) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a single lookup a null result always means recycler_view, and the root is cast only
     * after it is found, so a non-ConstraintLayout root throws ClassCastException only when the
     * child exists.
     */
    public static CalnoNorBinding bind(View rootView) {
        int id = se.ixvalor.coop.R.id.recycler_view;
        View recyclerViewView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewView != null) {
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new CalnoNorBinding(container, (RecyclerView) recyclerViewView, container);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A true attachToParent needs a non-null parent for addView.
     */
    public static CalnoNorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(se.ixvalor.coop.R.layout.fragment_product_browse, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
