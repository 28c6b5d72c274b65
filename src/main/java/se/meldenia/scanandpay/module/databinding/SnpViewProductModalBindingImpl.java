/*
 * Implements the product modal binding: it locates 26 views, applies the strike-through flag to
 * the bottom text, and routes clicks from the seven chips to the controller. Each chip gets its
 * own click listener, which wraps this binding with a numeric source id, and
 * _internalCallbackOnClick switches on that id. Setters and invalidateAll set bits in a shared
 * dirty mask under the object lock. executeBindings takes and clears the mask, updates the
 * strike-through when bit 0x1 or the full-rebind bit 0x4 is set, and attaches the listeners only
 * on a full rebind. The controller bit 0x2 triggers no view update, because the controller is read
 * only when a chip is clicked.
 */
package se.meldenia.scanandpay.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.BR;
import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.module.generated.callback.OnClickListener;
import se.meldenia.scanandpay.ui.BindingAdaptersKt;
import se.meldenia.scanandpay.ui.scan.components.ProductModal;

public class SnpViewProductModalBindingImpl extends SnpViewProductModalBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs fill slots 9 to 25. Slot 0 is the root card, and slots 1 to 8 (the bottom text and
        // the seven chips) are found by their layout tags.
        sViewsWithIds.put(R.id.check, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.brand, 11);
        sViewsWithIds.put(R.id.top, 12);
        sViewsWithIds.put(R.id.offer_text, 13);
        sViewsWithIds.put(R.id.loading_view_container, 14);
        sViewsWithIds.put(R.id.start_circle, 15);
        sViewsWithIds.put(R.id.middle_circle, 16);
        sViewsWithIds.put(R.id.end_circle, 17);
        sViewsWithIds.put(R.id.content_labels_text, 18);
        sViewsWithIds.put(R.id.barrier, 19);
        sViewsWithIds.put(R.id.content_labels_layout, 20);
        sViewsWithIds.put(R.id.scroll_view, 21);
        sViewsWithIds.put(R.id.content_labels_chip_group, 22);
        sViewsWithIds.put(R.id.start_gradient, 23);
        sViewsWithIds.put(R.id.end_gradient, 24);
        sViewsWithIds.put(R.id.content_labels_info, 25);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * These fields hold the listeners wrapping source ids 1 to 7; all are final, so they are
     * created once per binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public SnpViewProductModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root, eight tagged views and seventeen ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private SnpViewProductModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's alphabetical order, so slot numbers jump around.
        // For example, chipEgg is slot 2, chipMilk 3, chipFish 4 and chipGluten 8.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[2]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.ChipGroup) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that located the bottom text, the chips and, below, the root.
        this.bottom.setTag(null);
        this.chipEgg.setTag(null);
        this.chipFish.setTag(null);
        this.chipGluten.setTag(null);
        this.chipMilk.setTag(null);
        this.chipPeanuts.setTag(null);
        this.chipSoy.setTag(null);
        this.chipTreeNuts.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 7);
        mCallback67 = new OnClickListener(this, 5);
        mCallback65 = new OnClickListener(this, 3);
        mCallback64 = new OnClickListener(this, 2);
        mCallback68 = new OnClickListener(this, 6);
        mCallback66 = new OnClickListener(this, 4);
        mCallback63 = new OnClickListener(this, 1);
        // Runs after the listeners are assigned, so the first binding pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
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
        // Ids other than strikeThrough and controller return false; a value of the wrong type
        // fails the cast.
        if (BR.strikeThrough == variableId) {
            setStrikeThrough((Boolean) variable);
        }
        else if (BR.controller == variableId) {
            setController((se.meldenia.scanandpay.ui.scan.components.ProductModal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStrikeThrough(@Nullable Boolean StrikeThrough) {
        this.mStrikeThrough = StrikeThrough;
        synchronized(this) {
            // ORed in so that pending controller or full-rebind bits are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.strikeThrough);
        super.requestRebind();
    }
    public void setController(@Nullable ProductModal Controller) {
        this.mController = Controller;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2, but it keeps hasPendingBindings true until
            // the next pass clears it.
            mDirtyFlags |= 0x2L;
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
            // Reading and clearing the mask together under the lock means a setter that runs
            // during this pass sets a new bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean strikeThrough = mStrikeThrough;
        boolean strikeThroughSafeUnboxStrikeThrough = false;

        // 0x5 is strikeThrough (0x1) plus full rebind (0x4). Example: after only
        // setStrikeThrough(true) the mask is 0x1, so the adapter gets true and the listener block,
        // gated on 0x4, is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset flag means no strike-through.
            strikeThroughSafeUnboxStrikeThrough = ViewDataBinding.safeUnbox(strikeThrough);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Hands the bottom TextView and the unboxed flag to the app's setStrikeThrough binding
            // adapter.
            BindingAdaptersKt.setStrikeThrough(this.bottom, strikeThroughSafeUnboxStrikeThrough);
        }
        // The listeners never change, so they are attached only on a full rebind, which includes
        // the first pass requested from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            // Source ids per chip: egg 1, milk 2, fish 3, soy 4, peanuts 5, tree nuts 6, gluten 7.
            this.chipEgg.setOnClickListener(mCallback63);
            this.chipFish.setOnClickListener(mCallback65);
            this.chipGluten.setOnClickListener(mCallback69);
            this.chipMilk.setOnClickListener(mCallback64);
            this.chipPeanuts.setOnClickListener(mCallback67);
            this.chipSoy.setOnClickListener(mCallback66);
            this.chipTreeNuts.setOnClickListener(mCallback68);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the clicked chip's listener; the view argument is not used.
        boolean controllerJavaLangObjectNull = false;
        // localize variables for thread safety
        // controller
        se.meldenia.scanandpay.ui.scan.components.ProductModal controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull1 = false;



        // All seven ids lead to the same call, contentLabelClicked with no arguments, made only
        // when a controller is set; an unknown id does nothing.
        switch(sourceId) {
            // Id 7, the gluten chip.
            case 7: {
                // controller.contentLabelClicked()
                controllerJavaLangObjectNull = (controller) != (null);
                // The null check and the call use the same single read of mController, so a
                // setController(null) between them cannot cause a null dereference.
                controllerJavaLangObjectNull1 = controllerJavaLangObjectNull;
                // With no controller set, the click is dropped without any effect.
                if (controllerJavaLangObjectNull1) {
                    {

                        controller.contentLabelClicked();
                    }
                }

                break;
            }
            // Id 5, the peanuts chip; same handling as id 7.
            case 5: {
                // controller.contentLabelClicked()
                controllerJavaLangObjectNull = (controller) != (null);
                controllerJavaLangObjectNull1 = controllerJavaLangObjectNull;
                if (controllerJavaLangObjectNull1) {
                    {

                        controller.contentLabelClicked();
                    }
                }

                break;
            }
            // Id 3, the fish chip.
            case 3: {
                // controller.contentLabelClicked()
                controllerJavaLangObjectNull = (controller) != (null);
                controllerJavaLangObjectNull1 = controllerJavaLangObjectNull;
                if (controllerJavaLangObjectNull1) {
                    {

                        controller.contentLabelClicked();
                    }
                }

                break;
            }
            // Id 2, the milk chip.
            case 2: {
                // controller.contentLabelClicked()
                controllerJavaLangObjectNull = (controller) != (null);
                controllerJavaLangObjectNull1 = controllerJavaLangObjectNull;
                if (controllerJavaLangObjectNull1) {
                    {

                        controller.contentLabelClicked();
                    }
                }

                break;
            }
            // Id 6, the tree nuts chip.
            case 6: {
                // controller.contentLabelClicked()
                controllerJavaLangObjectNull = (controller) != (null);
                controllerJavaLangObjectNull1 = controllerJavaLangObjectNull;
                if (controllerJavaLangObjectNull1) {
                    {

                        controller.contentLabelClicked();
                    }
                }

                break;
            }
            // Id 4, the soy chip.
            case 4: {
                // controller.contentLabelClicked()
                controllerJavaLangObjectNull = (controller) != (null);
                controllerJavaLangObjectNull1 = controllerJavaLangObjectNull;
                if (controllerJavaLangObjectNull1) {
                    {

                        controller.contentLabelClicked();
                    }
                }
                break;
            }
            // Id 1, the egg chip.
            case 1: {
                // controller.contentLabelClicked()
                controllerJavaLangObjectNull = (controller) != (null);
                controllerJavaLangObjectNull1 = controllerJavaLangObjectNull;
                if (controllerJavaLangObjectNull1) {
                    {

                        controller.contentLabelClicked();
                    }
                }

                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strikeThrough
        flag 1 (0x2L): controller
        flag 2 (0x4L): null
    flag mapping end*/
}
