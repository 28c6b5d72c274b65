/*
 * Keeps the select-offer screen's views in step with four bound variables: a checkout view model,
 * a receipt view model, an offer view model and a fragment controller. Each setter or observed
 * LiveData change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits, reads only the LiveData values the set bits touch, and works out visibility,
 * text, enabled state and tint. It writes only to the views whose inputs changed. Four click
 * callbacks, made once in the constructor, route clicks back to the controller through
 * _internalCallbackOnClick. The included loading-indicator binding shares the dirty checks, the
 * lifecycle owner and the execution pass.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.views.ColorBindings;
import app.binding.views.TextViewBindings;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.meldenia.scanandpay.data.model.domain.Receipt;
import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel;
import se.meldenia.scanandpay.ui.checkout.waiting.offer.SelectOfferFragment;
import se.meldenia.scanandpay.ui.shared.viewmodels.OfferViewModel;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;
import se.meldenia.scanandpay.util.components.CombinedLiveData;

/**
 * Implements OnClickListener.Listener so that each of the four callbacks, built with its own
 * source id, calls back into _internalCallbackOnClick on this instance.
 */
public class SnpFragmentSelectOfferBindingImpl extends SnpFragmentSelectOfferBinding implements OnClickListener.Listener {

    /**
     * Describes the one included layout. The loading indicator is nested in the root layout (slot
     * 0) and sits at slot 20 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to the bindings-array slots 21–32. These views are found by id and handed to
     * the base class, but no expression in executeBindings writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * These four constraint groups live only here, not in the base class. They are shown or hidden
     * as a whole: discount rows, gift-card sum, integer discount and placeholder.
     */
    private final Group discountAsIntGroup;
    private final Group discountsGroup;
    /**
     * Click listeners with source ids 1–4. They are created once and attached only on a full
     * invalidate, because they do not depend on any bound variable.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    /**
     * Guarded by synchronized(this). Bits 0–12 match the local field ids of observed LiveData and
     * the included binding, bits 13–16 the four variables, and bit 17 (0x20000) means rebind
     * everything. Higher bits are set only on the local copy inside executeBindings, to record
     * which branch of a condition was taken.
     */
    private long mDirtyFlags;
    private final Group giftCardsSumGroup;
    private final Group placeholderGroup;

    static {
        // 33 is the total number of slots in the bindings array: root, bound views, included
        // layout and id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, new String[]{"snp_view_loading_indicator"}, new int[]{20}, new int[]{R.layout.snp_view_loading_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 21);
        sViewsWithIds.put(R.id.guideline_end, 22);
        sViewsWithIds.put(R.id.guideline_top, 23);
        sViewsWithIds.put(R.id.input_cardview, 24);
        sViewsWithIds.put(R.id.top_gradient, 25);
        sViewsWithIds.put(R.id.bottom_gradient, 26);
        sViewsWithIds.put(R.id.select_offer_checkout_container, 27);
        sViewsWithIds.put(R.id.select_offer_confirm_checkout_total_discount, 28);
        sViewsWithIds.put(R.id.select_offer_confirm_checkout_discount, 29);
        sViewsWithIds.put(R.id.select_offer_confirm_checkout_gift_card, 30);
        sViewsWithIds.put(R.id.select_offer_checkout_info_space, 31);
        sViewsWithIds.put(R.id.select_offer_confirm_checkout_payment, 32);
    }

    /**
     * Collects every tagged or id-carrying view under root into a 33-slot array in one tree walk,
     * then passes it to the private constructor.
     */
    public SnpFragmentSelectOfferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 13 to the base class as the number of local field ids (0–12) that onFieldChange can
     * receive. It then casts each array slot to the view type the base class expects, using the
     * slot numbers fixed in the static block.
     */
    private SnpFragmentSelectOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13, (MaterialButton) bindings[6], (View) bindings[26], (TextInputLayout) bindings[3], (ImageView) bindings[4], (Guideline) bindings[22], (Guideline) bindings[21], (Guideline) bindings[23], (CardView) bindings[24], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[27], (Space) bindings[31], (ImageView) bindings[9], (TextView) bindings[17], (TextView) bindings[29], (TextView) bindings[11], (TextView) bindings[30], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[32], (TextView) bindings[28], (TextView) bindings[10], (MaterialButton) bindings[18], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[8], (SnpViewLoadingIndicatorBinding) bindings[20], (RecyclerView) bindings[7], (View) bindings[25]);
        // All bits stay set during construction until invalidateAll below replaces them with the
        // single full-rebind bit.
        this.mDirtyFlags = -1;
        // Clears the binding tags on the bound views so the layout tags do not remain on the live
        // views.
        this.addGiftCardButton.setTag(null);
        this.giftCardInputField.setTag(null);
        this.giftCardInputIcon.setTag(null);
        this.layout.setTag(null);
        this.discountsGroup = (Group) bindings[13];
        this.discountsGroup.setTag(null);
        this.giftCardsSumGroup = (Group) bindings[14];
        this.giftCardsSumGroup.setTag(null);
        this.discountAsIntGroup = (Group) bindings[15];
        this.discountAsIntGroup.setTag(null);
        this.placeholderGroup = (Group) bindings[19];
        this.placeholderGroup.setTag(null);
        this.selectOfferClose.setTag(null);
        this.selectOfferConfirmCheckoutCost.setTag(null);
        this.selectOfferConfirmCheckoutDiscountAmount.setTag(null);
        this.selectOfferConfirmCheckoutGiftCardAmount.setTag(null);
        this.selectOfferConfirmCheckoutNumberOfProducts.setTag(null);
        this.selectOfferConfirmCheckoutTotalDiscountAmount.setTag(null);
        this.selectOfferConfirmPaymentButton.setTag(null);
        this.selectOfferGiftCardSubtitle.setTag(null);
        this.selectOfferGiftCardTitle.setTag(null);
        this.selectOfferGiftCardTopSubtitle.setTag(null);
        this.selectOfferPlaceholder.setTag(null);
        // Registers the included loading indicator as a child, so its changes reach onFieldChange
        // with local id 2.
        setContainedBinding(this.selectOfferProgress);
        this.selectOfferRecyclerView.setTag(null);
        setRootTag(root);
        // The source ids given here decide which controller method _internalCallbackOnClick calls:
        // 1 icon, 2 add gift card, 3 close, 4 confirm payment.
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 131072;
        }
        this.selectOfferProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.selectOfferProgress.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsEditingGiftCard((MutableLiveData) object, fieldId);
            case 1:
                return onChangeCheckoutViewModelCheckoutInProgress((MutableLiveData) object, fieldId);
            case 2:
                return onChangeSelectOfferProgress((SnpViewLoadingIndicatorBinding) object, fieldId);
            case 3:
                return onChangeReceiptViewModelTotalCost((CombinedLiveData) object, fieldId);
            case 4:
                return onChangeReceiptViewModelGiftCard((CombinedLiveData) object, fieldId);
            case 5:
                return onChangeReceiptViewModelNumberOfProducts((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelIsLoading((MutableLiveData) object, fieldId);
            case 7:
                return onChangeReceiptViewModelHasDiscounts((CombinedLiveData) object, fieldId);
            case 8:
                return onChangeReceiptViewModelDiscount((LiveData) object, fieldId);
            case 9:
                return onChangeReceiptViewModelDiscountAsInt((LiveData) object, fieldId);
            case 10:
                return onChangeReceiptViewModelNumberOfProductsAsInt((LiveData) object, fieldId);
            case 11:
                return onChangeReceiptViewModelGiftCardsSum((LiveData) object, fieldId);
            case 12:
                return onChangeReceiptViewModelTotalDiscount((CombinedLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each onChange handler marks its own bit only when the whole object changed (BR._all). Any
     * other field id returns false, so no rebind is scheduled for it.
     */
    private boolean onChangeViewModelIsEditingGiftCard(MutableLiveData<Boolean> ViewModelIsEditingGiftCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckoutViewModelCheckoutInProgress(MutableLiveData<Boolean> CheckoutViewModelCheckoutInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectOfferProgress(SnpViewLoadingIndicatorBinding SelectOfferProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelTotalCost(CombinedLiveData<Receipt, Integer, String> ReceiptViewModelTotalCost, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelGiftCard(CombinedLiveData<Receipt, Integer, String> ReceiptViewModelGiftCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelNumberOfProducts(LiveData<String> ReceiptViewModelNumberOfProducts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelHasDiscounts(CombinedLiveData<Receipt, Integer, Boolean> ReceiptViewModelHasDiscounts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelDiscount(LiveData<String> ReceiptViewModelDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelDiscountAsInt(LiveData<Integer> ReceiptViewModelDiscountAsInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelNumberOfProductsAsInt(LiveData<Integer> ReceiptViewModelNumberOfProductsAsInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelGiftCardsSum(LiveData<Integer> ReceiptViewModelGiftCardsSum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptViewModelTotalDiscount(CombinedLiveData<Receipt, Integer, String> ReceiptViewModelTotalDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setController(SelectOfferFragment Controller) {
        this.mController = Controller;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    public void setReceiptViewModel(ReceiptViewModel ReceiptViewModel) {
        this.mReceiptViewModel = ReceiptViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(BR.receiptViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OfferViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.selectOfferProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.checkoutViewModel == variableId) {
            setCheckoutViewModel((CheckoutWaitingForPaymentViewModel) variable);
        } else if (BR.receiptViewModel == variableId) {
            setReceiptViewModel((ReceiptViewModel) variable);
        } else if (BR.controller == variableId) {
            setController((SelectOfferFragment) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((OfferViewModel) variable);
        }
        return true;
    }

    @Override
    public void setCheckoutViewModel(CheckoutWaitingForPaymentViewModel CheckoutViewModel) {
        this.mCheckoutViewModel = CheckoutViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.checkoutViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and zeroes them under the lock. A change that arrives while views are
        // being written sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CheckoutWaitingForPaymentViewModel checkoutViewModel = this.mCheckoutViewModel;
        ReceiptViewModel receiptViewModel = this.mReceiptViewModel;
        OfferViewModel viewModel = this.mViewModel;
        // Mask 0x22002 covers bit 1 (checkoutInProgress changed), bit 13 (new checkout view model)
        // and bit 17 (full rebind).
        long checkoutDirtyFlags = dirtyFlags & 0x22002L;
        Boolean checkoutInProgressValue;
        LiveData checkoutInProgress;
        boolean checkoutInProgressUnbox;
        int placeholderVisibility;
        if (checkoutDirtyFlags != 0L) {
            if (checkoutViewModel != null) {
                checkoutInProgress = checkoutViewModel.getCheckoutInProgress();
            } else {
                checkoutInProgress = null;
            }
            // Moves the observer in slot 1 to the current LiveData. Passing null, when there is no
            // view model, stops observing the old one.
            updateLiveDataRegistration(1, checkoutInProgress);
            if (checkoutInProgress != null) {
                checkoutInProgressValue = (Boolean) checkoutInProgress.getValue();
            } else {
                checkoutInProgressValue = null;
            }
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
            // counts as no checkout in progress.
            checkoutInProgressUnbox = ViewDataBinding.safeUnbox(checkoutInProgressValue);
            if (checkoutDirtyFlags != 0L) {
                if (checkoutInProgressUnbox) {
                    // Bit 21 or bit 20 records the branch taken, true or false, for the rest of
                    // the pass.
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // The placeholder is hidden while checkout is in progress. For example, a value of
            // true gives 8 (GONE) and false or null gives 0 (VISIBLE).
            if (checkoutInProgressUnbox) {
                placeholderVisibility = 8;
            } else {
                placeholderVisibility = 0;
            }
        } else {
            placeholderVisibility = 0;
            checkoutInProgressUnbox = false;
            checkoutInProgress = null;
            checkoutInProgressValue = null;
        }
        int giftCardsSumVisibility;
        boolean singleProduct;
        int discountsVisibility;
        String giftCardValue;
        String totalDiscountValue;
        String discountValue;
        String confirmPaymentButtonText;
        String totalCostValue;
        int discountAsIntVisibility;
        // Mask 0x25fb8 is the union of every receipt LiveData bit (3–5 and 7–11) with bits 14 and
        // 17. None of the receipt values is read unless one of them is set.
        if ((dirtyFlags & 0x25fb8L) != 0L) {
            if ((dirtyFlags & 0x24008L) != 0L) {
                LiveData totalCost;
                if (receiptViewModel != null) {
                    totalCost = receiptViewModel.getTotalCost();
                } else {
                    totalCost = null;
                }
                updateLiveDataRegistration(3, totalCost);
                if (totalCost != null) {
                    totalCostValue = (String) totalCost.getValue();
                } else {
                    totalCostValue = null;
                }
                // The total cost string is inserted into the finish-price resource pattern. It
                // becomes the confirm button's label, while the raw total goes to the cost view.
                confirmPaymentButtonText = String.format(this.selectOfferConfirmPaymentButton.getResources()
                        .getString(R.string.snp_checkout_payment_selection_finish_price), totalCostValue);
            } else {
                confirmPaymentButtonText = null;
                totalCostValue = null;
            }
            if ((dirtyFlags & 0x24010L) != 0L) {
                LiveData giftCard;
                if (receiptViewModel != null) {
                    giftCard = receiptViewModel.getGiftCard();
                } else {
                    giftCard = null;
                }
                updateLiveDataRegistration(4, giftCard);
                if (giftCard != null) {
                    giftCardValue = (String) giftCard.getValue();
                } else {
                    giftCardValue = null;
                }
            } else {
                giftCardValue = null;
            }
            long hasDiscountsDirtyFlags = dirtyFlags & 0x24080L;
            if (hasDiscountsDirtyFlags != 0L) {
                LiveData hasDiscounts;
                if (receiptViewModel != null) {
                    hasDiscounts = receiptViewModel.getHasDiscounts();
                } else {
                    hasDiscounts = null;
                }
                updateLiveDataRegistration(7, hasDiscounts);
                // A null LiveData or a null value unboxes to false, which hides the discounts
                // group.
                boolean hasDiscountsUnbox = ViewDataBinding.safeUnbox(hasDiscounts != null ? (Boolean) hasDiscounts.getValue() : null);
                if (hasDiscountsDirtyFlags != 0L) {
                    // Bits 25/24 record whether discounts were present.
                    dirtyFlags |= hasDiscountsUnbox ? 33554432L : 16777216L;
                }
                if (!hasDiscountsUnbox) {
                    discountsVisibility = 8;
                } else {
                    discountsVisibility = 0;
                }
            } else {
                discountsVisibility = 0;
            }
            if ((dirtyFlags & 0x24100L) != 0L) {
                LiveData<String> discount;
                if (receiptViewModel != null) {
                    discount = receiptViewModel.getDiscount();
                } else {
                    discount = null;
                }
                updateLiveDataRegistration(8, discount);
                if (discount != null) {
                    discountValue = discount.getValue();
                } else {
                    discountValue = null;
                }
            } else {
                discountValue = null;
            }
            long discountAsIntDirtyFlags = dirtyFlags & 0x24200L;
            if (discountAsIntDirtyFlags != 0L) {
                LiveData<Integer> discountAsInt;
                if (receiptViewModel != null) {
                    discountAsInt = receiptViewModel.getDiscountAsInt();
                } else {
                    discountAsInt = null;
                }
                updateLiveDataRegistration(9, discountAsInt);
                // Treats the integer discount as present only when it is above zero. For example,
                // null unboxes to 0, so 0 > 0 is false and the group gets 8 (GONE).
                boolean hasDiscountAsInt = ViewDataBinding.safeUnbox(discountAsInt != null ? discountAsInt.getValue() : null) > 0;
                if (discountAsIntDirtyFlags != 0L) {
                    dirtyFlags |= hasDiscountAsInt ? 140737488355328L : 70368744177664L;
                }
                if (!hasDiscountAsInt) {
                    discountAsIntVisibility = 8;
                } else {
                    discountAsIntVisibility = 0;
                }
            } else {
                discountAsIntVisibility = 0;
            }
            long numberOfProductsAsIntDirtyFlags = dirtyFlags & 0x24420L;
            if (numberOfProductsAsIntDirtyFlags != 0L) {
                LiveData<Integer> numberOfProductsAsInt;
                if (receiptViewModel != null) {
                    numberOfProductsAsInt = receiptViewModel.getNumberOfProductsAsInt();
                } else {
                    numberOfProductsAsInt = null;
                }
                updateLiveDataRegistration(10, numberOfProductsAsInt);
                // Exactly one product picks the singular text and any other count, including 0 or
                // null, picks the plural. Bits 29 and 28 carry that choice to where the texts are
                // formatted.
                singleProduct = ViewDataBinding.safeUnbox(numberOfProductsAsInt != null ? numberOfProductsAsInt.getValue() : null) == 1;
                if (numberOfProductsAsIntDirtyFlags != 0L) {
                    if (singleProduct) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                singleProduct = false;
            }
            long giftCardsSumDirtyFlags = dirtyFlags & 0x24800L;
            if (giftCardsSumDirtyFlags != 0L) {
                LiveData<Integer> giftCardsSum;
                if (receiptViewModel != null) {
                    giftCardsSum = receiptViewModel.getGiftCardsSum();
                } else {
                    giftCardsSum = null;
                }
                updateLiveDataRegistration(11, giftCardsSum);
                // The gift-card sum group is shown only for a positive sum. A sum of 0, or no
                // LiveData, gives 8 (GONE).
                boolean hasGiftCards = ViewDataBinding.safeUnbox(giftCardsSum != null ? giftCardsSum.getValue() : null) > 0;
                if (giftCardsSumDirtyFlags != 0L) {
                    dirtyFlags |= hasGiftCards ? 549755813888L : 274877906944L;
                }
                if (!hasGiftCards) {
                    giftCardsSumVisibility = 8;
                } else {
                    giftCardsSumVisibility = 0;
                }
            } else {
                giftCardsSumVisibility = 0;
            }
            if ((dirtyFlags & 0x25000L) != 0L) {
                LiveData totalDiscount;
                if (receiptViewModel != null) {
                    totalDiscount = receiptViewModel.getTotalDiscount();
                } else {
                    totalDiscount = null;
                }
                updateLiveDataRegistration(12, totalDiscount);
                if (totalDiscount != null) {
                    totalDiscountValue = (String) totalDiscount.getValue();
                } else {
                    totalDiscountValue = null;
                }
            } else {
                totalDiscountValue = null;
            }
        } else {
            singleProduct = false;
            giftCardsSumVisibility = 0;
            discountAsIntVisibility = 0;
            totalDiscountValue = null;
            discountsVisibility = 0;
            discountValue = null;
            confirmPaymentButtonText = null;
            giftCardValue = null;
            totalCostValue = null;
        }
        int addGiftCardButtonVisibility;
        boolean confirmPaymentButtonEnabled;
        int confirmPaymentButtonColor;
        boolean viewModelIsLoadingUnbox;
        boolean notLoading;
        int giftCardInputIconVisibility;
        Boolean isEditingGiftCardValue;
        LiveData isEditingGiftCard;
        boolean isEditingGiftCardUnbox;
        // Mask 0x32043 adds bits 0, 1 and 6 to the offer view model and full-rebind bits. The
        // checkout bit 1 is included because the list and title visibility further down combine
        // editing and loading with checkout state.
        if ((dirtyFlags & 0x32043L) != 0L) {
            if ((dirtyFlags & 0x32003L) != 0L) {
                if (viewModel != null) {
                    isEditingGiftCard = viewModel.isEditingGiftCard();
                } else {
                    isEditingGiftCard = null;
                }
                updateLiveDataRegistration(0, isEditingGiftCard);
                if (isEditingGiftCard != null) {
                    isEditingGiftCardValue = (Boolean) isEditingGiftCard.getValue();
                } else {
                    isEditingGiftCardValue = null;
                }
                isEditingGiftCardUnbox = ViewDataBinding.safeUnbox(isEditingGiftCardValue);
                // Bits 31/30 and 49/48 record whether gift-card editing is on, for the add-button
                // and input-icon visibilities.
                if ((dirtyFlags & 0x30001L) != 0L) {
                    long flags;
                    long extraFlags;
                    if (isEditingGiftCardUnbox) {
                        flags = dirtyFlags | 0x80000000L;
                        extraFlags = 562949953421312L;
                    } else {
                        flags = dirtyFlags | 0x40000000L;
                        extraFlags = 281474976710656L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                if ((dirtyFlags & 0x32003L) != 0L) {
                    // Bits 33/32 record editing for the title condition. Bit 32 (not editing)
                    // later makes the code read checkoutInProgress at 808.
                    dirtyFlags |= isEditingGiftCardUnbox ? 8589934592L : 4294967296L;
                }
                // While editing, the add button and subtitle show and the input icon hides. When
                // not editing it is the reverse: for example, false gives add button 8 and icon 0.
                if ((dirtyFlags & 0x30001L) != 0L) {
                    if (isEditingGiftCardUnbox) {
                        addGiftCardButtonVisibility = 0;
                    } else {
                        addGiftCardButtonVisibility = 8;
                    }
                    if (isEditingGiftCardUnbox) {
                        giftCardInputIconVisibility = 8;
                    } else {
                        giftCardInputIconVisibility = 0;
                    }
                } else {
                    addGiftCardButtonVisibility = 0;
                    giftCardInputIconVisibility = 0;
                }
            } else {
                isEditingGiftCard = null;
                isEditingGiftCardValue = null;
                isEditingGiftCardUnbox = false;
                addGiftCardButtonVisibility = 0;
                giftCardInputIconVisibility = 0;
            }
            LiveData isLoading;
            if (viewModel != null) {
                isLoading = viewModel.isLoading();
            } else {
                isLoading = null;
            }
            updateLiveDataRegistration(6, isLoading);
            // The loading state is read whenever this group is dirty, because it feeds the
            // progress indicator, list visibility, button enabling and button tint.
            viewModelIsLoadingUnbox = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
            if ((dirtyFlags & 0x32043L) != 0L) {
                if (viewModelIsLoadingUnbox) {
                    // Bit 22 (not loading) is what makes the code read isEditingGiftCard again
                    // further down, for the "loading or editing" condition.
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                long flags;
                long extraFlags;
                if (viewModelIsLoadingUnbox) {
                    flags = dirtyFlags | 0x800000000L;
                    extraFlags = 2199023255552L;
                } else {
                    flags = dirtyFlags | 0x400000000L;
                    extraFlags = 1099511627776L;
                }
                dirtyFlags = flags | extraFlags;
            }
            // Bit 42 is set when loading is false and the progress mask is dirty. It makes the
            // code fetch checkoutInProgress further down, because progress then depends on that
            // value.
            if ((dirtyFlags & 0x32042L) != 0L) {
                if (viewModelIsLoadingUnbox) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                boolean loadingInverted = !viewModelIsLoadingUnbox;
                notLoading = !viewModelIsLoadingUnbox;
                // The button tint comes from one of two colour resources, picked by the loading
                // state and resolved against the button's context.
                confirmPaymentButtonColor = ViewDataBinding.getColorFromResource(this.selectOfferConfirmPaymentButton,
                        viewModelIsLoadingUnbox ? R.color.snp_cancelGray : R.color.snp_forestGreen);
                // The confirm button is enabled and clickable only when not loading.
                confirmPaymentButtonEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(loadingInverted));
            } else {
                confirmPaymentButtonColor = 0;
                confirmPaymentButtonEnabled = false;
                notLoading = false;
            }
        } else {
            notLoading = false;
            confirmPaymentButtonEnabled = false;
            giftCardInputIconVisibility = 0;
            addGiftCardButtonVisibility = 0;
            viewModelIsLoadingUnbox = false;
            isEditingGiftCard = null;
            isEditingGiftCardValue = null;
            confirmPaymentButtonColor = 0;
            isEditingGiftCardUnbox = false;
        }
        // Evaluates the right side of "loading or editing" only when loading was false. If
        // viewModel is null, the LiveData found earlier, or null, is kept, and a null LiveData
        // falls back to the value read before.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (viewModel != null) {
                isEditingGiftCard = viewModel.isEditingGiftCard();
            }
            updateLiveDataRegistration(0, isEditingGiftCard);
            isEditingGiftCardUnbox = ViewDataBinding.safeUnbox(isEditingGiftCard != null ? (Boolean) isEditingGiftCard.getValue() : isEditingGiftCardValue);
            if ((dirtyFlags & 0x30001L) != 0L) {
                long flags;
                long extraFlags;
                if (isEditingGiftCardUnbox) {
                    flags = dirtyFlags | 0x80000000L;
                    extraFlags = 562949953421312L;
                } else {
                    flags = dirtyFlags | 0x40000000L;
                    extraFlags = 281474976710656L;
                }
                dirtyFlags = flags | extraFlags;
            }
            if ((dirtyFlags & 0x32003L) != 0L) {
                dirtyFlags |= isEditingGiftCardUnbox ? 8589934592L : 4294967296L;
            }
        }
        // When not loading, progress visibility depends on checkoutInProgress, so its value is
        // fetched here even if the checkout mask at 369 was clean.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (checkoutViewModel != null) {
                checkoutInProgress = checkoutViewModel.getCheckoutInProgress();
            }
            updateLiveDataRegistration(1, checkoutInProgress);
            if (checkoutInProgress != null) {
                checkoutInProgressValue = (Boolean) checkoutInProgress.getValue();
            }
            checkoutInProgressUnbox = ViewDataBinding.safeUnbox(checkoutInProgressValue);
            if ((dirtyFlags & 0x22002L) != 0L) {
                if (checkoutInProgressUnbox) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        String singularProductsText;
        int recyclerViewVisibility;
        String numberOfProductsText;
        // Runs only when bit 28 or 29 was set by the product-count step. The products string is
        // read just once and then formatted with the singular or the plural pattern.
        if ((dirtyFlags & 0x30000000L) != 0L) {
            LiveData<String> numberOfProducts;
            if (receiptViewModel != null) {
                numberOfProducts = receiptViewModel.getNumberOfProducts();
            } else {
                numberOfProducts = null;
            }
            updateLiveDataRegistration(5, numberOfProducts);
            String numberOfProductsValue;
            if (numberOfProducts != null) {
                numberOfProductsValue = numberOfProducts.getValue();
            } else {
                numberOfProductsValue = null;
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                singularProductsText = String.format(this.selectOfferConfirmCheckoutNumberOfProducts.getResources()
                        .getString(R.string.snp_checkout_amount_of_products_singular), numberOfProductsValue);
            } else {
                singularProductsText = null;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                // recyclerViewVisibility starts at 0 on every path. Only the list-visibility step
                // at 838 can change it, to 8.
                recyclerViewVisibility = 0;
                numberOfProductsText = String.format(this.selectOfferConfirmCheckoutNumberOfProducts.getResources()
                        .getString(R.string.snp_checkout_amount_of_products_plural), numberOfProductsValue);
            } else {
                recyclerViewVisibility = 0;
                numberOfProductsText = null;
            }
        } else {
            recyclerViewVisibility = 0;
            numberOfProductsText = null;
            singularProductsText = null;
        }
        long recyclerDirtyFlags = dirtyFlags & 0x32043L;
        boolean loadingOrEditingGiftCard;
        // True when loading or when editing a gift card. Editing is read only if loading was
        // false, as the step at 692 supplies.
        if (recyclerDirtyFlags != 0L) {
            if (viewModelIsLoadingUnbox) {
                loadingOrEditingGiftCard = true;
            } else {
                loadingOrEditingGiftCard = isEditingGiftCardUnbox;
            }
            if (recyclerDirtyFlags != 0L) {
                dirtyFlags |= loadingOrEditingGiftCard ? 137438953472L : 68719476736L;
            }
        } else {
            loadingOrEditingGiftCard = false;
        }
        // With the product group dirty, the singular text replaces the plural one for a count of
        // exactly 1. For example, a count of 3 keeps the plural string set at 756.
        if ((dirtyFlags & 0x24420L) != 0L) {
            if (singleProduct) {
                numberOfProductsText = singularProductsText;
            }
        } else {
            numberOfProductsText = null;
        }
        long progressDirtyFlags = dirtyFlags & 0x32042L;
        int progressVisibility;
        // The progress indicator shows while loading or while checkout is in progress. When both
        // are false it gets 8 (GONE).
        if (progressDirtyFlags != 0L) {
            boolean loadingOrCheckoutInProgress;
            if (viewModelIsLoadingUnbox) {
                loadingOrCheckoutInProgress = true;
            } else {
                loadingOrCheckoutInProgress = checkoutInProgressUnbox;
            }
            if (progressDirtyFlags != 0L) {
                dirtyFlags |= loadingOrCheckoutInProgress ? 134217728L : 67108864L;
            }
            if (!loadingOrCheckoutInProgress) {
                progressVisibility = 8;
            } else {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        // Bits 32 (not editing) and 36 (neither loading nor editing) both mean the result now
        // depends on checkoutInProgress. The value is fetched from the view model again, with the
        // earlier value as a fallback.
        if ((dirtyFlags & 0x1100000000L) != 0L) {
            if (checkoutViewModel != null) {
                checkoutInProgress = checkoutViewModel.getCheckoutInProgress();
            }
            updateLiveDataRegistration(1, checkoutInProgress);
            checkoutInProgressUnbox = ViewDataBinding.safeUnbox(checkoutInProgress != null ? (Boolean) checkoutInProgress.getValue() : checkoutInProgressValue);
            if ((dirtyFlags & 0x22002L) != 0L) {
                dirtyFlags |= checkoutInProgressUnbox ? 2097152L : 1048576L;
            }
        }
        long giftCardTitleDirtyFlags = dirtyFlags & 0x32003L;
        int giftCardTitleVisibility;
        // Gift-card title and top subtitle hide when editing or when checkout is in progress. For
        // example, editing false and checkout true give 8.
        if (giftCardTitleDirtyFlags != 0L) {
            boolean editingOrCheckoutInProgress;
            if (isEditingGiftCardUnbox) {
                editingOrCheckoutInProgress = true;
            } else {
                editingOrCheckoutInProgress = checkoutInProgressUnbox;
            }
            if (giftCardTitleDirtyFlags != 0L) {
                dirtyFlags |= editingOrCheckoutInProgress ? 35184372088832L : 17592186044416L;
            }
            if (editingOrCheckoutInProgress) {
                giftCardTitleVisibility = 8;
            } else {
                giftCardTitleVisibility = 0;
            }
        } else {
            giftCardTitleVisibility = 0;
        }
        long recyclerVisibilityDirtyFlags = dirtyFlags & 0x32043L;
        // checkoutInProgressUnbox is reused here to hold "loading, editing or checkout in
        // progress". If any of them is true the list is hidden, otherwise it stays at 0 (VISIBLE).
        if (recyclerVisibilityDirtyFlags != 0L) {
            if (loadingOrEditingGiftCard) {
                checkoutInProgressUnbox = true;
            }
            if (recyclerVisibilityDirtyFlags != 0L) {
                dirtyFlags |= checkoutInProgressUnbox ? 524288L : 262144L;
            }
            if (checkoutInProgressUnbox) {
                recyclerViewVisibility = 8;
            }
        }
        // The add button and input field are enabled only when not loading. The confirm button's
        // click listener is set together with its clickable state.
        if ((dirtyFlags & 0x30040L) != 0L) {
            this.addGiftCardButton.setEnabled(notLoading);
            this.giftCardInputField.setEnabled(notLoading);
            ViewBindingAdapter.setOnClick(this.selectOfferConfirmPaymentButton, this.mCallback4, confirmPaymentButtonEnabled);
            // setBackgroundTintList needs API 21 or later, so older devices keep the button's
            // default background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.selectOfferConfirmPaymentButton.setBackgroundTintList(ColorBindings.toColorStateList(confirmPaymentButtonColor));
            }
        }
        // Listeners depend on no variable, so they are attached only on a full rebind (bit 17).
        if ((0x20000L & dirtyFlags) != 0L) {
            this.addGiftCardButton.setOnClickListener(this.mCallback2);
            this.giftCardInputIcon.setOnClickListener(this.mCallback1);
            this.selectOfferClose.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            this.addGiftCardButton.setVisibility(addGiftCardButtonVisibility);
            this.giftCardInputIcon.setVisibility(giftCardInputIconVisibility);
            // The subtitle shares the add button's visibility, so both appear only while editing a
            // gift card.
            this.selectOfferGiftCardSubtitle.setVisibility(addGiftCardButtonVisibility);
        }
        if ((dirtyFlags & 0x24080L) != 0L) {
            this.discountsGroup.setVisibility(discountsVisibility);
        }
        if ((0x24800L & dirtyFlags) != 0L) {
            this.giftCardsSumGroup.setVisibility(giftCardsSumVisibility);
        }
        if ((dirtyFlags & 0x24200L) != 0L) {
            this.discountAsIntGroup.setVisibility(discountAsIntVisibility);
        }
        if ((0x22002L & dirtyFlags) != 0L) {
            // The placeholder group and the placeholder view take the same value, so they appear
            // and hide together.
            this.placeholderGroup.setVisibility(placeholderVisibility);
            this.selectOfferPlaceholder.setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0x24008L) != 0L) {
            TextViewBindings.setTextIfChanged(this.selectOfferConfirmCheckoutCost, totalCostValue);
            TextViewBindings.setTextIfChanged(this.selectOfferConfirmPaymentButton, confirmPaymentButtonText);
        }
        if ((dirtyFlags & 0x24100L) != 0L) {
            TextViewBindings.setTextIfChanged(this.selectOfferConfirmCheckoutDiscountAmount, discountValue);
        }
        if ((dirtyFlags & 0x24010L) != 0L) {
            TextViewBindings.setTextIfChanged(this.selectOfferConfirmCheckoutGiftCardAmount, giftCardValue);
        }
        if ((dirtyFlags & 0x24420L) != 0L) {
            TextViewBindings.setTextIfChanged(this.selectOfferConfirmCheckoutNumberOfProducts, numberOfProductsText);
        }
        if ((0x25000L & dirtyFlags) != 0L) {
            TextViewBindings.setTextIfChanged(this.selectOfferConfirmCheckoutTotalDiscountAmount, totalDiscountValue);
        }
        if ((dirtyFlags & 0x32003L) != 0L) {
            this.selectOfferGiftCardTitle.setVisibility(giftCardTitleVisibility);
            this.selectOfferGiftCardTopSubtitle.setVisibility(giftCardTitleVisibility);
        }
        if ((dirtyFlags & 0x32042L) != 0L) {
            // Visibility is set on the included layout's root view, which hides or shows the whole
            // indicator.
            this.selectOfferProgress.getRoot().setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x32043L) != 0L) {
            this.selectOfferRecyclerView.setVisibility(recyclerViewVisibility);
        }
        // Runs the included binding's own pending work inside this pass, after this layout's views
        // are updated.
        ViewDataBinding.executeBindingsOn(this.selectOfferProgress);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SelectOfferFragment controller;
        boolean controllerJavaLangObjectNullField;
        switch (sourceId) {
            case 1:
                controller = this.mController;
                controllerJavaLangObjectNullField = controller != null;
                if (controllerJavaLangObjectNullField) {
                    controller.onGiftCardIconClick();
                    return;
                }
                return;
            case 2:
                controller = this.mController;
                controllerJavaLangObjectNullField = controller != null;
                if (controllerJavaLangObjectNullField) {
                    controller.addGiftCard();
                    return;
                }
                return;
            case 3:
                controller = this.mController;
                controllerJavaLangObjectNullField = controller != null;
                if (controllerJavaLangObjectNullField) {
                    controller.onCloseClicked();
                    return;
                }
                return;
            case 4:
                controller = this.mController;
                controllerJavaLangObjectNullField = controller != null;
                if (controllerJavaLangObjectNullField) {
                    controller.confirmPayment();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
