/*
 * Exposes the eight required children of one inflated layout as typed fields over a
 * ConstraintLayout root. inflate builds the tree from the layout resource with the given parent
 * for layout params, adds it to that parent when asked, and passes the root to bind. bind resolves
 * ids one after another, each inside the previous success branch, and either builds the binding
 * with all of them or throws naming the id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class BriveTecBinding {
    /**
     * Filled from the bottom id.
     */
    public final ConstraintLayout bottomLayout;
    public final MaterialButton clearFilterBtn;
    public final Guideline guideline;
    public final FrameLayout loadingContainer;
    /**
     * Filled from the loading id, not an id matching the field name.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final MaterialButton showProductsBtn;
    public final Toolbar toolbar;

    /**
     * Parameters put progressBar before loadingContainer, unlike the field order, and
     * clearFilterBtn and showProductsBtn share a type, so a swapped argument in bind would compile
     * but bind the wrong button.
     */
    private BriveTecBinding(ConstraintLayout rootView, ConstraintLayout bottomLayout,
            MaterialButton clearFilterBtn, Guideline guideline, ProgressBar progressBar,
            FrameLayout loadingContainer, RecyclerView recyclerView,
            MaterialButton showProductsBtn, Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.clearFilterBtn = clearFilterBtn;
        this.guideline = guideline;
        this.progressBar = progressBar;
        this.loadingContainer = loadingContainer;
        this.recyclerView = recyclerView;
        this.showProductsBtn = showProductsBtn;
        this.toolbar = toolbar;
    }

    /**
     * id is reassigned before each lookup and never after a failure, so the exception reports the
     * first id, in this order, whose view was absent; for instance a layout lacking only
     * recycler_view gets past five lookups and fails on that one.
     */
    public static BriveTecBinding bind(View rootView) {
        int id = se.ixvalor.coop.R.id.bottom;
        View bottomLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayoutView != null) {
            ConstraintLayout bottomLayout = (ConstraintLayout) bottomLayoutView;
            id = se.ixvalor.coop.R.id.clear_filter_btn;
            View clearFilterBtnView = ViewBindings.findChildViewById(rootView, id);
            if (clearFilterBtnView != null) {
                MaterialButton clearFilterBtn = (MaterialButton) clearFilterBtnView;
                id = se.ixvalor.coop.R.id.guideline;
                View guidelineView = ViewBindings.findChildViewById(rootView, id);
                if (guidelineView != null) {
                    Guideline guideline = (Guideline) guidelineView;
                    id = se.ixvalor.coop.R.id.loading;
                    View progressBarView = ViewBindings.findChildViewById(rootView, id);
                    if (progressBarView != null) {
                        ProgressBar progressBar = (ProgressBar) progressBarView;
                        id = se.ixvalor.coop.R.id.loading_container;
                        View loadingContainerView = ViewBindings.findChildViewById(rootView, id);
                        if (loadingContainerView != null) {
                            FrameLayout loadingContainer = (FrameLayout) loadingContainerView;
                            id = se.ixvalor.coop.R.id.recycler_view;
                            View recyclerViewView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerViewView != null) {
                                RecyclerView recyclerView = (RecyclerView) recyclerViewView;
                                id = se.ixvalor.coop.R.id.show_products_btn;
                                View showProductsBtnView = ViewBindings.findChildViewById(rootView, id);
                                if (showProductsBtnView != null) {
                                    MaterialButton showProductsBtn = (MaterialButton) showProductsBtnView;
                                    id = se.ixvalor.coop.R.id.toolbar;
                                    View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarView != null) {
                                        // Toolbar here is the androidx appcompat class, so a
                                        // platform android.widget.Toolbar under this id would fail
                                        // the cast; the root cast requires a ConstraintLayout.
                                        return new BriveTecBinding((ConstraintLayout) rootView, bottomLayout, clearFilterBtn,
                                                guideline, progressBar, loadingContainer,
                                                recyclerView, showProductsBtn, (Toolbar) toolbarView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true; passing false to inflate keeps the
     * returned view the layout root rather than parent, which bind then searches and casts.
     */
    public static BriveTecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(se.ixvalor.coop.R.layout.fragment_filter_overview, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
