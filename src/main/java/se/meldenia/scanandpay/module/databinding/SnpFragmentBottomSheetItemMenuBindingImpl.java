/*
 * Binds the item-menu layout. The constructor maps eight slots, three of which are rows inflated
 * from one included layout, and registers each row as a contained binding. On the first pass,
 * gated by bit 0x10, each row receives its title and icon from resources, and the remove row also
 * gets its divider and red settings. Every pass then runs the three rows' own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the rows so that parent
 * and children stay in step, and a whole-object change reported by a row sets that row's own bit.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import se.meldenia.scanandpay.module.BR;

public class SnpFragmentBottomSheetItemMenuBindingImpl extends SnpFragmentBottomSheetItemMenuBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized to the 8 slots; setIncludes(1, ...) records the three includes as children of slot 1,
    // the LinearLayout, filling slots 2, 3 and 4, all with the same row layout.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
            new String[] {"snp_view_bottom_sheet_menu_popup_item", "snp_view_bottom_sheet_menu_popup_item", "snp_view_bottom_sheet_menu_popup_item"},
            new int[] {2, 3, 4},
            new int[] {se.meldenia.scanandpay.module.R.layout.snp_view_bottom_sheet_menu_popup_item,
                se.meldenia.scanandpay.module.R.layout.snp_view_bottom_sheet_menu_popup_item,
                se.meldenia.scanandpay.module.R.layout.snp_view_bottom_sheet_menu_popup_item});
    // Slots 5 to 7 are found by id; slots 0 and 1 are found by binding tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.drag_handle, 5);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.itemOptionsTitle, 6);
    sViewsWithIds.put(se.meldenia.scanandpay.module.R.id.optionsCloseButton, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SnpFragmentBottomSheetItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, indices 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SnpFragmentBottomSheetItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot assignment is: 2 to itemSustainability, 3 to itemContentLabelsInfo and 4 to
    // itemRemove. The argument order here follows the base constructor, not the slot numbers.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding) bindings[4]
        , (se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding) bindings[2]
        , (android.widget.ImageButton) bindings[7]
        );
    this.buttonsLayout.setTag(null);
    // Registers each row with this binding, so a rebind requested by a row is scheduled through
    // this parent.
    setContainedBinding(this.itemContentLabelsInfo);
    setContainedBinding(this.itemRemove);
    setContainedBinding(this.itemSustainability);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x10 clears the row bits, and each row is then invalidated itself, so the next
        // pass rebuilds both the parent setup and every row.
        mDirtyFlags = 0x10L;
    }
    itemSustainability.invalidateAll();
    itemContentLabelsInfo.invalidateAll();
    itemRemove.invalidateAll();
    // Requested only after all three rows are invalidated, so a single pass covers everything.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True if this binding or any of the three rows has work pending.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (itemSustainability.hasPendingBindings()) {
        return true;
    }
    if (itemContentLabelsInfo.hasPendingBindings()) {
        return true;
    }
    if (itemRemove.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.controller is recognised; any other id returns false.
      if (BR.controller == variableId) {
        setController((se.meldenia.scanandpay.ui.scan.cart.popup.ItemMenuPopupFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setController(@Nullable se.meldenia.scanandpay.ui.scan.cart.popup.ItemMenuPopupFragment Controller) {
    // No bit is set and no rebind is requested, because executeBindings does not read the
    // controller.
    this.mController = Controller;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarding gives the three rows the same lifecycle owner as this parent.
    super.setLifecycleOwner(lifecycleOwner);
    itemSustainability.setLifecycleOwner(lifecycleOwner);
    itemContentLabelsInfo.setLifecycleOwner(lifecycleOwner);
    itemRemove.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is itemRemove, 1 is itemSustainability and 2 is itemContentLabelsInfo; any
    // other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeItemRemove((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding) object, fieldId);
      case 1 :
        return onChangeItemSustainability((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding) object, fieldId);
      case 2 :
        return onChangeItemContentLabelsInfo((se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemRemove(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding ItemRemove, int fieldId) {
    // Only BR._all, meaning a change to the whole object, sets the bit; a change to a single
    // property returns false and leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemSustainability(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding ItemSustainability, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemContentLabelsInfo(se.meldenia.scanandpay.module.databinding.SnpViewBottomSheetMenuPopupItemBinding ItemContentLabelsInfo, int fieldId) {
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
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set during the pass are kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after construction the flags are 0x10, so the rows get their texts and icons; a
    // later BR._all from itemRemove sets only 0x1, 0x1 & 0x10 is 0, so this block is skipped and
    // only the rows' own bindings run.
    if ((dirtyFlags & 0x10L) != 0) {
        this.itemContentLabelsInfo.setTitleText(getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_scan_bottom_cart_item_menu_content_labels));
        this.itemContentLabelsInfo.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.meldenia.scanandpay.module.R.drawable.snp_ic_info_inverted));
        // Only the remove row hides its divider and uses red styling.
        this.itemRemove.setHideDivider(true);
        this.itemRemove.setTitleText(getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_scan_bottom_cart_item_menu_remove));
        this.itemRemove.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.meldenia.scanandpay.module.R.drawable.snp_ic_trashcan));
        this.itemRemove.setIsRed(true);
        this.itemSustainability.setTitleText(getRoot().getResources().getString(se.meldenia.scanandpay.module.R.string.snp_scan_bottom_cart_item_menu_sustainability));
        this.itemSustainability.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.meldenia.scanandpay.module.R.drawable.snp_ic_globe));
    }
    // Runs unconditionally and after the setters above, so values just given to a row are applied
    // in this same pass, in the order sustainability, content labels, remove.
    executeBindingsOn(itemSustainability);
    executeBindingsOn(itemContentLabelsInfo);
    executeBindingsOn(itemRemove);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemRemove
      flag 1 (0x2L): itemSustainability
      flag 2 (0x4L): itemContentLabelsInfo
      flag 4 (0x10L): null
    flag mapping end*/
}
