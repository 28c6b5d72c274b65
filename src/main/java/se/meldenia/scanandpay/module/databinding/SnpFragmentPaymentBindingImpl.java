/*
 * Connects the payment layout to CheckoutWaitingForPaymentViewModel and PaymentFragment. Setters
 * and LiveData change callbacks OR bits into mDirtyFlags under this object's lock and request a
 * rebind. executeBindings then takes and clears the flags and recomputes only the groups whose
 * bits are set. Three Boolean LiveData values drive the abort button's text colour and
 * clickability, the root background colour and the included progress view's second description
 * line. Clicks on the abort button and the close button both arrive in _internalCallbackOnClick
 * and call the controller's cancelSwpMenuCheckout.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.views.ColorBindings;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel;

public class SnpFragmentPaymentBindingImpl extends SnpFragmentPaymentBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    /**
     * Eight binding slots; the root at slot 0 includes snp_view_loading_indicator, which
     * mapBindings turns into a nested binding stored at slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that have an id but no bound expression are found by id and placed in slots 4 to 7;
     * slots 1 and 2, the abort and close buttons, carry expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"snp_view_loading_indicator"}
            , new int[] {3}
            , new int[] {R.layout.snp_view_loading_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swp_menu_payment_layout, 4);
        sViewsWithIds.put(R.id.swp_menu_toolbar, 5);
        sViewsWithIds.put(R.id.swp_menu_title, 6);
        sViewsWithIds.put(R.id.pay_frag, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with source ids 1 (abort button) and 2 (close button); that
     * id is what _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback79;
    private final android.view.View.OnClickListener mCallback80;

    public SnpFragmentPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an array of 8 entries indexed by the slot
        // numbers above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SnpFragmentPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching onFieldChange cases 0 to 3. The array
        // indexes follow the slot table, e.g. bindings[1] is the abort button and bindings[3] the
        // included progress binding.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (se.meldenia.scanandpay.module.databinding.SnpViewLoadingIndicatorBinding) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.abortPayment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as local field 1, so its changes reach onFieldChange and
        // set flag 0x2.
        setContainedBinding(this.progress);
        this.swpMenuClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 1);
        mCallback80 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with just 0x40.
                // That bit lies in every mask executeBindings tests (0x6d, 0x61, 0x64, 0x68 and
                // 0x40), so one invalidation recomputes all three view-model values and reinstalls
                // the close listener.
                mDirtyFlags = 0x40L;
        }
        // The included layout is refreshed too, otherwise its own bindings would stay stale after
        // a full invalidation.
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one as well.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.checkout.waiting.PaymentFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(se.meldenia.scanandpay.ui.checkout.waiting.PaymentFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x10 is in no mask in executeBindings, so a new controller changes no view; it
            // only takes effect when a click reads mController.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(se.meldenia.scanandpay.ui.checkout.waiting.CheckoutWaitingForPaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in the 0x61, 0x64 and 0x68 masks, so a new view model re-reads and
            // re-registers all three LiveData values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0, 2, 3) or
        // setContainedBinding (1). Returning true marks the binding dirty so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCancelTransactionRunning((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgress((se.meldenia.scanandpay.module.databinding.SnpViewLoadingIndicatorBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowAbortPayment((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSetWhiteBackground((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCancelTransactionRunning(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCancelTransactionRunning, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1; any other field id is ignored and
        // reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(se.meldenia.scanandpay.module.databinding.SnpViewLoadingIndicatorBinding Progress, int fieldId) {
        // Flag 0x2 appears in no mask in executeBindings. Its effect is the rebind pass itself,
        // whose final executeBindingsOn call updates the included layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAbortPayment(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAbortPayment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetWhiteBackground(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSetWhiteBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCancelTransactionRunning = null;
        boolean viewModelCancelTransactionRunningGetValue = false;
        java.lang.Boolean viewModelCancelTransactionRunningGetValueJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAbortPayment = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCancelTransactionRunningGetValueAbortPaymentAndroidColorColorGrayViewModelCancelTransactionRunningGetValueAbortPaymentAndroidColorColorPrimary = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSetWhiteBackground = null;
        boolean viewModelCancelTransactionRunningGetValueInverse = false;
        java.lang.Boolean viewModelShowAbortPaymentGetValueJavaLangObjectNull = null;
        java.lang.Boolean viewModelSetWhiteBackgroundGetValueJavaLangObjectNull = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSetWhiteBackgroundGetValue = false;
        int viewModelSetWhiteBackgroundGetValueViewGetColorSwpMenuPaymentLayoutAndroidColorColorWhiteViewGetColorSwpMenuPaymentLayoutAndroidColorColorBackgroundBeige = 0;

        // Read once so every group in this pass uses the same view model, even if setViewModel
        // runs concurrently.
        CheckoutWaitingForPaymentViewModel viewModel = mViewModel;

        // 0x6d is the union of the three view-model group masks below, so the block is skipped
        // when only 0x2 (progress) or 0x10 (controller) is set.
        if ((dirtyFlags & 0x6dL) != 0) {


            // 0x61 combines cancelTransactionRunning changing (0x1), a new view model (0x20) and
            // full invalidation (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelTransactionRunning
                        viewModelCancelTransactionRunning = viewModel.getCancelTransactionRunning();
                    }
                    // Moves the slot-0 observer to the current LiveData, or drops it when null;
                    // LiveData updates only arrive once setLifecycleOwner has been called.
                    updateLiveDataRegistration(0, viewModelCancelTransactionRunning);


                    if (viewModelCancelTransactionRunning != null) {
                        // read viewModel.cancelTransactionRunning.getValue()
                        viewModelCancelTransactionRunningGetValueJavaLangObjectNull = viewModelCancelTransactionRunning.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.cancelTransactionRunning.getValue())
                    viewModelCancelTransactionRunningGetValue = ViewDataBinding.safeUnbox(viewModelCancelTransactionRunningGetValueJavaLangObjectNull);
                // A null view model, LiveData or value has already been unboxed to false here. The
                // branch is recorded in the local dirtyFlags as 0x400 for true and 0x200 for
                // false, per the flag mapping.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelCancelTransactionRunningGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read !ViewDataBinding.safeUnbox(viewModel.cancelTransactionRunning.getValue())
                viewModelCancelTransactionRunningGetValueInverse = !viewModelCancelTransactionRunningGetValue;
                // read ViewDataBinding.safeUnbox(viewModel.cancelTransactionRunning.getValue()) ? @color/snp_cancelGray : @color/snp_colorPrimary
                androidxDatabindingViewDataBindingSafeUnboxViewModelCancelTransactionRunningGetValueAbortPaymentAndroidColorColorGrayViewModelCancelTransactionRunningGetValueAbortPaymentAndroidColorColorPrimary = ((viewModelCancelTransactionRunningGetValue) ? (ViewDataBinding.getColorFromResource(abortPayment, R.color.snp_cancelGray)) : (ViewDataBinding.getColorFromResource(abortPayment, R.color.snp_colorPrimary)));

            }

            // 0x64 means showAbortPayment changed (0x4), a new view model arrived or the whole
            // binding was invalidated; the value stays boxed and may be null.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAbortPayment
                        viewModelShowAbortPayment = viewModel.getShowAbortPayment();
                    }
                    updateLiveDataRegistration(2, viewModelShowAbortPayment);


                    if (viewModelShowAbortPayment != null) {
                        // read viewModel.showAbortPayment.getValue()
                        viewModelShowAbortPaymentGetValueJavaLangObjectNull = viewModelShowAbortPayment.getValue();
                    }
            }

            // 0x68 means setWhiteBackground changed (0x8), a new view model arrived or the whole
            // binding was invalidated. Null unboxes to false and gives snp_backgroundBeige, while
            // true gives snp_white.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setWhiteBackground
                        viewModelSetWhiteBackground = viewModel.getSetWhiteBackground();
                    }
                    updateLiveDataRegistration(3, viewModelSetWhiteBackground);


                    if (viewModelSetWhiteBackground != null) {
                        // read viewModel.setWhiteBackground.getValue()
                        viewModelSetWhiteBackgroundGetValueJavaLangObjectNull = viewModelSetWhiteBackground.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.setWhiteBackground.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSetWhiteBackgroundGetValue = ViewDataBinding.safeUnbox(viewModelSetWhiteBackgroundGetValueJavaLangObjectNull);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSetWhiteBackgroundGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read ViewDataBinding.safeUnbox(viewModel.setWhiteBackground.getValue()) ? @color/snp_white : @color/snp_backgroundBeige
                viewModelSetWhiteBackgroundGetValueViewGetColorSwpMenuPaymentLayoutAndroidColorColorWhiteViewGetColorSwpMenuPaymentLayoutAndroidColorColorBackgroundBeige = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSetWhiteBackgroundGetValue) ? (ViewDataBinding.getColorFromResource(mboundView0, R.color.snp_white)) : (ViewDataBinding.getColorFromResource(mboundView0, R.color.snp_backgroundBeige)));
            }
        }
        // Only full invalidation sets 0x40, so the close button's listener is installed in the
        // first pass and after each invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            this.swpMenuClose.setOnClickListener(mCallback80);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Example: cancelTransactionRunning true gives snp_cancelGray text and a non-clickable
            // button; false or null gives snp_colorPrimary and a clickable one.
            this.abortPayment.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelCancelTransactionRunningGetValueAbortPaymentAndroidColorColorGrayViewModelCancelTransactionRunningGetValueAbortPaymentAndroidColorColorPrimary);
            // ViewBindingAdapter.setOnClick sets the listener and the clickable state together,
            // with clickable being the inverse of the cancel flag.
            ViewBindingAdapter.setOnClick(this.abortPayment, mCallback79, viewModelCancelTransactionRunningGetValueInverse);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The colour chosen above, resolved against the root view, is wrapped by
            // ColorBindings.toColorDrawable and set as the root background.
            ViewBindingAdapter.setBackground(this.mboundView0, ColorBindings.toColorDrawable(viewModelSetWhiteBackgroundGetValueViewGetColorSwpMenuPaymentLayoutAndroidColorColorWhiteViewGetColorSwpMenuPaymentLayoutAndroidColorColorBackgroundBeige));
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Receives the boxed value, so a missing view model or LiveData passes null.
            this.progress.setShowDescriptionSecondLine(viewModelShowAbortPaymentGetValueJavaLangObjectNull);
        }
        // Runs any pending bindings of the included layout on every pass, after this layout's own
        // views are set.
        executeBindingsOn(progress);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 and 2 fall through to one action, so the abort and close buttons behave the
        // same.
        switch(sourceId) {
            case 1:
            case 2: {
                // localize variables for thread safety
                // controller
                se.meldenia.scanandpay.ui.checkout.waiting.PaymentFragment controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {




                    // A click before setController has stored a controller does nothing.
                    controller.cancelSwpMenuCheckout();
                }
                break;
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding needs the same owner, or its LiveData-backed views would not
        // update.
        super.setLifecycleOwner(lifecycleOwner);
        this.progress.setLifecycleOwner(lifecycleOwner);
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cancelTransactionRunning
        flag 1 (0x2L): progress
        flag 2 (0x4L): viewModel.showAbortPayment
        flag 3 (0x8L): viewModel.setWhiteBackground
        flag 4 (0x10L): controller
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.setWhiteBackground.getValue() is false
        flag 8 (0x100L): viewModel.setWhiteBackground.getValue() is true
        flag 9 (0x200L): viewModel.cancelTransactionRunning.getValue() is false
        flag 10 (0x400L): viewModel.cancelTransactionRunning.getValue() is true
    flag mapping end*/
}
