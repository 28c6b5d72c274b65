/*
 * Binds the fragment_my_points_detail layout into typed fields: an app bar with a collapsing
 * toolbar, a nested ConstraintLayout, two image views, a title block, a RecyclerView, a toolbar
 * and three text views. inflate creates the root without the inflater attaching it, adds it to
 * viewGroup when asked, and passes it to bind. bind looks up eleven children in a fixed order and
 * throws a NullPointerException naming the first one not found, so every field of a returned
 * binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class MyPointsDetailBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * A ConstraintLayout found by the id fr_parent below the root; it is a separate view from
     * rootView.
     */
    public final ConstraintLayout fragmentParent;
    public final ImageView ivBack;
    public final ImageView ivInfo;
    public final ConstraintLayout llTitleSubtitle;
    public final RecyclerView recyclerView;
    /**
     * The view passed to bind, exposed only through getRoot, unlike the children found by id.
     */
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvSubtitle;
    public final TextView tvToolbarSubtitle;
    public final TextView tvToolbarTitle;

    /**
     * Private, so instances come only from bind after all lookups succeed. Several parameters
     * share a type, so their order must match the call in bind exactly, or views would be wired to
     * the wrong fields without any compile error.
     */
    private MyPointsDetailBinding(ConstraintLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ConstraintLayout fragmentParent, ImageView ivBack, ImageView ivInfo, ConstraintLayout llTitleSubtitle, RecyclerView recyclerView, Toolbar toolbar, TextView tvSubtitle, TextView tvToolbarSubtitle, TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.fragmentParent = fragmentParent;
        this.ivBack = ivBack;
        this.ivInfo = ivInfo;
        this.llTitleSubtitle = llTitleSubtitle;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvSubtitle = tvSubtitle;
        this.tvToolbarSubtitle = tvToolbarSubtitle;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    public static MyPointsDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_my_points_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup's id is kept in its own local so the matching else branch can build the message
     * from it. The else branches appear in reverse order of the lookups because each one closes
     * one level of nesting.
     */
    public static MyPointsDetailBinding bind(View view) {
        String resourceName;
        int appBarId = R.id.appbar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, appBarId);
        if (appBar != null) {
            int collapsingToolbarId = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, collapsingToolbarId);
            if (collapsingToolbar != null) {
                int fragmentParentId = R.id.fr_parent;
                ConstraintLayout fragmentParent = (ConstraintLayout) ViewBindings.findChildViewById(view, fragmentParentId);
                if (fragmentParent != null) {
                    int ivBackId = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, ivBackId);
                    if (ivBack != null) {
                        int ivInfoId = R.id.iv_info;
                        ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(view, ivInfoId);
                        if (ivInfo != null) {
                            int llTitleSubtitleId = R.id.ll_title_subtitle;
                            ConstraintLayout llTitleSubtitle = (ConstraintLayout) ViewBindings.findChildViewById(view, llTitleSubtitleId);
                            if (llTitleSubtitle != null) {
                                int recyclerViewId = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, recyclerViewId);
                                if (recyclerView != null) {
                                    int toolbarId = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, toolbarId);
                                    if (toolbar != null) {
                                        int tvSubtitleId = R.id.tv_subtitle;
                                        TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(view, tvSubtitleId);
                                        if (tvSubtitle != null) {
                                            int tvToolbarSubtitleId = R.id.tv_toolbar_subtitle;
                                            TextView tvToolbarSubtitle = (TextView) ViewBindings.findChildViewById(view, tvToolbarSubtitleId);
                                            if (tvToolbarSubtitle != null) {
                                                // The constant is R.id.tv_toolbar_Title with a
                                                // capital T, and it must match the layout's id
                                                // exactly, since resource names are case-sensitive.
                                                int tvToolbarTitleId = R.id.tv_toolbar_Title;
                                                TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(view, tvToolbarTitleId);
                                                if (tvToolbarTitle != null) {
                                                    // The only place an instance is built, once all
                                                    // eleven lookups have returned non-null; the root
                                                    // itself is cast to ConstraintLayout without a
                                                    // check.
                                                    return new MyPointsDetailBinding((ConstraintLayout) view, appBar, collapsingToolbar, fragmentParent, ivBack, ivInfo, llTitleSubtitle, recyclerView, toolbar, tvSubtitle, tvToolbarSubtitle, tvToolbarTitle);
                                                }
                                                // getResourceName is called only on a failure path,
                                                // so a successful bind does no resource-name
                                                // lookups.
                                                resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(tvToolbarTitleId));
                                            } else {
                                                resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(tvToolbarSubtitleId));
                                            }
                                        } else {
                                            resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(tvSubtitleId));
                                        }
                                    } else {
                                        resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(toolbarId));
                                    }
                                } else {
                                    resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(recyclerViewId));
                                }
                            } else {
                                resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(llTitleSubtitleId));
                            }
                        } else {
                            resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(ivInfoId));
                        }
                    } else {
                        resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(ivBackId));
                    }
                } else {
                    // Worked case: if the app bar and collapsing toolbar are found but fr_parent
                    // is not, every deeper lookup is skipped, this branch builds the message from
                    // fragmentParentId, and the throw below reports that id.
                    resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(fragmentParentId));
                }
            } else {
                resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(collapsingToolbarId));
            }
        } else {
            resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(appBarId));
        }
        // One throw serves all eleven failure branches; only resourceName differs between them.
        throw new NullPointerException(resourceName);
    }
}
