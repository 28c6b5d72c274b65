/*
 * Wires the bank ID login error dialog to its controller. The constructor maps six views and
 * builds two click callbacks with source ids 1 and 2. invalidateAll marks bit 0x2, so the next
 * executeBindings attaches those callbacks to the close button and the action button. A click
 * comes back through _internalCallbackOnClick, which reads mController at click time and calls
 * dismiss for id 1 or retry for id 2, doing nothing when no controller is set. setController and
 * setVariable only update mController and bit 0x1, which executeBindings never tests.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.login.BankIdLoginErrorBottomSheetDialogFragment;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SnpDialogBankIdLoginErrorBindingImpl extends SnpDialogBankIdLoginErrorBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback81;

  @Nullable
  private final View.OnClickListener mCallback82;

  static {
    // Only the views at indices 3 to 5 are listed here; the root at 0 and the buttons at 1 and 2
    // are not, and the constructor clears the tags of those three after mapping.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drag_handle, 3);
    sViewsWithIds.put(R.id.dialog_title, 4);
    sViewsWithIds.put(R.id.dialog_message, 5);
  }

  public SnpDialogBankIdLoginErrorBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots cover the root at index 0 and the five views at indices 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SnpDialogBankIdLoginErrorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array slots reach the parent out of index order: 1 is the close button, 2 the action button,
    // 5 the message, 4 the title and 3 the drag handle, which matches the parent's parameter
    // order.
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (MaterialButton) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (ImageView) bindings[3]);
    // All bits stay set until invalidateAll at the end of the constructor replaces them with 0x2.
    this.mDirtyFlags = -1L;
    this.bottomSheetCloseButton.setTag(null);
    this.dialogAction.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback81 = new OnClickListener(this, 1);
    // Source ids 1 and 2 are the case labels in _internalCallbackOnClick; changing either one
    // requires changing the matching case.
    mCallback82 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only bit that makes executeBindings attach the listeners; bit 0x1 belongs
        // to the controller.
        mDirtyFlags = 0x2L;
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
   * Returns false for any id other than BR.controller, so the caller can tell the variable was not
   * set; a value of the wrong type for BR.controller throws ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.controller == variableId) {
      setController((BankIdLoginErrorBottomSheetDialogFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setController(@Nullable BankIdLoginErrorBottomSheetDialogFragment Controller) {
    this.mController = Controller;
    synchronized(this) {
      // Sets only bit 0x1, so assigning a controller does not reattach listeners; the callbacks
      // read mController when a click arrives, which is why a new controller takes effect without
      // a rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.controller);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on a pass where bit 0x2 is set, and only invalidateAll sets that
    // bit.
    if ((dirtyFlags & 0x2L) != 0) {
        this.bottomSheetCloseButton.setOnClickListener(mCallback81);
        this.dialogAction.setOnClickListener(mCallback82);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
    // controller != null
    boolean controllerJavaLangObjectNull = false;
    // controller
    BankIdLoginErrorBottomSheetDialogFragment controller = mController;

    // A source id other than 1 or 2 matches neither case and does nothing.
    switch(sourceId) {
      case 1: {
        // The null check covers clicks that arrive before setController is called or after it is
        // called with null.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
          controller.dismiss();
        }
        break;
      }
      case 2: {
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
          controller.retry();
        }
        break;
      }
    }
  }
}
