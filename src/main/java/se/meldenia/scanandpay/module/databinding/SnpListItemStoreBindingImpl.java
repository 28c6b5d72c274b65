package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.views.TextViewBindings;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;

/**
 * Binds a StoreItem onto a store row: name, address, distance text and visibility, and colours
 * that depend on the selected state.
 */
public class SnpListItemStoreBindingImpl extends SnpListItemStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon and divider have ids but no expressions, so they map to slots 4 and 5. Slots 0
        // to 3 hold the card and the three text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_store_current_store_icon, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    public SnpListItemStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot for each view index from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private SnpListItemStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (count 0), which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        this.changeStoreCurrentStoreAddress.setTag(null);
        this.changeStoreCurrentStoreName.setTag(null);
        this.distance.setTag(null);
        this.storeCard.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the texts and colours are set even if no view model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. This replaces the starting all-ones value and
                // any pending bits, and mask 0x3 still covers it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((se.meldenia.scanandpay.ui.menu.store.components.StoreItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.meldenia.scanandpay.ui.menu.store.components.StoreItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the viewModel variable as changed. It is also tested through mask 0x3
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setViewModel made during a bind sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.meldenia.scanandpay.ui.menu.store.components.StoreItem viewModel = mViewModel;
        java.lang.String viewModelStoreAddress = null;
        java.lang.String viewModelStoreNameJavaLangStringFormatKilometreDoubleViewModelDistance1000 = null;
        boolean viewModelStoreSelected = false;
        float viewModelStoreDistance = 0f;
        boolean viewModelStoreDistanceLessThanIntFloat0f1 = false;
        int viewModelStoreDistanceLessThanIntFloat0f0 = 0;
        java.lang.String viewModelStoreName = null;
        se.meldenia.scanandpay.data.model.domain.Store viewModelStore = null;
        int androidxDatabindingViewDataBindingSafeUnboxIntViewModelStoreSelectedViewAndroidColorMviewSnpColorPrimaryViewAndroidColorMtextColorTitlePrimary = 0;
        float viewModelStoreDistance1000 = 0f;
        int androidxDatabindingViewDataBindingSafeUnboxIntViewModelStoreSelectedViewAndroidColorMtextColorTitleSecondaryViewAndroidColorMviewSnpColorPrimary = 0;

        // Runs when the view model changed (0x1) or a full rebind was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, distance stays 0f and the store stays null. The row then
                // gets null texts, a visible distance of 0 and unselected colours.
                if (viewModel != null) {
                    // read viewModel.distance
                    viewModelStoreDistance = viewModel.getDistance();
                    // read viewModel.store
                    viewModelStore = viewModel.getStore();
                }


                // read viewModel.distance < 0.0f
                viewModelStoreDistanceLessThanIntFloat0f1 = (viewModelStoreDistance) < (0.0f);
                // read viewModel.distance / 1000f
                viewModelStoreDistance1000 = (viewModelStoreDistance) / (1000f);
            // Bits 0x80 and 0x40 record which branch of the distance test was taken, and 0x8/0x20
            // or 0x4/0x10 do the same for selected.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStoreDistanceLessThanIntFloat0f1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                if (viewModelStore != null) {
                    // read viewModel.store.selected
                    viewModelStoreSelected = viewModelStore.getSelected();
                    // read viewModel.store.name
                    viewModelStoreName = viewModelStore.getName();
                    // read viewModel.store.address
                    viewModelStoreAddress = viewModelStore.getAddress();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStoreSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read String.format(distance.getResources().getString(R.string.snp_choose_store_distance_kilometer_format), viewModel.distance / 1000f)
                viewModelStoreNameJavaLangStringFormatKilometreDoubleViewModelDistance1000 = java.lang.String.format(this.distance.getResources().getString(R.string.snp_choose_store_distance_kilometer_format), viewModelStoreDistance1000);
                // read viewModel.distance < 0.0f ? View.GONE : View.VISIBLE
                viewModelStoreDistanceLessThanIntFloat0f0 = ((viewModelStoreDistanceLessThanIntFloat0f1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read viewModel.store.selected ? @color/snp_colorPrimary : @color/snp_colorTextTitlePrimary
                androidxDatabindingViewDataBindingSafeUnboxIntViewModelStoreSelectedViewAndroidColorMviewSnpColorPrimaryViewAndroidColorMtextColorTitlePrimary = ((viewModelStoreSelected) ? (getColorFromResource(changeStoreCurrentStoreName, R.color.snp_colorPrimary)) : (getColorFromResource(changeStoreCurrentStoreName, R.color.snp_colorTextTitlePrimary)));
                // read viewModel.store.selected ? @color/snp_colorPrimary : @color/snp_colorTextTitleSecondary
                androidxDatabindingViewDataBindingSafeUnboxIntViewModelStoreSelectedViewAndroidColorMtextColorTitleSecondaryViewAndroidColorMviewSnpColorPrimary = ((viewModelStoreSelected) ? (getColorFromResource(changeStoreCurrentStoreAddress, R.color.snp_colorPrimary)) : (getColorFromResource(changeStoreCurrentStoreAddress, R.color.snp_colorTextTitleSecondary)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindings.setTextIfChanged(this.changeStoreCurrentStoreAddress, viewModelStoreAddress);
            this.changeStoreCurrentStoreAddress.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIntViewModelStoreSelectedViewAndroidColorMtextColorTitleSecondaryViewAndroidColorMviewSnpColorPrimary);
            TextViewBindings.setTextIfChanged(this.changeStoreCurrentStoreName, viewModelStoreName);
            this.changeStoreCurrentStoreName.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIntViewModelStoreSelectedViewAndroidColorMviewSnpColorPrimaryViewAndroidColorMtextColorTitlePrimary);
            TextViewBindings.setTextIfChanged(this.distance, viewModelStoreNameJavaLangStringFormatKilometreDoubleViewModelDistance1000);
            this.distance.setVisibility(viewModelStoreDistanceLessThanIntFloat0f0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
