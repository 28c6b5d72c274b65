/*
 * Maps the fourteen required child views of one inflated layout, including a tab strip, a
 * ViewPager2 and several title text views, onto final fields over a ConstraintLayout root. inflate
 * builds the tree with the given parent for layout params, attaches it if asked, and calls bind.
 * bind resolves the ids in a fixed order through nested null checks and either builds the binding
 * or throws with the resource name of the first id not found. The binding only holds tabs and
 * viewPager and does not connect them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class RalveVioTabsBinding {
    public final AppBarLayout appBar;
    public final ImageView backImage;
    public final ImageView coverImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Filled from the fr_parent id; the constructor names this parameter parentContainer.
     */
    public final ConstraintLayout frameParent;
    private final ConstraintLayout rootView;
    public final ImageView searchImage;
    public final TextView subtitle;
    public final TabLayout tabs;
    /**
     * Filled from tv_Title, an id distinct from tv_toolbar_Title, which feeds toolbarTitle.
     */
    public final TextView title;
    /**
     * Filled from ll_title_subtitle but cast to ConstraintLayout, so the view under that id must
     * be one.
     */
    public final ConstraintLayout titleSubtitleLayout;
    public final Toolbar toolbar;
    public final TextView toolbarSubtitle;
    public final TextView toolbarTitle;
    /**
     * Cast inline in the constructor call, as the last lookup in bind.
     */
    public final ViewPager2 viewPager;

    /**
     * Parameter order groups views by type rather than matching field order; four TextView
     * parameters and three ImageView parameters are adjacent, so bind must keep each argument in
     * its slot or fields point at the wrong views without any compile error.
     */
    private RalveVioTabsBinding(ConstraintLayout rootView, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar, ConstraintLayout parentContainer,
            ImageView backImage, ImageView coverImage,
            ImageView searchImage, ConstraintLayout titleSubtitleLayout,
            TabLayout tabs, Toolbar toolbar,
            TextView subtitle, TextView title,
            TextView toolbarSubtitle, TextView toolbarTitle,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.frameParent = parentContainer;
        this.backImage = backImage;
        this.coverImage = coverImage;
        this.searchImage = searchImage;
        this.titleSubtitleLayout = titleSubtitleLayout;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbarSubtitle = toolbarSubtitle;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

    /**
     * id changes before each lookup and stays put on failure, so the message names the first
     * missing id; for example a layout that lacks only tv_subtitle passes nine lookups and fails
     * there.
     */
    public static RalveVioTabsBinding bind(View rootView) {
        int id = se.ixvalor.coop.R.id.appbar;
        View appBarView = ViewBindings.findChildViewById(rootView, id);
        if (appBarView != null) {
            AppBarLayout appBar = (AppBarLayout) appBarView;
            id = se.ixvalor.coop.R.id.collapsing_toolbar;
            View collapsingToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarView != null) {
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) collapsingToolbarView;
                id = se.ixvalor.coop.R.id.fr_parent;
                View frameParentView = ViewBindings.findChildViewById(rootView, id);
                if (frameParentView != null) {
                    ConstraintLayout frameParent = (ConstraintLayout) frameParentView;
                    id = se.ixvalor.coop.R.id.iv_back;
                    View backImageView = ViewBindings.findChildViewById(rootView, id);
                    if (backImageView != null) {
                        ImageView backImage = (ImageView) backImageView;
                        id = se.ixvalor.coop.R.id.iv_cover;
                        View coverImageView = ViewBindings.findChildViewById(rootView, id);
                        if (coverImageView != null) {
                            ImageView coverImage = (ImageView) coverImageView;
                            id = se.ixvalor.coop.R.id.iv_search;
                            View searchImageView = ViewBindings.findChildViewById(rootView, id);
                            if (searchImageView != null) {
                                ImageView searchImage = (ImageView) searchImageView;
                                id = se.ixvalor.coop.R.id.ll_title_subtitle;
                                View titleSubtitleLayoutView = ViewBindings.findChildViewById(rootView, id);
                                if (titleSubtitleLayoutView != null) {
                                    ConstraintLayout titleSubtitleLayout = (ConstraintLayout) titleSubtitleLayoutView;
                                    id = se.ixvalor.coop.R.id.tabs;
                                    View tabsView = ViewBindings.findChildViewById(rootView, id);
                                    if (tabsView != null) {
                                        TabLayout tabs = (TabLayout) tabsView;
                                        id = se.ixvalor.coop.R.id.toolbar;
                                        View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbarView != null) {
                                            // This is the androidx appcompat Toolbar, so a
                                            // platform android.widget.Toolbar under this id fails
                                            // the cast.
                                            Toolbar toolbar = (Toolbar) toolbarView;
                                            id = se.ixvalor.coop.R.id.tv_subtitle;
                                            View subtitleView = ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleView != null) {
                                                TextView subtitle = (TextView) subtitleView;
                                                id = se.ixvalor.coop.R.id.tv_Title;
                                                View titleView = ViewBindings.findChildViewById(rootView, id);
                                                if (titleView != null) {
                                                    TextView title = (TextView) titleView;
                                                    id = se.ixvalor.coop.R.id.tv_toolbar_subtitle;
                                                    View toolbarSubtitleView = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbarSubtitleView != null) {
                                                        TextView toolbarSubtitle = (TextView) toolbarSubtitleView;
                                                        id = se.ixvalor.coop.R.id.tv_toolbar_Title;
                                                        View toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
                                                        if (toolbarTitleView != null) {
                                                            TextView toolbarTitle = (TextView) toolbarTitleView;
                                                            id = se.ixvalor.coop.R.id.view_pager;
                                                            View viewPagerView = ViewBindings.findChildViewById(rootView, id);
                                                            if (viewPagerView != null) {
                                                                // The root is cast last, only after all fourteen
                                                                // child lookups have succeeded.
                                                                return new RalveVioTabsBinding((ConstraintLayout) rootView, appBar, collapsingToolbar,
                                                                        frameParent, backImage, coverImage,
                                                                        searchImage, titleSubtitleLayout, tabs,
                                                                        toolbar, subtitle, title,
                                                                        toolbarSubtitle, toolbarTitle, (ViewPager2) viewPagerView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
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
        // Reached only after a failed null check, since the innermost branch returns.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing false to inflate keeps its return value the layout root rather than parent; when
     * attachToParent is true parent must be non-null for addView.
     */
    public static RalveVioTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(se.ixvalor.coop.R.layout.fragment_point_shop_tabs, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
