/*
 * Binds one cart Row to the layout of a deleted cart row, and sends clicks on seven allergen chips
 * to the row's view holder. The constructor maps 20 views, builds the click listeners and calls
 * invalidateAll, which sets the one-time flag 0x8. setViewHolder and setViewModel each set their
 * own dirty bit (0x1, 0x4) and request a rebind. executeBindings takes and clears the flags under
 * the lock, then derives texts, visibilities and a colour from the Row. Along the way it adds
 * branch bits, so only the values that will be shown are fetched. setController only stores its
 * argument.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.data.model.domain.Addition;
import se.meldenia.scanandpay.data.model.domain.Discount;
import se.meldenia.scanandpay.data.model.domain.Row;
import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.BindingAdaptersKt;
import se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetFragment;

/**
 * The Listener interface lets each chip's OnClickListener call back into _internalCallbackOnClick
 * with its own source id.
 */
public class SnpListItemDeletedBindingImpl extends SnpListItemDeletedBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by id and put in slots 14 to 19 of the
        // bindings array; the lower slots come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_deleted, 14);
        sViewsWithIds.put(R.id.content_labels_layout, 15);
        sViewsWithIds.put(R.id.end_gradient, 16);
        sViewsWithIds.put(R.id.discounts, 17);
        sViewsWithIds.put(R.id.right_column, 18);
        sViewsWithIds.put(R.id.itemOptions, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback94;
    private final View.OnClickListener mCallback90;
    private final View.OnClickListener mCallback95;
    private final View.OnClickListener mCallback91;
    private final View.OnClickListener mCallback89;
    private final View.OnClickListener mCallback92;
    private final View.OnClickListener mCallback93;

    public SnpListItemDeletedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must cover the highest slot used, which is 19 (itemOptions); a smaller
        // count would drop views from the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SnpListItemDeletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, and each slot must
        // hold that view type or the cast throws; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[2]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (se.meldenia.scanandpay.ui.scan.components.CustomChipGroup) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[18]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing the tags that mapBindings used to find these views leaves their tag slot free
        // after setup.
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
        // Links this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback94 = new OnClickListener(this, 6);
        mCallback90 = new OnClickListener(this, 2);
        mCallback95 = new OnClickListener(this, 7);
        mCallback91 = new OnClickListener(this, 3);
        mCallback89 = new OnClickListener(this, 1);
        mCallback92 = new OnClickListener(this, 4);
        mCallback93 = new OnClickListener(this, 5);
        // Sets the full-invalidate flag so the first executeBindings also wires the chips and
        // strike-through, which run only under 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was not applied; the cast throws if the object has the wrong type.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewHolder == variableId) {
            setViewHolder((se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder) variable);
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
     * The 0x1 bit only triggers a rebind pass, since executeBindings checks no mask on it; clicks
     * read mViewHolder at click time, so a new holder takes effect without rebinding.
     */
    public void setViewHolder(@Nullable se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable CartBottomSheetFragment Controller) {
        this.mController = Controller;
    }
    public void setViewModel(@Nullable se.meldenia.scanandpay.data.model.domain.Row ViewModel) {
        // Setting bit 0x4 makes every Row-based value below be recomputed in the next pass, even
        // if the same Row is set again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setter that runs during this pass adds fresh
        // bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The Row is read once, so the whole pass uses one snapshot even if setViewModel runs at
        // the same time.
        Row viewModel = mViewModel;
        boolean viewModelIsGift = false;
        boolean viewModelIsHasExtraPrice = false;
        boolean viewModelIsWeightBased = false;
        boolean viewModelHasDiscounts = false;
        java.lang.String viewModelFormattedOrdinaryPrice = null;
        java.lang.String viewModelFormattedBrand = null;
        java.lang.String depositText = null;
        int brandVisibility = 0;
        int depositCostVisibility = 0;
        int descriptionVisibility = 0;
        int costVisibility = 0;
        int discountedCostTextColor = 0;

        // 0xc is the viewModel bit 0x4 or the full-invalidate bit 0x8, so a new Row or
        // invalidateAll recomputes this block.
        if ((dirtyFlags & 0xcL) != 0) {
            List<Addition> viewModelAdditions = null;
            List<Discount> viewModelDiscounts = null;
            Row.UnitType viewModelUnitType = null;
            java.lang.Integer viewModelTotalAdditionsDeposit = null;
            // With a null Row every local keeps its default: false flags and null strings, lists
            // and unit type.
            if (viewModel != null) {
                // read viewModel.additions
                viewModelAdditions = viewModel.getAdditions();
                // read viewModel.formattedOrdinaryPrice
                viewModelFormattedOrdinaryPrice = viewModel.getFormattedOrdinaryPrice();
                // read viewModel.discounts
                viewModelDiscounts = viewModel.getDiscounts();
                // read viewModel.isGift
                viewModelIsGift = viewModel.isGift();
                // read viewModel.unitType
                viewModelUnitType = viewModel.getUnitType();
                // read viewModel.hasExtraPrice
                viewModelIsHasExtraPrice = viewModel.getHasExtraPrice();
                // read viewModel.isWeightBased
                viewModelIsWeightBased = viewModel.isWeightBased();
                // read viewModel.totalAdditionsDeposit
                viewModelTotalAdditionsDeposit = viewModel.getTotalAdditionsDeposit();
                // read viewModel.formattedBrand
                viewModelFormattedBrand = viewModel.getFormattedBrand();
            }
            // Each flag adds one of a pair of branch bits to the local flags, which later lookups
            // test. Here a non-gift row sets 0x40000, and only then is the discounted price string
            // fetched.
            if ((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsGift) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // 0x2000 later builds the reduced-price description; both bits fall inside 0x3000, so
            // the per-quantity price after cut is fetched either way.
            if ((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsHasExtraPrice) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // 0x20 selects the weight-based title and 0x10 the plain title; both fall inside 0x30,
            // so the formatted name is fetched for either.
            if ((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsWeightBased) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // A null list yields false here, so hasAdditions becomes true and the deposit line is
            // shown; the same holds for a null discounts list and hasDiscounts.
            boolean viewModelAdditionsIsEmpty = viewModelAdditions != null ? viewModelAdditions.isEmpty() : false;
            boolean viewModelDiscountsIsEmpty = viewModelDiscounts != null ? viewModelDiscounts.isEmpty() : false;
            // A null unit type leaves this false, which hides the description (View.GONE).
            boolean viewModelUnitTypeAlwaysShowQuantity = false;
            if (viewModelUnitType != null) {
                // read viewModel.unitType.alwaysShowQuantity
                viewModelUnitTypeAlwaysShowQuantity = viewModelUnitType.getAlwaysShowQuantity();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if(viewModelUnitTypeAlwaysShowQuantity) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // The deposit string is built even when there are no additions; the view is then
            // hidden by depositCostVisibility.
            depositText = String.format(depositCost.getResources().getString(R.string.snp_scan_bottom_cart_brand_deposit), viewModelFormattedBrand, viewModelTotalAdditionsDeposit);
            // A null brand also counts as not empty: with a null Row, hasBrand is true and the
            // brand view is VISIBLE with null text.
            boolean viewModelFormattedBrandIsEmpty = viewModelFormattedBrand != null ? viewModelFormattedBrand.isEmpty() : false;
            boolean viewModelHasAdditions = !viewModelAdditionsIsEmpty;
            viewModelHasDiscounts = !viewModelDiscountsIsEmpty;
            descriptionVisibility = viewModelUnitTypeAlwaysShowQuantity ? View.VISIBLE : View.GONE;
            boolean viewModelHasBrand = !viewModelFormattedBrandIsEmpty;
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelHasAdditions) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelHasDiscounts) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelHasBrand) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Additions present → deposit shown; an empty list gives GONE.
            depositCostVisibility = viewModelHasAdditions ? View.VISIBLE : View.GONE;
            brandVisibility = viewModelHasBrand ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // the ordinary price is shown next to the discounted one for discounted or gift rows
            boolean showDiscount = viewModelHasDiscounts ? true : viewModelIsGift;
            if ((dirtyFlags & 0xcL) != 0) {
                if(showDiscount) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // Example: no discounts but a gift row gives showDiscount true, so the ordinary price
            // is VISIBLE and the discounted price is coloured snp_coopRed; with neither, cost is
            // GONE and the colour is snp_colorTextTitlePrimary.
            costVisibility = showDiscount ? View.VISIBLE : View.GONE;
            // The colour resource is resolved through the discountedCost view, so it follows that
            // view's context and theme.
            discountedCostTextColor = ViewDataBinding.getColorFromResource(discountedCost, showDiscount ? R.color.snp_coopRed : R.color.snp_colorTextTitlePrimary);
        }

        java.lang.String viewModelFormattedPriceAfterDiscountAndCut = null;
        // This runs only for non-gift rows, since gifts replace the price text with the gift
        // string below.
        if ((dirtyFlags & 0x40000L) != 0 && viewModel != null) {
            viewModelFormattedPriceAfterDiscountAndCut = viewModel.getFormattedPriceAfterDiscountAndCut();
        }
        java.lang.String viewModelFormattedPricePerQuantityAfterCut = null;
        if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
            viewModelFormattedPricePerQuantityAfterCut = viewModel.getFormattedPricePerQuantityAfterCut();
        }
        java.lang.String viewModelFormattedName = null;
        java.lang.String productTitle = null;
        // The name is needed by both titles; only the plain title is formatted here, under 0x10.
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewModel != null) {
                viewModelFormattedName = viewModel.getFormattedName();
            }
            if ((dirtyFlags & 0x10L) != 0) {
                productTitle = String.format(name.getResources().getString(R.string.snp_scan_bottom_cart_product_title), viewModelFormattedName);
            }
        }
        java.lang.String weightBasedProductTitle = null;
        // The weight-based title combines name and quantity, so the quantity is fetched only on
        // this branch.
        if ((dirtyFlags & 0x20L) != 0) {
            java.lang.String viewModelFormattedQuantity = viewModel != null ? viewModel.getFormattedQuantity() : null;
            weightBasedProductTitle = String.format(name.getResources().getString(R.string.snp_scan_bottom_cart_weight_based_product_title), viewModelFormattedName, viewModelFormattedQuantity);
        }
        java.lang.String reducedPriceDescription = null;
        // Under 0x2000 (extra price) the description shows the ordinary per-quantity price and the
        // price after cut together.
        if ((dirtyFlags & 0x2000L) != 0) {
            java.lang.String viewModelFormattedPricePerQuantity = viewModel != null ? viewModel.getFormattedPricePerQuantity() : null;
            reducedPriceDescription = String.format(description.getResources().getString(R.string.snp_scan_bottom_cart_description_reduced_price), viewModelFormattedPricePerQuantity, viewModelFormattedPricePerQuantityAfterCut);
        }
        java.lang.String nameText = null;
        java.lang.String descriptionText = null;
        java.lang.String discountedCostText = null;
        if ((dirtyFlags & 0xcL) != 0) {
            // The branch not taken is left null and was never built. Example: a weight-based row
            // sets 0x20, nameText is the weight title, and productTitle stays null.
            nameText = viewModelIsWeightBased ? weightBasedProductTitle : productTitle;
            descriptionText = viewModelIsHasExtraPrice ? reducedPriceDescription : viewModelFormattedPricePerQuantityAfterCut;
            // Gift rows show the snp_gift string instead of a price, matching the red colour
            // chosen above.
            discountedCostText = viewModelIsGift ? discountedCost.getResources().getString(R.string.snp_gift) : viewModelFormattedPriceAfterDiscountAndCut;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Name and description go through setHtmlStyledText, so their format strings may carry
            // markup; the other texts are set through setTextIfChanged.
            TextViewBindings.setTextIfChanged(this.brand, viewModelFormattedBrand);
            this.brand.setVisibility(brandVisibility);
            TextViewBindings.setTextIfChanged(this.cost, viewModelFormattedOrdinaryPrice);
            this.cost.setVisibility(costVisibility);
            TextViewBindings.setTextIfChanged(this.depositCost, depositText);
            this.depositCost.setVisibility(depositCostVisibility);
            BindingAdaptersKt.setHtmlStyledText(this.description, descriptionText);
            this.description.setVisibility(descriptionVisibility);
            TextViewBindings.setTextIfChanged(this.discountedCost, discountedCostText);
            this.discountedCost.setTextColor(discountedCostTextColor);
            BindingAdaptersKt.setHtmlStyledText(this.name, nameText);
        }
        // These values do not depend on any variable, so they are applied only on a full
        // invalidate. The chips map to ids as egg 1, milk 2, fish 3, soy 4, peanuts 5, tree nuts
        // 6, gluten 7.
        if ((dirtyFlags & 0x8L) != 0) {
            this.chipEgg.setOnClickListener(mCallback89);
            this.chipFish.setOnClickListener(mCallback91);
            this.chipGluten.setOnClickListener(mCallback95);
            this.chipMilk.setOnClickListener(mCallback90);
            this.chipPeanuts.setOnClickListener(mCallback93);
            this.chipSoy.setOnClickListener(mCallback92);
            this.chipTreeNuts.setOnClickListener(mCallback94);
            BindingAdaptersKt.setStrikeThrough(this.cost, true);
            BindingAdaptersKt.setStrikeThrough(this.name, true);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 6 comes from the tree-nuts chip.
            case 6: {
                // viewHolder
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.contentLabelClicked();
                }
                break;
            }
            // Source 2 comes from the milk chip.
            case 2: {
                // viewHolder
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.contentLabelClicked();
                }
                break;
            }
            // Source 7 comes from the gluten chip.
            case 7: {
                // viewHolder
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.contentLabelClicked();
                }
                break;
            }
            // Source 3 comes from the fish chip.
            case 3: {
                // viewHolder
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.contentLabelClicked();
                }
                break;
            }
            // Source 1 comes from the egg chip.
            case 1: {
                // viewHolder
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.contentLabelClicked();
                }
                break;
            }
            // Source 4 comes from the soy chip.
            case 4: {
                // viewHolder
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.contentLabelClicked();
                }
                break;
            }
            // Source 5 comes from the peanuts chip.
            case 5: {
                // viewHolder
                se.meldenia.scanandpay.ui.scan.cart.components.adapter2.DeletedRowViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;



                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {




                    viewHolder.contentLabelClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
