/*
 * Fills in the cart options menu binding, where two copies of an included popup-item layout become
 * the edit and remove rows. A full invalidation gives each row its icon, title and styling from
 * resources. A long bit mask tracks what must be rebound: 0x1 and 0x2 for changes reported by the
 * edit and remove rows, and 0x8 for a full refresh. Every binding pass also rebinds both rows, and
 * lifecycle owner, pending checks and invalidation are forwarded to them.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.content.res.AppCompatResources;
import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.cart.popup.CartOptionsMenuFragment;

public class SnpFragmentCartOptionsMenuBindingImpl extends SnpFragmentCartOptionsMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover the root, the button column, the two included rows and three id-only
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit inside the view at index 1, and their bindings are stored at indices 2
        // and 3.
        sIncludes.setIncludes(1, new String[]{"snp_view_bottom_sheet_menu_popup_item", "snp_view_bottom_sheet_menu_popup_item"},
            new int[]{2, 3},
            new int[]{R.layout.snp_view_bottom_sheet_menu_popup_item,
                R.layout.snp_view_bottom_sheet_menu_popup_item});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are id-only views handed to the base class as drag handle, title and close
        // button.
        sViewsWithIds.put(R.id.drag_handle, 4);
        sViewsWithIds.put(R.id.cartOptionsTitle, 5);
        sViewsWithIds.put(R.id.optionsCloseButton, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public SnpFragmentCartOptionsMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SnpFragmentCartOptionsMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves local field ids 0 and 1 for the two included rows, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (SnpViewBottomSheetMenuPopupItemBinding) bindings[2]
            , (SnpViewBottomSheetMenuPopupItemBinding) bindings[3]
            , (ImageButton) bindings[6]
            );
        this.buttonsLayout.setTag(null);
        // Links each row to this binding so its changes are reported back through onFieldChange.
        setContainedBinding(this.itemEdit);
        setContainedBinding(this.itemRemove);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 or 0x2 is dropped; the rows are still
                // rebound because executeBindingsOn runs for both on every pass.
                mDirtyFlags = 0x8L;
        }
        itemEdit.invalidateAll();
        itemRemove.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemEdit.hasPendingBindings()) {
            return true;
        }
        if (itemRemove.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.controller == variableId) {
                setController((CartOptionsMenuFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setController(CartOptionsMenuFragment Controller) {
        this.mController = Controller;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemEdit.setLifecycleOwner(lifecycleOwner);
        itemRemove.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemEdit((SnpViewBottomSheetMenuPopupItemBinding) object, fieldId);
            case 1 :
                return onChangeItemRemove((SnpViewBottomSheetMenuPopupItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEdit(SnpViewBottomSheetMenuPopupItemBinding ItemEdit, int fieldId) {
        // Only a whole-binding change marks the row dirty; any other field id returns false and
        // leaves the mask as is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRemove(SnpViewBottomSheetMenuPopupItemBinding ItemRemove, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a flag raised while binding runs schedules a
            // later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the mask is 0x8 and all six row setters run. If only the
        // edit row reported a change, the mask is 0x1, this block is skipped, and only the rows
        // rebind below.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemEdit.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.snp_ic_edit));
            this.itemEdit.setTitleText(getRoot().getResources().getString(R.string.snp_scan_bottom_cart_menu_edit_cart));
            this.itemRemove.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.snp_ic_trashcan));
            this.itemRemove.setTitleText(getRoot().getResources().getString(R.string.snp_scan_bottom_cart_menu_remove_all));
            this.itemRemove.setIsRed(true);
            this.itemRemove.setHideDivider(true);
        }
        // Rows are rebound on every pass, whatever bits were set.
        executeBindingsOn(itemEdit);
        executeBindingsOn(itemRemove);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
