/*
 * Binds a receipt button layout to a CheckoutCompletedViewModel and a CheckoutCompletedFragment
 * controller. Setters and LiveData change notifications set bits in mDirtyFlags under a lock and
 * request a rebind. executeBindings then takes and clears those bits. When bit 0x1, 0x4 or 0x8 is
 * set, it reads the view model's fetchingReceipt value and derives the button's text, colours and
 * clickability, and whether the progress bar or the receipt image shows. Clicks arrive through the
 * OnClickListener built in the constructor and go to the controller's showReceipt when a
 * controller is set.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.views.ColorBindings;
import app.binding.views.TextViewBindings;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedFragment;
import se.meldenia.scanandpay.ui.checkout.completed.CheckoutCompletedViewModel;

public class SnpReceiptButtonBindingImpl extends SnpReceiptButtonBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id-only views, every slot that mapBindings fills comes from
     * a view's binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private final View.OnClickListener mCallback53;

    public SnpReceiptButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a five-slot array, and the casts below fix which kind of view each
        // slot must hold.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnpReceiptButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the fetchingReceipt LiveData
        // that executeBindings registers.
        super(bindingComponent, root, 1
            , (CardView) bindings[1]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        // mapBindings has already located these views, so their tags are reset to null.
        this.buttonContainer.setTag(null);
        this.buttonText.setTag(null);
        this.loadingReceipt.setTag(null);
        this.receiptButton.setTag(null);
        this.receiptImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback53 = new OnClickListener(this, 1);
        // Requests a first full bind; this replaces the all-ones initial value of mDirtyFlags with
        // just the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is a fetchingReceipt change, 0x2 a new controller, 0x4 a new
                // view model and 0x8 a full refresh. Assigning rather than OR-ing drops pending
                // bits, because the full refresh covers them.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller knows this binding has no such variable. A
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.controller == variableId) {
            setController((CheckoutCompletedFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CheckoutCompletedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(CheckoutCompletedFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x2 lies outside the 0xd mask used in executeBindings, so a new controller
            // redraws nothing; it only matters when a click reads mController.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CheckoutCompletedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xd mask, so a new view model makes executeBindings re-read
            // fetchingReceipt and re-register its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered through updateLiveDataRegistration(0,
                // ...) in executeBindings.
                return onChangeViewModelFetchingReceipt((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFetchingReceipt(MutableLiveData<java.lang.Boolean> ViewModelFetchingReceipt, int fieldId) {
        // Only a fieldId equal to BR._all marks bit 0x1. Returning true asks for a rebind; any
        // other id leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setter that runs during
            // the bind queues a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckoutCompletedViewModel viewModel = mViewModel;
        java.lang.String androidTextFetchingReceipt = null;
        boolean viewModelFetchingReceipt = false;
        int buttonTextColor = 0;
        int buttonContainerTint = 0;
        int loadingReceiptVisibility = 0;
        int receiptImageVisibility = 0;
        boolean buttonContainerClickable = false;
        LiveData<java.lang.Boolean> viewModelFetchingReceipt1 = null;
        java.lang.Boolean viewModelFetchingReceipt2 = null;


        // 0xd = 0x1 | 0x4 | 0x8, meaning the LiveData changed, the view model changed or a full
        // refresh was requested.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.fetchingReceipt
                    viewModelFetchingReceipt1 = viewModel.getFetchingReceipt();
                }
                // Registers the current LiveData in slot 0 in place of whatever was there before.
                // With no view model, null is passed.
                updateLiveDataRegistration(0, viewModelFetchingReceipt1);


                if (viewModelFetchingReceipt1 != null) {
                    // read viewModel.fetchingReceipt.getValue()
                    viewModelFetchingReceipt2 = viewModelFetchingReceipt1.getValue();
                }


                // safeUnbox turns a null value (no view model, no LiveData or no value yet) into
                // false, so the idle look is shown in that case.
                viewModelFetchingReceipt = ViewDataBinding.safeUnbox(viewModelFetchingReceipt2);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelFetchingReceipt) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // Example: fetchingReceipt true gives secondary body text colour, grey tint,
                // progress bar visible, image gone, the fetching text and a non-clickable
                // container. False gives primary text colour, green tint, image visible, progress
                // gone, the view-receipt text and a clickable container.
                buttonTextColor = ViewDataBinding.getColorFromResource(this.buttonText, viewModelFetchingReceipt ? R.color.snp_colorTextBodySecondary : R.color.snp_colorPrimary);
                // the receipt icon is hidden while the receipt is being fetched
                receiptImageVisibility = viewModelFetchingReceipt ? View.GONE : View.VISIBLE;
                buttonContainerTint = ViewDataBinding.getColorFromResource(this.buttonContainer, viewModelFetchingReceipt ? R.color.snp_disableLightGray : R.color.snp_lightTintGreen);
                loadingReceiptVisibility = viewModelFetchingReceipt ? View.VISIBLE : View.GONE;
                androidTextFetchingReceipt = this.buttonText.getResources().getString(viewModelFetchingReceipt ? R.string.snp_checkout_completed_fetching_receipt : R.string.snp_checkout_completed_view_receipt);
                buttonContainerClickable = !viewModelFetchingReceipt;
        }
        if ((dirtyFlags & 0xdL) != 0) {



            // setBackgroundTintList exists only from API 21, so older devices get no tint change.
            if (getBuildSdkInt() >= 21) {
                    // api target 21

                    this.buttonContainer.setBackgroundTintList(ColorBindings.toColorStateList(buttonContainerTint));
            }
            // The click callback is reattached on each bind, and clickable is set to
            // !fetchingReceipt, so the container ignores taps while the receipt loads.
            ViewBindingAdapter.setOnClick(this.buttonContainer, this.mCallback53, buttonContainerClickable);

            TextViewBindings.setTextIfChanged(this.buttonText, androidTextFetchingReceipt);
            this.buttonText.setTextColor(buttonTextColor);
            this.loadingReceipt.setVisibility(loadingReceiptVisibility);
            this.receiptImage.setVisibility(receiptImageVisibility);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller
        CheckoutCompletedFragment controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // A null controller makes the click do nothing. The controller is read at click time,
        // which is why setting it needs no rebind.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {


            controller.showReceipt();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
