/*
 * Drives the scanner toolbar from five bound variables: a listener, three Boolean flags and a
 * store name. Each setter stores its value, sets one bit in mDirtyFlags under a lock and requests
 * a rebind. executeBindings takes and clears the bits, recomputes only the view properties whose
 * inputs changed, and writes them to the views. The flags show or hide the store and cancel
 * buttons and, during recovery, swap the dropdown for a progress bar, grey the label and disable
 * the store button; the store name fills the label. Four OnClickListener objects built once in the
 * constructor route clicks to the listener by source id.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.common.ScannerToolbarListener;

public class SnpToolbarScanBindingImpl extends SnpToolbarScanBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no binding expression, and mapBindings puts them in slots 8
        // to 11 of its twelve-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 8);
        sViewsWithIds.put(R.id.cancel_purchase, 9);
        sViewsWithIds.put(R.id.horizontal_divider, 10);
        sViewsWithIds.put(R.id.menu_button, 11);
    }
    // views
    private final ProgressBar mboundView5;
    private final ImageButton mboundView6;
    // listeners
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback22;

    public SnpToolbarScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 to 7 hold the tagged bound views, and 8 to 11 hold the id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SnpToolbarScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ImageButton) bindings[7]
            , (View) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (Toolbar) bindings[0]
            , (ConstraintLayout) bindings[8]
            );
        this.cancelPurchaseButton.setTag(null);
        this.changeStoreButton.setTag(null);
        this.changeStoreDropdown.setTag(null);
        this.changeStoreLabel.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 3);
        // The second argument is the source id handed back to _internalCallbackOnClick;
        // mCallback21 above has id 3 and is attached to mboundView6.
        mCallback19 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 4);
        // Leaves only the full-refresh bit 0x20 set, and that bit is the only one that attaches
        // the plain click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 listener, 0x2 showStoreButton, 0x4 showCancelPurchaseButton, 0x8
                // recoveryIsActive, 0x10 storeName, 0x20 full refresh. Higher bits are set only on
                // the local copy inside executeBindings.
                mDirtyFlags = 0x20L;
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
        // An unknown id returns false, and a value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((ScannerToolbarListener) variable);
        }
        else if (BR.showStoreButton == variableId) {
            setShowStoreButton((java.lang.Boolean) variable);
        }
        else if (BR.showCancelPurchaseButton == variableId) {
            setShowCancelPurchaseButton((java.lang.Boolean) variable);
        }
        else if (BR.recoveryIsActive == variableId) {
            setRecoveryIsActive((java.lang.Boolean) variable);
        }
        else if (BR.storeName == variableId) {
            setStoreName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(ScannerToolbarListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 belongs to no mask in executeBindings, so a new listener changes no view;
            // clicks read mListener when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setShowStoreButton(java.lang.Boolean ShowStoreButton) {
        this.mShowStoreButton = ShowStoreButton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showStoreButton);
        super.requestRebind();
    }
    @Override
    public void setShowCancelPurchaseButton(java.lang.Boolean ShowCancelPurchaseButton) {
        this.mShowCancelPurchaseButton = ShowCancelPurchaseButton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showCancelPurchaseButton);
        super.requestRebind();
    }
    @Override
    public void setRecoveryIsActive(java.lang.Boolean RecoveryIsActive) {
        this.mRecoveryIsActive = RecoveryIsActive;
        synchronized(this) {
            // 0x8 belongs to both the 0x28 and 0x38 masks, because recovery drives the dropdown,
            // progress bar, label colour and clickability as well as which label text is shown.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.recoveryIsActive);
        super.requestRebind();
    }
    @Override
    public void setStoreName(java.lang.String StoreName) {
        this.mStoreName = StoreName;
        synchronized(this) {
            // 0x10 belongs only to the 0x38 mask, so a new name recomputes just the label text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.storeName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification returns false and
        // causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are read and cleared together, so a setter running during the bind
            // starts a new rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showStoreButton = mShowStoreButton;
        java.lang.Boolean showCancelPurchaseButton = mShowCancelPurchaseButton;
        java.lang.Boolean recoveryIsActive = mRecoveryIsActive;
        java.lang.String storeName = mStoreName;
        boolean showStoreButtonUnboxed = false;
        int changeStoreButtonVisibility = 0;
        boolean showCancelPurchaseButtonUnboxed = false;
        int cancelPurchaseButtonVisibility = 0;
        boolean recoveryIsActiveUnboxed = false;
        int changeStoreDropdownVisibility = 0;
        int progressVisibility = 0;
        int changeStoreLabelColor = 0;
        boolean recoveryInactive = false;
        boolean changeStoreButtonClickable = false;
        boolean storeNameNotNull = false;
        boolean showStoreName = false;
        java.lang.String changeStoreLabelText = null;

        // 0x22 means showStoreButton changed or a full refresh was requested; a null flag unboxes
        // to false.
        if ((dirtyFlags & 0x22L) != 0) {
            // read (showStoreButton)
            showStoreButtonUnboxed = ViewDataBinding.safeUnbox(showStoreButton);
            if((dirtyFlags & 0x22L) != 0) {
                if(showStoreButtonUnboxed) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // INVISIBLE keeps the hidden store button's space in the layout, whereas the
                // cancel button below uses GONE and collapses.
                changeStoreButtonVisibility = showStoreButtonUnboxed ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // read (showCancelPurchaseButton)
            showCancelPurchaseButtonUnboxed = ViewDataBinding.safeUnbox(showCancelPurchaseButton);
            if((dirtyFlags & 0x24L) != 0) {
                if(showCancelPurchaseButtonUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                cancelPurchaseButtonVisibility = showCancelPurchaseButtonUnboxed ? View.VISIBLE : View.GONE;
        }
        // 0x28 means recoveryIsActive changed or a full refresh was requested.
        if ((dirtyFlags & 0x28L) != 0) {
            // read (recoveryIsActive)
            recoveryIsActiveUnboxed = ViewDataBinding.safeUnbox(recoveryIsActive);
            if((dirtyFlags & 0x28L) != 0) {
                if(recoveryIsActiveUnboxed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
                changeStoreDropdownVisibility = recoveryIsActiveUnboxed ? View.INVISIBLE : View.VISIBLE;
                // a progress indicator replaces the dropdown while recovery is active
                progressVisibility = recoveryIsActiveUnboxed ? View.VISIBLE : View.GONE;
                // Example: recovery true gives the grey label colour, a hidden dropdown and a
                // visible progress bar; false or null gives a white label and the dropdown.
                changeStoreLabelColor = recoveryIsActiveUnboxed ? ViewDataBinding.getColorFromResource(this.changeStoreLabel, R.color.snp_cancelGray) : ViewDataBinding.getColorFromResource(this.changeStoreLabel, R.color.snp_white);
                // read !(recoveryIsActive)
                recoveryInactive = !recoveryIsActiveUnboxed;
                // Holds the same value as recoveryInactive, so the store button is clickable only
                // while recovery is off.
                changeStoreButtonClickable = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(recoveryInactive));
        }
        // 0x38 covers every input of the label text: recovery, store name or full refresh. Local
        // bit 0x800 records a non-null store name for the block below.
        if ((dirtyFlags & 0x38L) != 0) {
                // read (storeName) != (null)
                storeNameNotNull = (storeName) != (null);
            if((dirtyFlags & 0x38L) != 0) {
                if(storeNameNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // Example: only setStoreName was called, so the flags are 0x10 and the 0x28 block was
        // skipped, leaving recoveryInactive at its default false. A non-null name set 0x800, so
        // recovery is read here; without this step the label would show the no-store text even
        // with recovery off.
        if ((dirtyFlags & 0x800L) != 0) {
                recoveryIsActiveUnboxed = ViewDataBinding.safeUnbox(recoveryIsActive);
            if((dirtyFlags & 0x28L) != 0) {
                if(recoveryIsActiveUnboxed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
                recoveryInactive = !recoveryIsActiveUnboxed;
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // read (storeName) != (null) ? !(recoveryIsActive) : false
                showStoreName = storeNameNotNull ? recoveryInactive : false;
            if((dirtyFlags & 0x38L) != 0) {
                if(showStoreName) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // Otherwise the no-store-selected string resource is shown, passed through
                // String.format with no arguments.
                changeStoreLabelText = showStoreName ? storeName : String.format(changeStoreLabel.getResources().getString(R.string.snp_scan_no_store_selected));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

                // api target 1

            this.cancelPurchaseButton.setOnClickListener(mCallback19);
            // Plain listeners are attached only on a full refresh; the change-store button gets
            // its listener below, together with its clickable state.
            this.closeButton.setOnClickListener(mCallback22);
            this.mboundView6.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // api target 1

            this.cancelPurchaseButton.setVisibility(cancelPurchaseButtonVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // api target 1

            this.changeStoreButton.setVisibility(changeStoreButtonVisibility);
        }
        // ViewBindingAdapter.setOnClick attaches mCallback20 and sets clickable to
        // !recoveryIsActive, so the change-store button ignores taps during recovery.
        if ((dirtyFlags & 0x28L) != 0) {

                // api target 1

            ViewBindingAdapter.setOnClick(this.changeStoreButton, this.mCallback20, changeStoreButtonClickable);
            this.changeStoreDropdown.setVisibility(changeStoreDropdownVisibility);
            this.changeStoreLabel.setTextColor(changeStoreLabelColor);
            this.mboundView5.setVisibility(progressVisibility);
        }
        // Runs when the name or recovery changes, or on a full refresh, and writes the text
        // computed above.
        if ((dirtyFlags & 0x38L) != 0) {

                // api target 1

            TextViewBindings.setTextIfChanged(this.changeStoreLabel, changeStoreLabelText);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener received in the constructor: 2 is mCallback20 on
        // changeStoreButton, 3 is mCallback21 on mboundView6, and 4 is mCallback22 on closeButton.
        // Each case reads mListener once and does nothing while it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                ScannerToolbarListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onStoreButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                ScannerToolbarListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onStoreButtonClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                ScannerToolbarListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onMenuClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener
                ScannerToolbarListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onCloseClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
