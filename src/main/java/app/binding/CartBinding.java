/*
 * Binds the views of the fragment_cart layout to typed fields, so callers reach them without
 * repeated lookups. Callers either call inflate, which hands the new root to bind, or pass an
 * existing root straight to bind. bind looks up each required child by id in a fixed order. On the
 * first one not found it throws a NullPointerException naming that id's resource, so a binding
 * object exists only when every field is non-null. The edit banner is bound through its own
 * TextBannerBinding, and the root layout is exposed both by getRoot and by the rootLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references only, with no other state. Each field is assigned once in the private
 * constructor, so instances come only from inflate or bind.
 */
public final class CartBinding {
    public final MaterialButton cancelEditButton;
    public final ContentLoadingProgressBar cancelEditButtonLoading;
    public final AppCompatImageView card;
    /**
     * Declared as a plain View rather than a button type, so bind performs no cast on it and
     * callers must cast it themselves before using any subclass API.
     */
    public final View checkoutButton;
    public final TextView checkoutButtonPrice;
    public final TextView checkoutButtonText;
    public final TextView checkoutDisclaimer;
    public final ConstraintLayout checkoutLayout;
    public final ContentLoadingProgressBar checkoutLoadingIcon;
    public final TextView checkoutLoadingText;
    public final TextView deliveryLimitEditOrder;
    /**
     * Nested binding for the banner view; its own children are resolved by TextBannerBinding.bind,
     * which runs right after the banner view itself is found.
     */
    public final TextBannerBinding editBanner;
    public final MaterialButton editButton;
    public final ContentLoadingProgressBar editButtonLoading;
    public final AppCompatTextView editTextTotal;
    public final ConstraintLayout layoutEditInfoCard;
    public final RecyclerView recyclerView;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * constructor arguments; this public field gives direct access besides getRoot.
     */
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;
    public final TextView stopTimeWarning;
    public final ContentLoadingProgressBar textEditPriceLoading;
    public final AppCompatTextView textEditSum;
    public final AppCompatTextView textPaymentNotSupported;
    public final Toolbar toolbar;
    public final ConstraintLayout toolbarContainer;

    /**
     * Private, so an instance exists only after every lookup in bind has succeeded. Many
     * parameters share a type, so the argument order must match the call in bind exactly; a swap
     * would compile but wire the wrong views.
     */
    private CartBinding(ConstraintLayout rootView, MaterialButton cancelEditButton, ContentLoadingProgressBar cancelEditButtonLoading, AppCompatImageView card, View checkoutButton, TextView checkoutButtonPrice, TextView checkoutButtonText, TextView checkoutDisclaimer, ConstraintLayout checkoutLayout, ContentLoadingProgressBar checkoutLoadingIcon, TextView checkoutLoadingText, TextView deliveryLimitEditOrder, TextBannerBinding editBanner, MaterialButton editButton, ContentLoadingProgressBar editButtonLoading, AppCompatTextView editTextTotal, ConstraintLayout layoutEditInfoCard, RecyclerView recyclerView, ConstraintLayout rootLayout, TextView stopTimeWarning, ContentLoadingProgressBar textEditPriceLoading, AppCompatTextView textEditSum, AppCompatTextView textPaymentNotSupported, Toolbar toolbar, ConstraintLayout toolbarContainer) {
        this.rootView = rootView;
        this.cancelEditButton = cancelEditButton;
        this.cancelEditButtonLoading = cancelEditButtonLoading;
        this.card = card;
        this.checkoutButton = checkoutButton;
        this.checkoutButtonPrice = checkoutButtonPrice;
        this.checkoutButtonText = checkoutButtonText;
        this.checkoutDisclaimer = checkoutDisclaimer;
        this.checkoutLayout = checkoutLayout;
        this.checkoutLoadingIcon = checkoutLoadingIcon;
        this.checkoutLoadingText = checkoutLoadingText;
        this.deliveryLimitEditOrder = deliveryLimitEditOrder;
        this.editBanner = editBanner;
        this.editButton = editButton;
        this.editButtonLoading = editButtonLoading;
        this.editTextTotal = editTextTotal;
        this.layoutEditInfoCard = layoutEditInfoCard;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.stopTimeWarning = stopTimeWarning;
        this.textEditPriceLoading = textEditPriceLoading;
        this.textEditSum = textEditSum;
        this.textPaymentNotSupported = textPaymentNotSupported;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * Returns the view handed to bind, which is the top of the bound hierarchy and what a caller
     * attaches to its container or uses as its content view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one call. When attachToParent is true, viewGroup must be
     * non-null because addView is called on it directly. When false, viewGroup may be null and
     * only affects how the root's layout parameters are built.
     */
    public static CartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching the root while still letting it build
        // layout parameters from viewGroup; any attaching happens on the next line, so the same
        // root reaches bind either way.
        View root = layoutInflater.inflate(R.layout.fragment_cart, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each child with ViewBindings.findChildViewById, which searches below the given
     * view, and casts it to the field's type. The lookups run in the order of the nested checks,
     * and any null skips all later lookups and falls through to the throw after the nesting.
     */
    public static CartBinding bind(View view) {
        String resourceName;
        // i always holds the id of the lookup in progress, so on failure it still holds the
        // missing view's id. For example, if checkout_disclaimer is absent, i equals
        // R.id.checkout_disclaimer when control reaches the throw.
        int i = R.id.cancel_edit_button;
        MaterialButton cancelEditButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (cancelEditButton != null) {
            i = R.id.cancel_edit_button_loading;
            ContentLoadingProgressBar cancelEditButtonLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, i);
            if (cancelEditButtonLoading != null) {
                i = R.id.card;
                AppCompatImageView card = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (card != null) {
                    i = R.id.checkout_btn;
                    View checkoutButton = ViewBindings.findChildViewById(view, i);
                    if (checkoutButton != null) {
                        i = R.id.checkout_btn_price;
                        TextView checkoutButtonPrice = (TextView) ViewBindings.findChildViewById(view, i);
                        if (checkoutButtonPrice != null) {
                            i = R.id.checkout_btn_text;
                            TextView checkoutButtonText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (checkoutButtonText != null) {
                                i = R.id.checkout_disclaimer;
                                TextView checkoutDisclaimer = (TextView) ViewBindings.findChildViewById(view, i);
                                if (checkoutDisclaimer != null) {
                                    i = R.id.checkout_layout;
                                    ConstraintLayout checkoutLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (checkoutLayout != null) {
                                        i = R.id.checkout_loading_icon;
                                        ContentLoadingProgressBar checkoutLoadingIcon = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, i);
                                        if (checkoutLoadingIcon != null) {
                                            i = R.id.checkout_loading_text;
                                            TextView checkoutLoadingText = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (checkoutLoadingText != null) {
                                                i = R.id.delivery_limit_edit_order;
                                                TextView deliveryLimitEditOrder = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (deliveryLimitEditOrder != null) {
                                                    i = R.id.edit_banner;
                                                    // The banner is found as a plain View and then
                                                    // handed to TextBannerBinding.bind, which can throw
                                                    // for a missing child inside the banner before the
                                                    // remaining lookups here run.
                                                    View editBannerView = ViewBindings.findChildViewById(view, i);
                                                    if (editBannerView != null) {
                                                        TextBannerBinding editBanner = TextBannerBinding.bind(editBannerView);
                                                        i = R.id.edit_button;
                                                        MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
                                                        if (editButton != null) {
                                                            i = R.id.edit_button_loading;
                                                            ContentLoadingProgressBar editButtonLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, i);
                                                            if (editButtonLoading != null) {
                                                                i = R.id.edit_text_total;
                                                                AppCompatTextView editTextTotal = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                if (editTextTotal != null) {
                                                                    i = R.id.layout_edit_info_card;
                                                                    ConstraintLayout layoutEditInfoCard = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (layoutEditInfoCard != null) {
                                                                        i = R.id.recycler_view;
                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                        if (recyclerView != null) {
                                                                            // The root is not looked up by id; it is the given
                                                                            // view itself, cast without a check, so a root that
                                                                            // is not a ConstraintLayout fails with a
                                                                            // ClassCastException rather than the missing-view
                                                                            // message.
                                                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                            i = R.id.stop_time_warning;
                                                                            TextView stopTimeWarning = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (stopTimeWarning != null) {
                                                                                i = R.id.text_edit_price_loading;
                                                                                ContentLoadingProgressBar textEditPriceLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, i);
                                                                                if (textEditPriceLoading != null) {
                                                                                    i = R.id.text_edit_sum;
                                                                                    AppCompatTextView textEditSum = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textEditSum != null) {
                                                                                        i = R.id.text_payment_not_supported;
                                                                                        AppCompatTextView textPaymentNotSupported = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textPaymentNotSupported != null) {
                                                                                            i = R.id.toolbar;
                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                                                            if (toolbar != null) {
                                                                                                i = R.id.toolbar_container;
                                                                                                ConstraintLayout toolbarContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (toolbarContainer != null) {
                                                                                                    // rootLayout appears twice, filling both the private
                                                                                                    // rootView and the public rootLayout field with the
                                                                                                    // same object.
                                                                                                    return new CartBinding(rootLayout, cancelEditButton, cancelEditButtonLoading, card, checkoutButton, checkoutButtonPrice, checkoutButtonText, checkoutDisclaimer, checkoutLayout, checkoutLoadingIcon, checkoutLoadingText, deliveryLimitEditOrder, editBanner, editButton, editButtonLoading, editTextTotal, layoutEditInfoCard, recyclerView, rootLayout, stopTimeWarning, textEditPriceLoading, textEditSum, textPaymentNotSupported, toolbar, toolbarContainer);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left in i into its full resource name, so the
        // message identifies which required view the layout lacks.
        resourceName = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        // A layout variant lacking any of these ids therefore fails here at bind time, not later
        // when the field is first used.
        throw new NullPointerException(resourceName);
    }
}
