/*
 * Connects the content-labels layout to its variables and to the close button. The constructor
 * resolves views from an indexed slot array and wraps the ImageButton's click in a numbered
 * callback that forwards to the controller. A long of dirty bits records pending work: setters and
 * invalidateAll set bits and request a rebind, and executeBindings snapshots and clears them under
 * the lock before applying anything. Among the variables, only the controller requests a rebind,
 * and the only binding applied is attaching the click listener, which happens when bit 0x8 is set.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.meldenia.scanandpay.module.BR;

public class SnpFragmentBottomSheetContentLabelsBindingImpl extends SnpFragmentBottomSheetContentLabelsBinding implements se.meldenia.scanandpay.module.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slot indices in the bindings array. Slots 0 and 1 are not listed, so the
    // root layout and the image button are located through their binding tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.drag_handle, 2);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.bottom_sheet_content_labels_title, 3);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.bottom_sheet_content_labels_product, 4);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.bottom_sheet_content_labels_brand, 5);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.chip_egg, 6);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.chip_milk, 7);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.chip_fish, 8);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.chip_soy, 9);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.chip_peanuts, 10);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.chip_tree_nuts, 11);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.chip_gluten, 12);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.bottom_sheet_content_labels, 13);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.bottom_sheet_content_labels_footer, 14);
  }
  // views
  @NonNull
  private final android.widget.ImageButton mboundView1;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback47;

  public SnpFragmentBottomSheetContentLabelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Walks the view tree once and fills 15 slots, which is the highest index, 14, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private SnpFragmentBottomSheetContentLabelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, then casts each slot to its view type: for example slot 13 becomes
    // the Flow and slot 0, the root, becomes the ConstraintLayout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.helper.widget.Flow) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.chip.Chip) bindings[6]
        , (com.google.android.material.chip.Chip) bindings[8]
        , (com.google.android.material.chip.Chip) bindings[12]
        , (com.google.android.material.chip.Chip) bindings[7]
        , (com.google.android.material.chip.Chip) bindings[10]
        , (com.google.android.material.chip.Chip) bindings[9]
        , (com.google.android.material.chip.Chip) bindings[11]
        , (android.widget.ImageView) bindings[2]
        );
    // The binding tags were needed only for the lookup in mapBindings, so they are cleared once
    // the views are held in fields.
    this.bottomSheetContentLabelsBackground.setTag(null);
    this.mboundView1 = (android.widget.ImageButton) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root, so a later bind on the same view returns this instance
    // rather than creating another.
    setRootTag(root);
    // listeners
    mCallback47 = new se.meldenia.scanandpay.module.generated.callback.OnClickListener(this, 1);
    // Sets bit 0x8 so that the first executeBindings attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are replaced by 0x8; bit 0x1 is never
        // tested in executeBindings, so dropping it changes nothing.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.controller == variableId) {
        setController((se.meldenia.scanandpay.ui.scan.contentlabels.ContentLabelsBottomSheetFragment) variable);
      }
      else if (BR.receiptViewModel == variableId) {
        setReceiptViewModel((se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel) variable);
      }
      else if (BR.viewModel == variableId) {
        setViewModel((se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setController(@Nullable se.meldenia.scanandpay.ui.scan.contentlabels.ContentLabelsBottomSheetFragment Controller) {
    // After storing the controller, bit 0x1 is set, observers of BR.controller are notified and a
    // rebind is requested. The click handler reads mController when the click happens, so a new
    // controller takes effect even though no binding uses bit 0x1.
    this.mController = Controller;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.controller);
    super.requestRebind();
  }
  @Override
  public void setReceiptViewModel(@Nullable se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel ReceiptViewModel) {
    this.mReceiptViewModel = ReceiptViewModel;
  }
  @Override
  public void setViewModel(@Nullable se.meldenia.scanandpay.ui.scan.cart.CartBottomSheetViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because the constructor registered zero local fields, so no field change can
    // ever be reported here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means that a setter running during this pass raises fresh
    // bits for the next pass instead of having them lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after construction the flags are 0x8, so the listener is set once; after only
    // setController the flags are 0x1, 0x1 & 0x8 is 0, and the listener is not reassigned.
    if ((dirtyFlags & 0x8L) != 0) {
        this.mboundView1.setOnClickListener(mCallback47);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // controller != null
    boolean controllerJavaLangObjectNull = false;
    // controller
    se.meldenia.scanandpay.ui.scan.contentlabels.ContentLabelsBottomSheetFragment controller = mController;

    // If no controller has been set yet, a click does nothing.
    controllerJavaLangObjectNull = (controller) != (null);
    if (controllerJavaLangObjectNull) {
      controller.onCloseClicked();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): controller
      flag 3 (0x8L): null
    flag mapping end*/
}
