/*
 * Binds the scan-and-pay bottom-sheet menu layout to a MenuBottomSheetViewModel and a
 * MenuBottomSheetDialogFragment controller, and turns taps on its rows and buttons into calls on
 * that controller. Setters and LiveData changes OR bits into mDirtyFlags and ask for a rebind, and
 * executeBindings later reads and clears those bits and writes only the views whose inputs
 * changed. The seven included menu-item bindings are registered as children, so invalidation,
 * pending-binding checks, lifecycle owner and execution are passed on to each of them. Each click
 * listener carries a numeric source id that _internalCallbackOnClick maps to one controller
 * method.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;
import androidx.appcompat.content.res.AppCompatResources;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

/**
 * Implements the generated callback listener interface so every row's OnClickListener routes back
 * into _internalCallbackOnClick with its own source id.
 */
public class SnpFragmentBottomSheetMenuBindingImpl extends SnpFragmentBottomSheetMenuBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    /**
     * Describes which binding-array slots hold included layouts, so mapBindings can inflate and
     * bind them as child bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot in the binding array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in total, matching the 16 passed to mapBindings in the public constructor;
        // slot 15 holds the drag handle.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The container at slot 4 holds four full menu items at slots 8 to 11, which the private
        // constructor assigns to storeItem, historyItem, menuContentLabelsItem and feedbackItem in
        // that order.
        sIncludes.setIncludes(
            4, new String[] {"snp_view_bottom_sheet_menu_item", "snp_view_bottom_sheet_menu_item", "snp_view_bottom_sheet_menu_item", "snp_view_bottom_sheet_menu_item"},
            new int[] {8, 9, 10, 11},
            new int[] {R.layout.snp_view_bottom_sheet_menu_item, R.layout.snp_view_bottom_sheet_menu_item, R.layout.snp_view_bottom_sheet_menu_item, R.layout.snp_view_bottom_sheet_menu_item});
        // The container at slot 5 holds two simple menu items, slot 12 for the terms-of-use row
        // and slot 13 for the FAQ row.
        sIncludes.setIncludes(
            5, new String[] {"snp_view_bottom_sheet_simple_menu_item", "snp_view_bottom_sheet_simple_menu_item"},
            new int[] {12, 13},
            new int[] {R.layout.snp_view_bottom_sheet_simple_menu_item, R.layout.snp_view_bottom_sheet_simple_menu_item});
        // The container at slot 6 holds only the logout row at slot 14.
        sIncludes.setIncludes(
            6, new String[] {"snp_view_bottom_sheet_menu_item"},
            new int[] {14},
            new int[] {R.layout.snp_view_bottom_sheet_menu_item});
        // The drag handle has an id but no expression, so it is only looked up and stored, never
        // written by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.drag_handle, 15);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * One listener per clickable row; the name's number is the listener's source id plus five, so
     * mCallback6 carries id 1 and mCallback14 carries id 9.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Scans the inflated root once with mapBindings, filling a 16-slot array that the private
     * constructor then unpacks into typed fields.
     */
    public SnpFragmentBottomSheetMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each array index must match the slots declared in the static block, or a cast below fails or
     * a field points at the wrong view.
     */
    private SnpFragmentBottomSheetMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding can track; onFieldChange handles
        // local ids 0 to 8.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[15]
            , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) bindings[10]
            , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetSimpleMenuItemBinding) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetSimpleMenuItemBinding) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) bindings[8]
            );
        // Registering each included binding as contained lets its changes reach onFieldChange and
        // lets its pending work be flushed together with the parent.
        setContainedBinding(this.feedbackItem);
        // Clearing the tags that the layout inflater stored for binding lookup leaves each view's
        // tag free for other uses.
        this.guideCloseButton.setTag(null);
        setContainedBinding(this.historyItem);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.menuAppVersion.setTag(null);
        setContainedBinding(this.menuContentLabelsItem);
        setContainedBinding(this.menuFaq);
        this.menuLogoutContainer.setTag(null);
        setContainedBinding(this.menuLogoutItem);
        this.menuOptionsFirstContainer.setTag(null);
        this.menuOptionsSecondContainer.setTag(null);
        setContainedBinding(this.menuTermsOfUseItem);
        this.menuUserFullName.setTag(null);
        this.menuWelcomeTitle.setTag(null);
        setContainedBinding(this.storeItem);
        // Tags the root with this binding so a later lookup on the same view returns this instance
        // instead of binding again.
        setRootTag(root);
        // listeners
        mCallback11 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 6);
        // Source id 1 belongs to the close button; ids 2 to 9 follow the rows in the order wired
        // in the 0x800 block of executeBindings.
        mCallback6 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
        mCallback12 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 7);
        mCallback9 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 4);
        mCallback13 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 8);
        mCallback8 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 3);
        mCallback14 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 9);
        mCallback10 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 5);
        mCallback7 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with the single invalidate-all bit
        // and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding, including the one-time static setup, and passes the
     * invalidation on to every child menu item.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits; 0x800 alone is enough
                // because every mask tested in executeBindings contains it.
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated outside the lock so this binding's monitor is never held while
        // another binding takes its own.
        storeItem.invalidateAll();
        historyItem.invalidateAll();
        menuContentLabelsItem.invalidateAll();
        feedbackItem.invalidateAll();
        menuTermsOfUseItem.invalidateAll();
        menuFaq.invalidateAll();
        menuLogoutItem.invalidateAll();
        // Posts a rebind instead of binding at once, so several invalidations before the next
        // frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true when this binding or any child still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones set by child changes that executeBindings does not test,
            // counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in a fixed order and the first pending one ends the search.
        if (storeItem.hasPendingBindings()) {
            return true;
        }
        if (historyItem.hasPendingBindings()) {
            return true;
        }
        if (menuContentLabelsItem.hasPendingBindings()) {
            return true;
        }
        if (feedbackItem.hasPendingBindings()) {
            return true;
        }
        if (menuTermsOfUseItem.hasPendingBindings()) {
            return true;
        }
        if (menuFaq.hasPendingBindings()) {
            return true;
        }
        if (menuLogoutItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry used by DataBindingUtil-style callers that only know a BR id and an Object.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if the value passed under the controller id is not a
        // MenuBottomSheetDialogFragment.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetDialogFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout declares no variable with that id, so
            // the value is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment that receives every click; the listeners read mController at tap time,
     * so a new controller takes effect without redrawing any view.
     */
    @Override
    public void setController(se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetDialogFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x200 is not part of any mask tested in executeBindings, so this setter on its
            // own changes no view.
            mDirtyFlags |= 0x200L;
        }
        // Lets anything observing this binding as an Observable learn that the controller variable
        // changed.
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    /**
     * Stores the view model and marks bit 0x400, which falls inside the 0xc00, 0xc40 and 0xd00
     * masks, so all three model-driven sections are recomputed.
     */
    @Override
    public void setViewModel(se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting this bit also forces the LiveData registrations in slots 6 and 8 to be
            // refreshed against the new model's LiveData objects.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner to every child so their LiveData observers follow the same lifecycle as
     * this binding's recoveryIsActive and selectedStoreName observers.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        storeItem.setLifecycleOwner(lifecycleOwner);
        historyItem.setLifecycleOwner(lifecycleOwner);
        menuContentLabelsItem.setLifecycleOwner(lifecycleOwner);
        feedbackItem.setLifecycleOwner(lifecycleOwner);
        menuTermsOfUseItem.setLifecycleOwner(lifecycleOwner);
        menuFaq.setLifecycleOwner(lifecycleOwner);
        menuLogoutItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a tracked observable changes; localFieldId is the slot it was registered under,
     * either by setContainedBinding or by updateLiveDataRegistration.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 and 7 are child bindings, slot 6 is recoveryIsActive and slot 8 is
        // selectedStoreName, each with its own dirty bit from 0x1 up to 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuFaq((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetSimpleMenuItemBinding) object, fieldId);
            case 1 :
                return onChangeStoreItem((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) object, fieldId);
            case 2 :
                return onChangeFeedbackItem((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) object, fieldId);
            case 3 :
                return onChangeMenuTermsOfUseItem((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetSimpleMenuItemBinding) object, fieldId);
            case 4 :
                return onChangeMenuLogoutItem((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) object, fieldId);
            case 5 :
                return onChangeMenuContentLabelsItem((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) object, fieldId);
            case 6 :
                return onChangeViewModelRecoveryIsActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeHistoryItem((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding) object, fieldId);
            case 8 :
                // Slot 8 is the selectedStoreName LiveData registered in executeBindings, which
                // sets bit 0x100.
                return onChangeViewModelSelectedStoreName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot causes no rebind.
        return false;
    }
    /**
     * Each onChange method follows the same rule: only a whole-object change (BR._all) sets its
     * bit and returns true so a rebind is requested, and any single-property id returns false.
     */
    private boolean onChangeMenuFaq(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetSimpleMenuItemBinding MenuFaq, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside every mask tested in executeBindings, so a change in the
                    // FAQ child only makes the parent report pending work.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreItem(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding StoreItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackItem(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding FeedbackItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuTermsOfUseItem(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetSimpleMenuItemBinding MenuTermsOfUseItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuLogoutItem(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding MenuLogoutItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuContentLabelsItem(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding MenuContentLabelsItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The LiveData recoveryIsActive signals any value change as BR._all, so every new value sets
     * bit 0x40.
     */
    private boolean onChangeViewModelRecoveryIsActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecoveryIsActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x40 is covered by masks 0xd40 and 0xc40, so only the store row's
                    // clickability and recovery state are recomputed.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryItem(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuItemBinding HistoryItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any new selectedStoreName value sets bit 0x100, which is inside 0xd40 and 0xd00, so only the
     * store row's title and subtitle are rebuilt.
     */
    private boolean onChangeViewModelSelectedStoreName(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedStoreName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes: it snapshots the dirty bits, computes values for each group whose
     * mask intersects them, writes the views, then flushes every child binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a setViewModel call during this pass cannot mix
        // values from two models.
        se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetViewModel viewModel = mViewModel;
        java.lang.String stringFormatMenuAppVersionText = null;
        boolean viewModelHideFeedbackButton = false;
        boolean nullabeBooleanOrFalseRecoveryIsActiveGetValue = false;
        int menuUserFullNameAndWelcomeTitleOptionalLeftOGONE = 0;
        int viewModelSelectedStoreNameGetValueLengthMenuItemStoreSubTitleAndViewModelSelectedStoreName = 0;
        boolean selectedStoreNameNotEmpty = false;
        java.lang.String viewModelSelectedStoreNameIntValueMenuItemStoreSubTitleAndViewModelSelectedStoreName = null;
        String viewModelSelectedStoreName = null;
        java.lang.String viewModelUserFullName = null;
        java.lang.String viewModelAppVersion = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedStoreName1 = null;
        java.lang.String viewModelSelectedStoreNameext = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRecoveryIsActive = null;
        int viewModelHideFeedbackButtonViewGONEViewVISIBLE = 0;
        boolean viewModelUserFullNameExists = false;
        java.lang.Boolean recoveryIsActiveGetValue = null;

        // 0xd40 is the union of the three model-driven groups; when none of their bits are set,
        // all the derived locals keep their default values and none of them is written.
        if ((dirtyFlags & 0xd40L) != 0) {


            // Plain getters (not LiveData) are read only on invalidate-all (0x800) or a new view
            // model (0x400), so later changes to those values are not shown until one of those
            // happens.
            if ((dirtyFlags & 0xc00L) != 0) {

                    // With a null model every value keeps its default: the feedback row stays
                    // VISIBLE, the name and welcome title become GONE, and the version text is
                    // formatted with a null argument.
                    if (viewModel != null) {
                        // read viewModel.hideFeedbackButton
                        viewModelHideFeedbackButton = viewModel.getHideFeedbackButton();
                        // read viewModel.appVersion
                        viewModelAppVersion = viewModel.getAppVersion();
                        // read viewModel.userFullNameExist
                        viewModelUserFullNameExists = viewModel.getUserFullNameExist();
                        // read viewModel.userFullName
                        viewModelUserFullName = viewModel.getUserFullName();
                    }


                    // When hideFeedbackButton is true, the feedback row becomes GONE and the
                    // content-labels row hides its divider; when false, the row is VISIBLE and the
                    // divider is shown.
                    if((dirtyFlags & 0xc00L) != 0) {
                        if(viewModelHideFeedbackButton) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // The same visibility, VISIBLE or GONE from userFullNameExist, is later
                    // applied to both the full-name text and the welcome title, so they always
                    // appear or disappear together.
                    if((dirtyFlags & 0xc00L) != 0) {
                        if(viewModelUserFullNameExists) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read viewModel.hideFeedbackButton ? View.GONE : View.VISIBLE
                    viewModelHideFeedbackButtonViewGONEViewVISIBLE = ((viewModelHideFeedbackButton) ? (View.GONE) : (View.VISIBLE));
                    // read String.format(menuAppVersion.getResources().getString(R.string.snp_scan_bottom_menu_app_version), viewModel.appVersion)
                    stringFormatMenuAppVersionText = String.format(menuAppVersion.getResources().getString(R.string.snp_scan_bottom_menu_app_version), viewModelAppVersion);
                    // read viewModel.userFullNameExist ? View.VISIBLE : View.GONE
                    menuUserFullNameAndWelcomeTitleOptionalLeftOGONE = ((viewModelUserFullNameExists) ? (View.VISIBLE) : (View.GONE));
            }

            // Bit 0x40 (new recoveryIsActive value) or a new model reruns this group; the model
            // check keeps the LiveData registration pointing at the current model's instance.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recoveryIsActive
                        viewModelRecoveryIsActive = viewModel.getRecoveryIsActive();
                    }
                    // Registers slot 6 on the LiveData just read and drops any previous one, so
                    // only the current model's recoveryIsActive triggers onFieldChange; a null
                    // here removes the observer.
                    updateLiveDataRegistration(6, viewModelRecoveryIsActive);


                    // safeUnbox turns a null Boolean into false, so an unset value makes the store
                    // row clickable; a value of true makes it not clickable.
                    if (viewModelRecoveryIsActive != null) {
                        // read viewModel.recoveryIsActive.getValue()
                        recoveryIsActiveGetValue = viewModelRecoveryIsActive.getValue();
                    }


                    // read !safeUnbox(viewModel.recoveryIsActive.getValue())
                    nullabeBooleanOrFalseRecoveryIsActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(recoveryIsActiveGetValue)));
            }
            // Covers bit 0x100 (new store name value) plus a new model or invalidate-all, and
            // re-registers slot 8 in the same way as slot 6.
            if ((dirtyFlags & 0xd00L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectedStoreName
                        viewModelSelectedStoreName1 = viewModel.getSelectedStoreName();
                    }
                    updateLiveDataRegistration(8, viewModelSelectedStoreName1);




                    // A null LiveData or a null value gives a length of 0, so both cases count as
                    // empty; for example "Main" has length 4 and counts as non-empty, while ""
                    // counts as empty.
                    if (viewModelSelectedStoreName1 != null) {
                        // read viewModel.selectedStoreName.getValue()
                        viewModelSelectedStoreNameext = viewModelSelectedStoreName1.getValue();
                    }

                    // read (viewModel.selectedStoreName.getValue()) != null ? (viewModel.selectedStoreName.getValue().length()) : 0
                    viewModelSelectedStoreNameGetValueLengthMenuItemStoreSubTitleAndViewModelSelectedStoreName = ((viewModelSelectedStoreNameext) != null) ? (viewModelSelectedStoreNameext.length()) : 0;
                    // read (viewModel.selectedStoreName.getValue()) != null ? (viewModel.selectedStoreName.getValue().length()) : 0 > 0
                    selectedStoreNameNotEmpty = viewModelSelectedStoreNameGetValueLengthMenuItemStoreSubTitleAndViewModelSelectedStoreName > 0;
                    // With a non-empty name the row shows the name as its title and the
                    // choose-store string as its subtitle; with an empty one the choose-store
                    // string becomes the title and the subtitle is null.
                    if((dirtyFlags & 0xd00L) != 0) {
                        if(selectedStoreNameNotEmpty) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }

                // read selectedStoreNameNotEmpty ? getRoot().getResources().getString(R.string.snp_scan_bottom_menu_choose_store_subtitle) : null
                viewModelSelectedStoreNameIntValueMenuItemStoreSubTitleAndViewModelSelectedStoreName = ((selectedStoreNameNotEmpty) ? (getRoot().getResources().getString(R.string.snp_scan_bottom_menu_choose_store_subtitle)) : (null));
            }
        }
        // Kept outside the 0xd40 block but under the same 0xd00 mask, so the title is only
        // computed when selectedStoreNameNotEmpty was computed in the same pass.
        if ((dirtyFlags & 0xd00L) != 0) {
                // read selectedStoreNameNotEmpty ? viewModel.selectedStoreName.getValue() : getRoot().getResources().getString(R.string.snp_scan_bottom_menu_choose_store_subtitle)
                viewModelSelectedStoreName = ((selectedStoreNameNotEmpty) ? (viewModelSelectedStoreNameext) : (getRoot().getResources().getString(R.string.snp_scan_bottom_menu_choose_store_subtitle)));
        }
        // Writes the values from the plain getters; the view-model variables pushed into children
        // here are applied by executeBindingsOn at the end of this method.
        if ((dirtyFlags & 0xc00L) != 0) {

            // Hides the feedback row's whole included layout, not just its title, so its icon and
            // divider go too.
            this.feedbackItem.getRoot().setVisibility(viewModelHideFeedbackButtonViewGONEViewVISIBLE);
            // setTextIfChanged leaves the TextView alone when the text is unchanged, which avoids
            // a needless relayout on each pass.
            TextViewBindings.setTextIfChanged(this.menuAppVersion, stringFormatMenuAppVersionText);
            // When the feedback row is hidden, the content-labels row becomes the last one shown
            // in its container, and it hides its own divider.
            this.menuContentLabelsItem.setHideDivider(viewModelHideFeedbackButton);
            TextViewBindings.setTextIfChanged(this.menuUserFullName, viewModelUserFullName);
            this.menuUserFullName.setVisibility(menuUserFullNameAndWelcomeTitleOptionalLeftOGONE);
            this.menuWelcomeTitle.setVisibility(menuUserFullNameAndWelcomeTitleOptionalLeftOGONE);
        }
        // Recovery state drives both whether the store row accepts taps and what the row itself
        // shows through its recoveryIsActive variable.
        if ((dirtyFlags & 0xc40L) != 0) {

            this.storeItem.getRoot().setClickable(nullabeBooleanOrFalseRecoveryIsActiveGetValue);
            // Passes the raw Boolean, which may be null, unlike the unboxed value used for
            // clickability.
            this.storeItem.setRecoveryIsActive(recoveryIsActiveGetValue);
        }
        // Subtitle and title are set together so the row never shows the new title with a subtitle
        // from before.
        if ((dirtyFlags & 0xd00L) != 0) {

            this.storeItem.setSubTitleText(
                    viewModelSelectedStoreNameIntValueMenuItemStoreSubTitleAndViewModelSelectedStoreName
            );
            this.storeItem.setTitleText(
                    viewModelSelectedStoreName
            );
        }
        // Static setup that depends on no variable: listeners, icons, titles and divider flags;
        // only invalidateAll sets 0x800, so this runs on the first pass and after each full
        // invalidation.
        if ((dirtyFlags & 0x800L) != 0) {
                // Each row receives its listener through the child's own clickListener variable,
                // while the close button and app version view get theirs directly.
                this.feedbackItem.setClickListener(
                    mCallback10
                );
                // The caret marks rows that open another screen; the logout row gets no end icon.
                this.feedbackItem.setEndIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_caret_right_black_24dp
                    )
                );
                // The feedback, FAQ and logout rows always hide their divider here; the
                // content-labels row's divider is driven by the model instead.
                this.feedbackItem.setHideDivider(
                    true
                );
                this.feedbackItem.setIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_feedback
                    )
                );
                this.feedbackItem.setTitleText(
                    getRoot().getResources().getString(R.string.snp_scan_bottom_menu_feedback_title)
                );
                // Source id 1, which dismisses the dialog.
                this.guideCloseButton.setOnClickListener(mCallback6);
                this.historyItem.setClickListener(
                    mCallback8
                );
                this.historyItem.setEndIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_caret_right_black_24dp
                    )
                );
                this.historyItem.setIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_previous_purchases
                    )
                );
                this.historyItem.setTitleText(
                    getRoot().getResources().getString(R.string.snp_scan_bottom_menu_previous_purchases_title)
                );
                // Tapping the version text sends source id 9, which opens the error report dialog.
                this.menuAppVersion.setOnClickListener(mCallback14);
                this.menuContentLabelsItem.setClickListener(
                    mCallback9
                );
                this.menuContentLabelsItem.setEndIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_caret_right_black_24dp
                    )
                );
                this.menuContentLabelsItem.setIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_cog
                    )
                );
                this.menuContentLabelsItem.setTitleText(
                    getRoot().getResources().getString(R.string.snp_content_labels_title)
                );
                this.menuFaq.setClickListener(
                    mCallback12
                );
                this.menuFaq.setEndIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_caret_right_black_24dp
                    )
                );
                this.menuFaq.setHideDivider(
                    true
                );
                this.menuFaq.setTitleText(
                    getRoot().getResources().getString(R.string.snp_scan_bottom_menu_faq)
                );
                this.menuLogoutItem.setClickListener(
                    mCallback13
                );
                this.menuLogoutItem.setHideDivider(
                    true
                );
                this.menuLogoutItem.setIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_menu_key
                    )
                );
                this.menuLogoutItem.setTitleText(
                    getRoot().getResources().getString(R.string.snp_menu_logout)
                );
                this.menuTermsOfUseItem.setClickListener(
                    mCallback11
                );
                this.menuTermsOfUseItem.setEndIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_caret_right_black_24dp
                    )
                );
                this.menuTermsOfUseItem.setTitleText(
                    getRoot().getResources().getString(R.string.snp_scan_bottom_menu_terms_conditions)
                );
                this.storeItem.setClickListener(
                    mCallback7
                );
                this.storeItem.setEndIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_caret_right_black_24dp
                    )
                );
                this.storeItem.setIconDrawable(
                    AppCompatResources.getDrawable(
                        getRoot().getContext(),
                        R.drawable.snp_ic_pin
                    )
                );
                // Puts the store row into its choose-store mode, which stays fixed; its changing
                // title and subtitle come from the 0xd00 section.
                this.storeItem.setIsChooseStore(
                    true
                );
        }
        // Children run after the parent has set their variables, so each row shows this pass's
        // values before the frame is drawn; a child with nothing pending does no work.
        executeBindingsOn(storeItem);
        executeBindingsOn(historyItem);
        executeBindingsOn(menuContentLabelsItem);
        executeBindingsOn(feedbackItem);
        executeBindingsOn(menuTermsOfUseItem);
        executeBindingsOn(menuFaq);
        executeBindingsOn(menuLogoutItem);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both locals hold true when mController is not null; the controller is read again on each
        // tap, so a null one makes the tap do nothing.
        boolean dialogControllerNull = false;
        boolean controllerNull = false;
        // Maps each source id given to the listeners in the constructor to one controller action;
        // an unknown id does nothing.
        switch(sourceId) {
            // Id 1 comes from the close button and dismisses the bottom sheet.
            case 1: {
                dialogControllerNull = (mController) != (null);
                // controller != null
                if (dialogControllerNull) {
                        mController.dismiss();
                }
                break;
            }
            // Id 2 comes from the store row and opens the store chooser; taps only arrive while
            // recovery is not active, because that turns off the row's clickability.
            case 2: {
                controllerNull = (mController) != (null);
                // controller != null
                if (controllerNull) {
                        mController.showChooseStoreMenu();
                }
                break;
            }
            // Id 3 comes from the history row and opens previous purchases.
            case 3: {
                dialogControllerNull = (mController) != (null);
                // controller != null
                if (dialogControllerNull) {
                        mController.showPreviousPurchases();
                }
                break;
            }
            // Id 4 comes from the content-labels row.
            case 4: {
                controllerNull = (mController) != (null);
                // controller != null
                if (controllerNull) {
                        mController.showContentLabels();
                }
                break;
            }
            // Id 5 comes from the feedback row, which can only be tapped while the model does not
            // hide it.
            case 5: {
                dialogControllerNull = (mController) != (null);
                // controller != null
                if (dialogControllerNull) {
                        mController.showProvideFeedback();
                }
                break;
            }
            // Id 6 comes from the terms-of-use row.
            case 6: {
                controllerNull = (mController) != (null);
                // controller != null
                if (controllerNull) {
                        mController.showTermsAndConditions();
                }
                break;
            }
            // Id 7 comes from the FAQ row.
            case 7: {
                dialogControllerNull = (mController) != (null);
                // controller != null
                if (dialogControllerNull) {
                        mController.showFaq();
                }
                break;
            }
            // Id 8 comes from the logout row.
            case 8: {
                controllerNull = (mController) != (null);
                // controller != null
                if (controllerNull) {
                        mController.logout();
                }
                break;
            }
            // Id 9 comes from the app version text.
            case 9: {
                dialogControllerNull = (mController) != (null);
                // controller != null
                if (dialogControllerNull) {
                        mController.showErrorReportDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
