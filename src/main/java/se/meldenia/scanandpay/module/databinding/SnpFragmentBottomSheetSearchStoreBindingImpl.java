/*
 * Shows and hides parts of the store search sheet from a ChooseStoreViewModel and routes two
 * clicks to a StoreSearchSheetFragment controller. Three Boolean LiveData, showNoStoresFound,
 * searchIsExpanded and showClearSearchInput, are observed in local slots 0, 1 and 2. A change sets
 * a dirty bit through onFieldChange, and the next pass runs executeBindings. That method takes and
 * clears mDirtyFlags, re-reads only the LiveData whose bit or a covering bit is set, and maps each
 * value to VISIBLE or GONE on its views. Clicks carry source ids 1 and 2 into
 * _internalCallbackOnClick.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;

public class SnpFragmentBottomSheetSearchStoreBindingImpl extends SnpFragmentBottomSheetSearchStoreBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 13 of the bindings array; slots 0 to 4, which this class
        // updates, are not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline_search_store_start, 5);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.guideline_search_store_end, 6);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.drag_handle, 7);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.search_store_bg, 8);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.gradient, 9);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.search_store_empty_title, 10);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.search_store_empty_subtitle, 11);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.outside_edit_text, 12);
        sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.search_store_input, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback36;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SnpFragmentBottomSheetSearchStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13 for searchStoreInput.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SnpFragmentBottomSheetSearchStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the slots 0, 1 and 2 passed to updateLiveDataRegistration
        // in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Each view this class updates has its tag cleared after being picked up; mainContainer is
        // the root in slot 0.
        this.mainContainer.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.searchStoreCancel.setTag(null);
        this.searchStoreList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 2);
        mCallback36 = new OnClickListener(this, 1);
        // invalidateAll sets 0x20, which the listener test and every mask in executeBindings
        // include, so the first pass registers all LiveData and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the initial -1L; 0x20 alone is enough because
                // 0x31, 0x32 and 0x34 all contain it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the controller bit 0x8, which no view update tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the controller and viewModel ids are accepted; any other id returns false.
        if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.choosestore.StoreSearchSheetFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(@Nullable se.meldenia.scanandpay.ui.scan.choosestore.StoreSearchSheetFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x8 is in none of the masks executeBindings tests, so a new controller changes
            // no view; it takes effect because clicks read mController at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in 0x31, 0x32 and 0x34, so the next pass reads all three LiveData from
            // the new view model and re-registers each slot; with a null view model every slot
            // gets null and every value falls back to false.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so the object is that
        // slot's LiveData; returning true makes the base class schedule a rebind, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowNoStoresFound((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchIsExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowClearSearchInput((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowNoStoresFound(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowNoStoresFound, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; only then is bit 0x1 set and true
        // returned, other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchIsExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSearchIsExpanded, int fieldId) {
        // Same pattern for searchIsExpanded, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowClearSearchInput(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowClearSearchInput, int fieldId) {
        // Same pattern for showClearSearchInput, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelSearchIsExpandedViewVISIBILITYViewGONE = 0;
        boolean viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue = false;
        java.lang.Boolean viewModelShowNoStoresFoundGetValue = null;
        java.lang.Boolean viewModelSearchIsExpandedGetValue = null;
        java.lang.Boolean viewModelShowClearSearchInputGetValue = null;
        int viewModelSearchIsExpandedViewVISIBILITYViewGONE1 = 0;
        int viewModelShowNoStoresFoundViewVISIBILITYViewGONEViewVISIBILITYViewGONE = 0;
        androidx.lifecycle.LiveData viewModelShowNoStoresFound = null;
        boolean viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValueViewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValueViewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue = false;
        // The view model is read once into a local, so all three blocks below use the same
        // instance.
        se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelSearchIsExpanded = null;
        int viewModelSearchIsExpandedViewVISIBILITYViewGONEViewModelSearchIsExpandedViewVISIBILITYViewGONE = 0;
        int viewModelShowClearSearchInputViewVISIBILITYViewGONE = 0;
        androidx.lifecycle.LiveData viewModelShowClearSearchInput = null;

        // Taking and zeroing the flags under the lock keeps bits set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x31 combines invalidateAll 0x20, viewModel 0x10 and showNoStoresFound 0x1.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showNoStoresFound
                    viewModelShowNoStoresFound = viewModel.getShowNoStoresFound();
                }
                // Points slot 0 at the current LiveData, possibly null, so later changes to it
                // reach onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelShowNoStoresFound);


                // A null LiveData or null value leaves the Boolean null, and safeUnbox turns that
                // into false.
                if (viewModelShowNoStoresFound != null) {
                    // read viewModel.showNoStoresFound.getValue()
                    viewModelShowNoStoresFoundGetValue = (java.lang.Boolean) viewModelShowNoStoresFound.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoStoresFound.getValue())
                viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoStoresFoundGetValue);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoStoresFound.getValue()) ? View.GONE : View.VISIBLE
                viewModelSearchIsExpandedViewVISIBILITYViewGONEViewModelSearchIsExpandedViewVISIBILITYViewGONE = ((viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNoStoresFound.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowNoStoresFoundViewVISIBILITYViewGONEViewVISIBILITYViewGONE = ((viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x32 combines invalidateAll 0x20, viewModel 0x10 and searchIsExpanded 0x2.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchIsExpanded
                    viewModelSearchIsExpanded = viewModel.getSearchIsExpanded();
                }
                // Slot 1 now observes searchIsExpanded.
                updateLiveDataRegistration(1, viewModelSearchIsExpanded);


                // The local that held showNoStoresFound is reused below for searchIsExpanded; the
                // 0x31 block has already turned its value into visibilities, so overwriting it
                // changes nothing there.
                if (viewModelSearchIsExpanded != null) {
                    // read viewModel.searchIsExpanded.getValue()
                    viewModelSearchIsExpandedGetValue = (java.lang.Boolean) viewModelSearchIsExpanded.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.searchIsExpanded.getValue())
                viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchIsExpandedGetValue);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.searchIsExpanded.getValue()) ? View.VISIBLE : View.GONE
                viewModelSearchIsExpandedViewVISIBILITYViewGONE1 = ((viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Copied to the value applied to searchStoreCancel at the end.
            viewModelSearchIsExpandedViewVISIBILITYViewGONE = viewModelSearchIsExpandedViewVISIBILITYViewGONE1;
        }
        // 0x34 combines invalidateAll 0x20, viewModel 0x10 and showClearSearchInput 0x4.
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showClearSearchInput
                    viewModelShowClearSearchInput = viewModel.getShowClearSearchInput();
                }
                // Slot 2 now observes showClearSearchInput.
                updateLiveDataRegistration(2, viewModelShowClearSearchInput);


                // Null LiveData or value ends as false after safeUnbox, so the clear-input frame
                // becomes GONE.
                if (viewModelShowClearSearchInput != null) {
                    // read viewModel.showClearSearchInput.getValue()
                    viewModelShowClearSearchInputGetValue = (java.lang.Boolean) viewModelShowClearSearchInput.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showClearSearchInput.getValue())
                viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValueViewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValueViewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowClearSearchInputGetValue);
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValueViewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValueViewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showClearSearchInput.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowClearSearchInputViewVISIBILITYViewGONE = ((viewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValueViewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValueViewModelSearchIsExpandedSafeUnboxViewModelShowNoStoresFoundGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view update uses the same mask as the block that computed its value, so a default 0
        // is never applied. Example: showNoStoresFound turns true, setting only 0x1; the Group in
        // slot 3 becomes VISIBLE and the list GONE, while the cancel text, clear frame and
        // listeners are left as they were.
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView3.setVisibility(viewModelShowNoStoresFoundViewVISIBILITYViewGONEViewVISIBILITYViewGONE);
            this.searchStoreList.setVisibility(viewModelSearchIsExpandedViewVISIBILITYViewGONEViewModelSearchIsExpandedViewVISIBILITYViewGONE);
        }
        // Listeners never change, so they are attached only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView4.setOnClickListener(mCallback37);
            this.searchStoreCancel.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The clear-input frame in slot 4 is VISIBLE only while showClearSearchInput is true.
            this.mboundView4.setVisibility(viewModelShowClearSearchInputViewVISIBILITYViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The cancel text is VISIBLE only while searchIsExpanded is true.
            this.searchStoreCancel.setVisibility(viewModelSearchIsExpandedViewVISIBILITYViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller
        se.meldenia.scanandpay.ui.scan.choosestore.StoreSearchSheetFragment controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // The controller is copied to a local once, so it cannot become null between check and
        // call; with no controller the click is ignored.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {






            // Id 2 is the clear-input frame and id 1 the cancel text; other ids do nothing.
            switch(sourceId) {
                case 2: {
                    // controller.onClearSearchInputClicked()
                    controller.onClearSearchInputClicked();
                    break;
                }
                case 1: {
                    // controller.onCancelSearchClicked()
                    controller.onCancelSearchClicked();
                    break;
                }
            }
        }
    }
}
