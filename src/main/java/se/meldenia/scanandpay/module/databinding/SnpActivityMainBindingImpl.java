/*
 * Implements the snp_activity_main binding, which has no bound variables. The constructor maps the
 * root ConstraintLayout and the nav host container into an array and passes the container to the
 * parent. A dirty flag is kept only so the data binding framework can tell whether a rebind is
 * pending, and executeBindings clears it and applies nothing.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import se.meldenia.scanandpay.module.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SnpActivityMainBindingImpl extends SnpActivityMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The nav host container is placed at index 1 of the mapped array and the root at index 0,
    // which is why mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.nav_host_fragment, 1);
  }

  public SnpActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SnpActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[1]);
    // Starts with every bit set, so the binding reads as dirty until invalidateAll narrows the
    // flags to 0x1 at the end of the constructor.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses; any nonzero value makes hasPendingBindings
        // report true.
        mDirtyFlags = 0x1L;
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
   * Returns true for every variableId without storing the value, since the layout declares no
   * variables to hold it.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the same lock that invalidateAll uses, so a concurrent
    // invalidation is either consumed here or left for the next pass; there are no views to update
    // from the value read.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
