/*
 * Binds the fragment_my_offers layout: a CoordinatorLayout root, an app bar, a
 * SaveStateRecyclerView, and a toolbar wrapped in ToolbarBinding2. inflate creates the hierarchy
 * and optionally attaches it before calling bind. bind checks the app bar, the list and the
 * toolbar in that order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;
import se.ixvalor.coop.util.SaveStateRecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_my_offers. The root and coordinatorLayout refer to the same view.
 */
public final class MyOffersBinding {
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinatorLayout;
    public final SaveStateRecyclerView recyclerView;
    private final CoordinatorLayout rootView;
    /**
     * Nested binding whose children are resolved when bind constructs this object, not on first
     * access.
     */
    public final ToolbarBinding2 toolbarBinding;

    private MyOffersBinding(CoordinatorLayout rootView, AppBarLayout appBar, SaveStateRecyclerView recyclerView, CoordinatorLayout coordinatorLayout, ToolbarBinding2 toolbarBinding) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarBinding = toolbarBinding;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it
     * directly; the inflater itself never attaches the root.
     */
    public static MyOffersBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_my_offers, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static MyOffersBinding bind(View view) {
        String resourceName;
        int appBarId = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, appBarId);
        if (appBarLayout != null) {
            int recyclerViewId = R.id.recycler_view;
            SaveStateRecyclerView saveStateRecyclerView = (SaveStateRecyclerView) ViewBindings.findChildViewById(view, recyclerViewId);
            if (saveStateRecyclerView != null) {
                // Cast without a check, so a root that is not a CoordinatorLayout fails here with
                // a ClassCastException, after the app bar and list lookups have already succeeded.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                int toolbarId = R.id.toolbar;
                View toolbarView = ViewBindings.findChildViewById(view, toolbarId);
                if (toolbarView != null) {
                    // The toolbar view is bound as a nested ToolbarBinding2, which can throw for
                    // its own missing children.
                    return new MyOffersBinding(coordinatorLayout, appBarLayout, saveStateRecyclerView, coordinatorLayout, ToolbarBinding2.bind(toolbarView));
                }
                resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(toolbarId));
            } else {
                resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(recyclerViewId));
            }
        } else {
            resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(appBarId));
        }
        // Every failed branch assigns resourceName before reaching this point, so the message
        // always names exactly one id.
        throw new NullPointerException(resourceName);
    }
}
