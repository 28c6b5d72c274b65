/*
 * Gives typed access to the sixteen required child views of one inflated layout, plus its
 * CoordinatorLayout root. inflate builds the tree from the layout resource, adds it to the parent
 * on request, and passes it to bind. bind looks up each id in a fixed order, nested so each lookup
 * runs only if the previous one succeeded, casts the result, and calls the private constructor
 * once all are present; otherwise it throws naming the resource of the id that failed. The root is
 * stored twice, as rootView and as coordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.ui.LoadingImageWrapperView;
import androidx.viewbinding.ViewBindings;

public final class PeldaLixDetailBinding {
    public final MaterialButton activateButton;
    public final MaterialButton addToShoppingListButton;
    public final AppBarLayout appBar;
    public final ImageView badge;
    public final TextView brandName;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Not looked up by id: bind casts the root itself into this field, so it is the same object
     * getRoot returns.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final TextView description;
    public final TextView disclaimer;
    public final TextView discount;
    public final TextView gift;
    /**
     * The view under image_wrapper must be a LoadingImageWrapperView or a subclass for the cast to
     * pass.
     */
    public final LoadingImageWrapperView imageWrapper;
    /**
     * Despite the name it holds a ConstraintLayout, the container under the product_image id, not
     * an image view.
     */
    public final ConstraintLayout productImage;
    private final CoordinatorLayout rootView;
    /**
     * Kept as an uncast View, so any view class is accepted under shape_image_background.
     */
    public final View shapeImageBackground;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    /**
     * Seven TextView and two MaterialButton parameters sit side by side, and coordinatorLayout
     * comes after productImage rather than first; a transposed argument in bind still compiles but
     * points a field at the wrong widget.
     */
    private PeldaLixDetailBinding(CoordinatorLayout rootView, MaterialButton activateButton,
            MaterialButton addToShoppingListButton, AppBarLayout appBar,
            ImageView badge, TextView brandName,
            CollapsingToolbarLayout collapsingToolbar, TextView description,
            TextView disclaimer, TextView discount,
            TextView gift, LoadingImageWrapperView imageWrapper,
            ConstraintLayout productImage, CoordinatorLayout coordinatorLayout,
            View shapeImageBackground, TextView title,
            Toolbar toolbar, TextView toolbarTitle) {
        this.rootView = rootView;
        this.activateButton = activateButton;
        this.addToShoppingListButton = addToShoppingListButton;
        this.appBar = appBar;
        this.badge = badge;
        this.brandName = brandName;
        this.collapsingToolbar = collapsingToolbar;
        this.description = description;
        this.disclaimer = disclaimer;
        this.discount = discount;
        this.gift = gift;
        this.imageWrapper = imageWrapper;
        this.productImage = productImage;
        this.coordinatorLayout = coordinatorLayout;
        this.shapeImageBackground = shapeImageBackground;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Each branch assigns id just before its lookup, so on failure id holds the first absent id;
     * for example, a layout with everything up to gift but no image_wrapper fails after ten
     * successful lookups with the image_wrapper name in the message. A view present with the wrong
     * class throws ClassCastException instead of this message.
     */
    public static PeldaLixDetailBinding bind(View rootView) {
        int id = se.ixvalor.coop.R.id.activate_btn;
        // findChildViewById returns null for an absent id instead of throwing, which the null
        // checks rely on.
        View activateBtnView = ViewBindings.findChildViewById(rootView, id);
        if (activateBtnView != null) {
            MaterialButton activateBtn = (MaterialButton) activateBtnView;
            id = se.ixvalor.coop.R.id.add_to_shopping_list_btn;
            View addToShoppingListBtnView = ViewBindings.findChildViewById(rootView, id);
            if (addToShoppingListBtnView != null) {
                MaterialButton addToShoppingListBtn = (MaterialButton) addToShoppingListBtnView;
                id = se.ixvalor.coop.R.id.app_bar;
                View appBarView = ViewBindings.findChildViewById(rootView, id);
                if (appBarView != null) {
                    AppBarLayout appBar = (AppBarLayout) appBarView;
                    id = se.ixvalor.coop.R.id.badge;
                    View badgeView = ViewBindings.findChildViewById(rootView, id);
                    if (badgeView != null) {
                        ImageView badge = (ImageView) badgeView;
                        id = se.ixvalor.coop.R.id.brand_name;
                        View brandNameView = ViewBindings.findChildViewById(rootView, id);
                        if (brandNameView != null) {
                            TextView brandName = (TextView) brandNameView;
                            id = se.ixvalor.coop.R.id.collapsing_toolbar;
                            View collapsingToolbarView = ViewBindings.findChildViewById(rootView, id);
                            if (collapsingToolbarView != null) {
                                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) collapsingToolbarView;
                                id = se.ixvalor.coop.R.id.description;
                                View descriptionView = ViewBindings.findChildViewById(rootView, id);
                                if (descriptionView != null) {
                                    TextView description = (TextView) descriptionView;
                                    id = se.ixvalor.coop.R.id.disclaimer;
                                    View disclaimerView = ViewBindings.findChildViewById(rootView, id);
                                    if (disclaimerView != null) {
                                        TextView disclaimer = (TextView) disclaimerView;
                                        id = se.ixvalor.coop.R.id.discount;
                                        View discountView = ViewBindings.findChildViewById(rootView, id);
                                        if (discountView != null) {
                                            TextView discount = (TextView) discountView;
                                            id = se.ixvalor.coop.R.id.gift;
                                            View giftView = ViewBindings.findChildViewById(rootView, id);
                                            if (giftView != null) {
                                                TextView gift = (TextView) giftView;
                                                id = se.ixvalor.coop.R.id.image_wrapper;
                                                View imageWrapperView = ViewBindings.findChildViewById(rootView, id);
                                                if (imageWrapperView != null) {
                                                    LoadingImageWrapperView imageWrapper = (LoadingImageWrapperView) imageWrapperView;
                                                    id = se.ixvalor.coop.R.id.product_image;
                                                    View productImageView = ViewBindings.findChildViewById(rootView, id);
                                                    if (productImageView != null) {
                                                        ConstraintLayout productImage2 = (ConstraintLayout) productImageView;
                                                        // The root cast happens here, in the middle of the
                                                        // chain, so a root that is not a CoordinatorLayout
                                                        // throws ClassCastException after product_image is
                                                        // found but before shape_image_background is
                                                        // checked.
                                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                                        id = se.ixvalor.coop.R.id.shape_image_background;
                                                        View shapeImageBackgroundView = ViewBindings.findChildViewById(rootView, id);
                                                        if (shapeImageBackgroundView != null) {
                                                            View shapeImageBackground = shapeImageBackgroundView;
                                                            id = se.ixvalor.coop.R.id.title;
                                                            View titleView = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleView != null) {
                                                                TextView title = (TextView) titleView;
                                                                id = se.ixvalor.coop.R.id.toolbar;
                                                                View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbarView != null) {
                                                                    Toolbar toolbar = (Toolbar) toolbarView;
                                                                    id = se.ixvalor.coop.R.id.toolbar_title;
                                                                    View toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (toolbarTitleView != null) {
                                                                        // coordinatorLayout is passed twice, as the rootView
                                                                        // argument and again as the coordinatorLayout
                                                                        // argument, which is how both fields end up
                                                                        // referring to the same view.
                                                                        return new PeldaLixDetailBinding(coordinatorLayout, activateBtn, addToShoppingListBtn, appBar,
                                                                                badge, brandName, collapsingToolbar,
                                                                                description, disclaimer, discount,
                                                                                gift, imageWrapper, productImage2,
                                                                                coordinatorLayout, shapeImageBackground, title,
                                                                                toolbar, (TextView) toolbarTitleView);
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
            }
        }
        // id is the view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        // Only reachable when some null check failed; every successful path returns inside the
        // innermost if.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflating with attachToRoot false makes the call return the layout root, not parent, which
     * bind needs for its root cast; parent must be non-null only when attachToParent is true.
     */
    public static PeldaLixDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(se.ixvalor.coop.R.layout.fragment_external_offer_detail, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
