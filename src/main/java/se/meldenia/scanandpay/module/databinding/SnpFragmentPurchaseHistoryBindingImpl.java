/*
 * Locates the purchase-history views by slot index and records which inputs changed in the
 * mDirtyFlags bitmask. It applies those changes in executeBindings. Each setter ORs a bit into the
 * mask under the object lock, then asks for a rebind. executeBindings swaps the mask to zero under
 * the same lock, picks the subtitle string from the view model's loyalty flag, and on the first
 * pass wires the back button's click listener. A click returns through _internalCallbackOnClick,
 * which calls the controller's onBackPressed when a controller is present.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.purchase.PurchasesFragment;
import se.meldenia.scanandpay.ui.purchase.PurchasesViewModel;

public class SnpFragmentPurchaseHistoryBindingImpl extends SnpFragmentPurchaseHistoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2 (root, back
        // button, subtitle) have no entry here. Each index must agree with the cast in the private
        // constructor, for example R.id.purchases maps to slot 6, which is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar2, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.purchases, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.guideline_begin, 8);
        sViewsWithIds.put(R.id.guideline_end, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The back button; its click is forwarded to the controller through mCallback3.
     */
    @NonNull
    private final ImageButton mboundView1;
    // dirty bits: 0x1 controller, 0x2 viewModel, 0x4 initial bindings
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback3;

    /**
     * The 10 passed to mapBindings sizes the array for slots 0 to 9, covering the three untagged
     * views and the seven id entries above.
     */
    public SnpFragmentPurchaseHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SnpFragmentPurchaseHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            , (SwipeRefreshLayout) bindings[5]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The three views reached without an id have their tags cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitle.setTag(null);
        // Links the root view to this binding so that a later bind on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Runs last, after mCallback3 exists, because the first executeBindings installs that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting value of -1 with the initial-bindings bit alone.
                // executeBindings tests against 0x6, and 0x4 & 0x6 = 0x4 is nonzero, so the first
                // pass still computes the subtitle even with no view model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings resets the mask to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unrecognised id returns false and leaves both variables untouched. A recognised id
        // with a value of the wrong type fails on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.purchase.PurchasesViewModel) variable);
        }
        else if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.purchase.PurchasesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PurchasesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model, which is the only variable executeBindings reads.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setController(@Nullable PurchasesFragment Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x1 marks the controller. Since 0x1 & 0x6 and 0x1 & 0x4 are both zero, a
            // controller-only change updates no view. The click handler reads mController at click
            // time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change report never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the mask in one locked step, so a setter that runs during
            // binding sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitleStringValue = null;
        se.meldenia.scanandpay.ui.purchase.PurchasesViewModel viewModel = mViewModel;
        boolean viewModelLoyaltyMember = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves the flag false, so the plain subtitle string is chosen.
                if (viewModel != null) {
                    // read viewModel.loyaltyMember
                    viewModelLoyaltyMember = viewModel.getLoyaltyMember();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelLoyaltyMember) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModelLoyaltyMember ? subtitle.getResources().getString(R.string.snp_purchase_list_subtitle_loyalty) : subtitle.getResources().getString(R.string.snp_purchase_list_subtitle)
                subtitleStringValue = viewModelLoyaltyMember ? subtitle.getResources().getString(R.string.snp_purchase_list_subtitle_loyalty) : subtitle.getResources().getString(R.string.snp_purchase_list_subtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Guarded by the same 0x6 test as the lookup above, so subtitleStringValue has always
            // been computed whenever it is used here.
            TextViewBindings.setTextIfChanged(this.subtitle, subtitleStringValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // controller
        se.meldenia.scanandpay.ui.purchase.PurchasesFragment controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // The controller is read when the click happens, so one set after binding takes effect
        // with no rebind. With a null controller the click does nothing.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {



            controller.onBackPressed();
        }
    }
}
