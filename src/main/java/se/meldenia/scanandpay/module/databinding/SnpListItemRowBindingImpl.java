/*
 * Binds one cart Row to the views of snp_list_item_row and routes taps on the seven chips to the
 * RowViewHolder. setViewHolder and setViewModel store the value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock. It derives
 * extra branch bits in a local copy so it reads only the Row getters each text needs, and then
 * writes text, visibility and colour to the views. Listeners and the strike-through on cost are
 * applied only when the full-invalidation bit 0x8 is set, which the constructor does through
 * invalidateAll. Clicks read mViewHolder at the moment they happen, so swapping the holder needs
 * no view update.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.data.model.domain.Addition;
import se.meldenia.scanandpay.data.model.domain.Discount;
import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

/**
 * Implements the callback listener interface so each chip's OnClickListener, built with a numeric
 * source id, calls back into _internalCallbackOnClick with that id.
 */
public class SnpListItemRowBindingImpl extends SnpListItemRowBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to their slots 16 to 27 in the
        // bindings array. Slots 0 to 15 are filled by mapBindings from the bound views, whose tags
        // the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remove_all, 16);
        sViewsWithIds.put(R.id.discount_image, 17);
        sViewsWithIds.put(R.id.content_labels_layout, 18);
        sViewsWithIds.put(R.id.end_gradient, 19);
        sViewsWithIds.put(R.id.discounts, 20);
        sViewsWithIds.put(R.id.barrier, 21);
        sViewsWithIds.put(R.id.quantity_selector, 22);
        sViewsWithIds.put(R.id.subtract, 23);
        sViewsWithIds.put(R.id.quantity, 24);
        sViewsWithIds.put(R.id.add, 25);
        sViewsWithIds.put(R.id.right_column, 26);
        sViewsWithIds.put(R.id.itemOptions, 27);
    }
    /**
     * Root ConstraintLayout at slot 0. The base class does not expose it; it is kept here so its
     * tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * One listener per chip. The number in each field name is not its source id: 104 pairs with id
     * 1, and so on up to 110 with id 7.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback104;
    @NonNull
    private final android.view.View.OnClickListener mCallback108;
    @NonNull
    private final android.view.View.OnClickListener mCallback105;
    @NonNull
    private final android.view.View.OnClickListener mCallback109;
    @NonNull
    private final android.view.View.OnClickListener mCallback106;
    @NonNull
    private final android.view.View.OnClickListener mCallback110;
    @NonNull
    private final android.view.View.OnClickListener mCallback107;

    /**
     * mapBindings walks root and returns 28 slots, enough to hold the highest index 27 in
     * sViewsWithIds.
     */
    public SnpListItemRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private SnpListItemRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false. Each slot is cast to the type the base constructor expects, so
        // the index table and the layout must agree or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (se.meldenia.scanandpay.ui.scan.components.CustomChipGroup) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.view.View) bindings[19]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            );
        // Once each bound view's slot has been read, its tag is cleared.
        this.brand.setTag(null);
        this.chipEgg.setTag(null);
        this.chipFish.setTag(null);
        this.chipGluten.setTag(null);
        this.chipMilk.setTag(null);
        this.chipPeanuts.setTag(null);
        this.chipSoy.setTag(null);
        this.chipTreeNuts.setTag(null);
        this.cost.setTag(null);
        this.depositCost.setTag(null);
        this.description.setTag(null);
        this.discountedCost.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.offerText.setTag(null);
        this.rowPriceUpdated.setTag(null);
        // Associates this binding with root so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback104 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        mCallback108 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 5);
        mCallback105 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        mCallback109 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 6);
        mCallback106 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 3);
        mCallback110 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 7);
        mCallback107 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 4);
        // Sets the full-invalidation bit so the first executeBindings installs the listeners and
        // the strike-through and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id; the cast throws ClassCastException if the value has the wrong type. Any
     * other id returns false so the caller can tell the variable is not part of this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewHolder == variableId) {
            setViewHolder((se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder) variable);
        }
        else if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.data.model.domain.Row) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, yet no block in executeBindings tests 0x1. The holder is
     * read only by the click callback when a chip is tapped.
     */
    public void setViewHolder(@Nullable se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0xc, so the next executeBindings rereads every Row getter and
     * rewrites all text, visibility and colour.
     */
    public void setViewModel(@Nullable se.meldenia.scanandpay.data.model.domain.Row ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment Controller) {
        this.mController = Controller;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFormattedPricePerQuantityAfterCut = null;
        java.lang.String viewModelFormattedPriceAfterDiscountAndCut = null;
        boolean viewModelWeightBased = false;
        java.lang.Integer viewModelTotalAdditionsDeposit = null;
        java.lang.String viewModelFormattedPricePerQuantity = null;
        java.lang.String viewModelFormattedName = null;
        List<Addition> viewModelAdditions = null;
        boolean viewModelShowOfferText = false;
        int viewModelShowOfferTextViewVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelFormattedOrdinaryPrice = null;
        int viewModelShowAdditionsButtonVISIBLEViewVISIBLE = 0;
        int viewModelRowPriceWasUpdatedVISIBLEViewGONE = 0;
        boolean colorBoolean = false;
        boolean discountedOrGift = false;
        int colorColorRed = 0;
        int colorRed = 0;
        List<Discount> viewModelDiscounts = null;
        se.meldenia.scanandpay.data.model.domain.Row.UnitType viewModelUnitType = null;
        boolean discountsBoolean = false;
        java.lang.String formatStringRStringSnpScanBottomCartDescriptionReduced = null;
        java.lang.String formatStringRStringSnpScanBottomCartProductTitle = null;
        boolean viewModelShowAlwaysShowQuantity = false;
        boolean alwaysShowButton = false;
        int descriptionViewVISIBLEViewGONE = 0;
        boolean brandExistsBoolean = false;
        boolean gone = false;
        boolean viewModelGift = false;
        boolean viewModelHasExtraPrice = false;
        int viewModelAdditionsButtonVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelOfferText = null;
        java.lang.String getResourcesGetStringRSnpGift = null;
        java.lang.String viewModelFormattedQuantity = null;
        java.lang.String viewModelFormattedBrand = null;
        java.lang.String formatStringRStringSnpScanBottomCartDepositViewModelTotalAdditionsDeposit = null;
        java.lang.String getResourcesGetStringRStringSnpScanBottomCartWeightBasedProductTitle = null;
        boolean additionsBoolean = false;
        boolean viewModelUpdatedPrice = false;
        // Read once into a local so the whole pass works on one Row even if setViewModel runs
        // meanwhile.
        se.meldenia.scanandpay.data.model.domain.Row viewModel = mViewModel;
        java.lang.String viewHolderFormatStringRStringSnpScanBottomCartProductTitleViewModelFormattedName = null;

        // Mask 0xc is the view-model bit or the full-invalidation bit. A null viewModel skips the
        // reads and leaves every boolean false and every string null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.additions
                    viewModelAdditions = viewModel.getAdditions();
                    // read viewModel.formattedOrdinaryPrice
                    viewModelFormattedOrdinaryPrice = viewModel.getFormattedOrdinaryPrice();
                    // read viewModel.discounts
                    viewModelDiscounts = viewModel.getDiscounts();
                    // read viewModel.gift
                    viewModelGift = viewModel.isGift();
                    // read viewModel.unitType
                    viewModelUnitType = viewModel.getUnitType();
                    // read viewModel.hasExtraPrice
                    viewModelHasExtraPrice = viewModel.getHasExtraPrice();
                    // read viewModel.offerText
                    viewModelOfferText = viewModel.getOfferText();
                    // read viewModel.weightBased
                    viewModelWeightBased = viewModel.isWeightBased();
                    // read viewModel.totalAdditionsDeposit
                    viewModelTotalAdditionsDeposit = viewModel.getTotalAdditionsDeposit();
                    // read viewModel.updatedPrice
                    viewModelUpdatedPrice = viewModel.getUpdatedPrice();
                    // read viewModel.showOfferText
                    viewModelShowOfferText = viewModel.getShowOfferText();
                    // read viewModel.formattedBrand
                    viewModelFormattedBrand = viewModel.getFormattedBrand();
                }


                // A gift row sets 0x800000 and any other row sets 0x400000. Only 0x400000 is
                // tested later, to read the discounted price that a gift row replaces with the
                // gift label.
                if (viewModelGift) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                // The repeated 0xc checks are always true inside this block. Each pair of bits
                // records which branch later code takes: 0x8000 or 0x4000 for extra price, 0x20 or
                // 0x10 for weight based, 0x200 or 0x100 for updated price, and 0x200000 or
                // 0x100000 for offer text.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelHasExtraPrice) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelWeightBased) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if(viewModelUpdatedPrice) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelShowOfferText) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // A null list leaves its isEmpty flag false, so a null additions or discounts list
                // is treated as non-empty below.
                if (viewModelAdditions != null) {
                    // read viewModel.additions.empty
                    additionsBoolean = viewModelAdditions.isEmpty();
                }
                if (viewModelDiscounts != null) {
                    // read viewModel.discounts.empty
                    discountsBoolean = viewModelDiscounts.isEmpty();
                }
                // A null unitType leaves alwaysShowQuantity false, which hides the description
                // view.
                if (viewModelUnitType != null) {
                    // read viewModel.unitType.alwaysShowQuantity
                    viewModelShowAlwaysShowQuantity = viewModelUnitType.getAlwaysShowQuantity();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelShowAlwaysShowQuantity) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                viewModelRowPriceWasUpdatedVISIBLEViewGONE = viewModelUpdatedPrice ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelShowOfferTextViewVISIBLEViewVISIBLE = viewModelShowOfferText ? android.view.View.VISIBLE : android.view.View.GONE;
                // read String.format(@string/snp_scan_bottom_cart_brand_deposit, viewModel.formattedBrand, viewModel.totalAdditionsDeposit)
                formatStringRStringSnpScanBottomCartDepositViewModelTotalAdditionsDeposit = String.format(depositCost.getResources().getString(R.string.snp_scan_bottom_cart_brand_deposit), viewModelFormattedBrand, viewModelTotalAdditionsDeposit);
                // brandExistsBoolean is true when the brand is empty; it stays false for a null
                // brand.
                if (viewModelFormattedBrand != null) {
                    // read viewModel.formattedBrand.empty
                    brandExistsBoolean = viewModelFormattedBrand.isEmpty();
                }


                // gone is true when additions are non-empty or null, and that makes depositCost
                // VISIBLE. colorBoolean is true when discounts are non-empty or null.
                gone = !additionsBoolean;
                colorBoolean = !discountsBoolean;
                descriptionViewVISIBLEViewGONE = viewModelShowAlwaysShowQuantity ? android.view.View.VISIBLE : android.view.View.GONE;
                // alwaysShowButton is true for a non-empty or null brand, and it sets the
                // visibility of the brand view.
                alwaysShowButton = !brandExistsBoolean;
                if ((dirtyFlags & 0xcL) != 0) {
                    if (gone) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (colorBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (alwaysShowButton) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // Example: one addition gives isEmpty false, so gone is true and depositCost is
                // VISIBLE. An empty brand gives brandExistsBoolean true, so alwaysShowButton is
                // false and brand is GONE.
                viewModelAdditionsButtonVISIBLEViewVISIBLE = gone ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelShowAdditionsButtonVISIBLEViewVISIBLE = alwaysShowButton ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // the ordinary price and the highlight colour are used when there are discounts or the row is a gift
                discountedOrGift = colorBoolean || viewModelGift;
                if (discountedOrGift) {
                        dirtyFlags |= 0x2000L | 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L | 0x10000L;
                }


                // Example: a row with one discount that is not a gift gives discountedOrGift true,
                // so cost is VISIBLE (struck through) and discountedCost is coloured snp_coopRed.
                // With no discounts and no gift, cost is GONE and discountedCost uses
                // snp_colorTextTitlePrimary.
                colorColorRed = discountedOrGift ? android.view.View.VISIBLE : android.view.View.GONE;
                // The colour resource is resolved through the discountedCost view.
                colorRed = getColorFromResource(this.discountedCost, discountedOrGift ? R.color.snp_coopRed : R.color.snp_colorTextTitlePrimary);
        }
        // Only non-gift rows read the discounted price. For a gift the variable stays null and is
        // replaced by the gift label.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewModel != null) {
                // read viewModel.formattedPriceAfterDiscountAndCut
                viewModelFormattedPriceAfterDiscountAndCut = viewModel.getFormattedPriceAfterDiscountAndCut();
            }
        }
        // 0xc000 matches either extra-price branch, so this getter is read on every view-model
        // pass. It feeds both the reduced-price text and the plain description.
        if ((dirtyFlags & 0xc000L) != 0) {
            if (viewModel != null) {
                // read viewModel.formattedPricePerQuantityAfterCut
                viewModelFormattedPricePerQuantityAfterCut = viewModel.getFormattedPricePerQuantityAfterCut();
            }
        }
        // 0x30 covers both weight-based branches, so the name is read on every view-model pass.
        // The plain product title is formatted only for rows that are not weight based (0x10).
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewModel != null) {
                // read viewModel.formattedName
                viewModelFormattedName = viewModel.getFormattedName();
            }


            if ((dirtyFlags & 0x10L) != 0) {
                // read String.format(@string/snp_scan_bottom_cart_product_title, viewModel.formattedName)
                formatStringRStringSnpScanBottomCartProductTitle = String.format(name.getResources().getString(R.string.snp_scan_bottom_cart_product_title), viewModelFormattedName);
            }
        }
        // Weight-based rows also read the quantity and format it together with the name into the
        // title.
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.formattedQuantity
                viewModelFormattedQuantity = viewModel.getFormattedQuantity();
            }
            // read String.format(@string/snp_scan_bottom_cart_weight_based_product_title, viewModel.formattedName, viewModel.formattedQuantity)
            getResourcesGetStringRStringSnpScanBottomCartWeightBasedProductTitle = String.format(name.getResources().getString(R.string.snp_scan_bottom_cart_weight_based_product_title), viewModelFormattedName, viewModelFormattedQuantity);
        }
        // Only rows with an extra price build the reduced-price description from the ordinary and
        // after-cut per-quantity prices. It must run before the after-cut variable is overwritten
        // below.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                // read viewModel.formattedPricePerQuantity
                viewModelFormattedPricePerQuantity = viewModel.getFormattedPricePerQuantity();
            }


            // read String.format(@string/snp_scan_bottom_cart_description_reduced_price, viewModel.formattedPricePerQuantity, viewModel.formattedPricePerQuantityAfterCut)
            formatStringRStringSnpScanBottomCartDescriptionReduced = String.format(description.getResources().getString(R.string.snp_scan_bottom_cart_description_reduced_price), viewModelFormattedPricePerQuantity, viewModelFormattedPricePerQuantityAfterCut);
        }
        // Picks the final strings from the branch results computed above. A branch that was not
        // taken left its string null, but the same flag that skipped it now selects the other
        // side. The after-cut variable is reused to hold the description text, so the
        // reduced-price format must already have consumed its raw value.
        if ((dirtyFlags & 0xcL) != 0) {



                // viewModel.weightBased ? weight based title : product title
                viewHolderFormatStringRStringSnpScanBottomCartProductTitleViewModelFormattedName = viewModelWeightBased ? getResourcesGetStringRStringSnpScanBottomCartWeightBasedProductTitle : formatStringRStringSnpScanBottomCartProductTitle;
                // viewModel.hasExtraPrice ? reduced price description : viewModel.formattedPricePerQuantityAfterCut
                viewModelFormattedPricePerQuantityAfterCut = viewModelHasExtraPrice ? formatStringRStringSnpScanBottomCartDescriptionReduced : viewModelFormattedPricePerQuantityAfterCut;
                // viewModel.gift ? @string/snp_gift : viewModel.formattedPriceAfterDiscountAndCut
                getResourcesGetStringRSnpGift = viewModelGift ? this.discountedCost.getResources().getString(R.string.snp_gift) : viewModelFormattedPriceAfterDiscountAndCut;
        }
        // All row views are written together once every value is computed; a pass with only the
        // viewHolder bit writes nothing.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindings.setTextIfChanged(this.brand, viewModelFormattedBrand);
            this.brand.setVisibility(viewModelShowAdditionsButtonVISIBLEViewVISIBLE);
            TextViewBindings.setTextIfChanged(this.cost, viewModelFormattedOrdinaryPrice);
            // The ordinary price is shown only for discounted or gift rows, next to the price in
            // discountedCost.
            this.cost.setVisibility(colorColorRed);
            TextViewBindings.setTextIfChanged(this.depositCost, formatStringRStringSnpScanBottomCartDepositViewModelTotalAdditionsDeposit);
            this.depositCost.setVisibility(viewModelAdditionsButtonVISIBLEViewVISIBLE);
            se.meldenia.scanandpay.ui.BindingAdaptersKt.setHtmlStyledText(this.description, viewModelFormattedPricePerQuantityAfterCut);
            this.description.setVisibility(descriptionViewVISIBLEViewGONE);
            TextViewBindings.setTextIfChanged(this.discountedCost, getResourcesGetStringRSnpGift);
            // Uses the colour chosen above: red for discounted or gift rows, the primary title
            // colour otherwise.
            this.discountedCost.setTextColor(colorRed);
            se.meldenia.scanandpay.ui.BindingAdaptersKt.setHtmlStyledText(this.name, viewHolderFormatStringRStringSnpScanBottomCartProductTitleViewModelFormattedName);
            TextViewBindings.setTextIfChanged(this.offerText, viewModelOfferText);
            this.offerText.setVisibility(viewModelShowOfferTextViewVISIBLEViewVISIBLE);
            this.rowPriceUpdated.setVisibility(viewModelRowPriceWasUpdatedVISIBLEViewGONE);
        }
        // Runs only when bit 0x8 is set, that is after construction or invalidateAll. The
        // listeners and the strike-through do not depend on the Row, so setViewModel alone does
        // not reapply them.
        if ((dirtyFlags & 0x8L) != 0) {
            // Source id per chip: egg 1, milk 2, fish 3, soy 4, peanuts 5, tree nuts 6, gluten 7.
            this.chipEgg.setOnClickListener(mCallback104);
            this.chipFish.setOnClickListener(mCallback106);
            this.chipGluten.setOnClickListener(mCallback110);
            this.chipMilk.setOnClickListener(mCallback105);
            this.chipPeanuts.setOnClickListener(mCallback108);
            this.chipSoy.setOnClickListener(mCallback107);
            this.chipTreeNuts.setOnClickListener(mCallback109);
            se.meldenia.scanandpay.ui.BindingAdaptersKt.setStrikeThrough(this.cost, true);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder viewHolder = mViewHolder;
                boolean viewHolderJavaLangObjectNull = false;
                // The check uses the local copy, not the field, so a holder cleared between the
                // check and the call cannot cause a NullPointerException.
                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {
                    viewHolder.contentLabelClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder viewHolder1 = mViewHolder;
                boolean viewHolderJavaLangObjectNull1 = false;
                viewHolderJavaLangObjectNull1 = (viewHolder1) != (null);
                if (viewHolderJavaLangObjectNull1) {
                    viewHolder1.contentLabelClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder viewHolder2 = mViewHolder;
                boolean viewHolderJavaLangObjectNull2 = false;
                viewHolderJavaLangObjectNull2 = (viewHolder2) != (null);
                if (viewHolderJavaLangObjectNull2) {
                    viewHolder2.contentLabelClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder viewHolder3 = mViewHolder;
                boolean viewHolderJavaLangObjectNull3 = false;
                viewHolderJavaLangObjectNull3 = (viewHolder3) != (null);
                if (viewHolderJavaLangObjectNull3) {
                    viewHolder3.contentLabelClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder viewHolder4 = mViewHolder;
                boolean viewHolderJavaLangObjectNull4 = false;
                viewHolderJavaLangObjectNull4 = (viewHolder4) != (null);
                if (viewHolderJavaLangObjectNull4) {
                    viewHolder4.contentLabelClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder viewHolder5 = mViewHolder;
                boolean viewHolderJavaLangObjectNull5 = false;
                viewHolderJavaLangObjectNull5 = (viewHolder5) != (null);
                if (viewHolderJavaLangObjectNull5) {
                    viewHolder5.contentLabelClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.RowViewHolder viewHolder6 = mViewHolder;
                boolean viewHolderJavaLangObjectNull6 = false;
                viewHolderJavaLangObjectNull6 = (viewHolder6) != (null);
                if (viewHolderJavaLangObjectNull6) {
                    viewHolder6.contentLabelClicked();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
