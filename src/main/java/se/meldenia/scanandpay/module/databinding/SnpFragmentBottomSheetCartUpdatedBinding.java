/*
 * Declares the abstract binding for the cart-updated bottom sheet layout. It exposes the five
 * views that layout provides and holds a controller and a ReceiptViewModel variable. Subclasses
 * implement the setters, and the getters return whatever those setters stored, or null before they
 * run. The static inflate and bind methods all go through ViewDataBinding with the cart-updated
 * layout and cast the result to this type. Overloads without a component use DataBindingUtil's
 * default component.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.checkout.waiting.CartUpdatedBottomSheetDialogFragment;
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel;

public abstract class SnpFragmentBottomSheetCartUpdatedBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton cartUpdatedCancel;
    @NonNull
    public final TextView cartUpdatedMessage;
    @NonNull
    public final MaterialButton cartUpdatedResume;
    @NonNull
    public final TextView cartUpdatedTitle;
    @NonNull
    public final ImageView dragHandle;
    /**
     * These are assigned only by subclasses and read back by getController and getViewModel.
     */
    protected CartUpdatedBottomSheetDialogFragment mController;
    protected ReceiptViewModel mViewModel;
    /**
     * rebind is passed straight to ViewDataBinding as the count of locally observed fields.
     */
    protected SnpFragmentBottomSheetCartUpdatedBinding(Object class_, View view_, int rebind, MaterialButton cartUpdatedCancel, TextView cartUpdatedMessage, MaterialButton cartUpdatedResume, TextView cartUpdatedTitle, ImageView dragHandle) {
        super(class_, view_, rebind);
        this.cartUpdatedCancel = cartUpdatedCancel;
        this.cartUpdatedMessage = cartUpdatedMessage;
        this.cartUpdatedResume = cartUpdatedResume;
        this.cartUpdatedTitle = cartUpdatedTitle;
        this.dragHandle = dragHandle;
    }


    public abstract void setController(@Nullable CartUpdatedBottomSheetDialogFragment Controller) ;
    public abstract void setViewModel(@Nullable ReceiptViewModel ViewModel) ;
    @Nullable
    public CartUpdatedBottomSheetDialogFragment getController() {
        return this.mController;
    }

    @Nullable
    public ReceiptViewModel getViewModel() {
        return this.mViewModel;
    }



    // bindings
    public static SnpFragmentBottomSheetCartUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater semantics: when it is true the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentBottomSheetCartUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the inflated binding for this layout is a subclass of this type.
        return (SnpFragmentBottomSheetCartUpdatedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_cart_updated, root, attachToRoot, component);
    }
    public static SnpFragmentBottomSheetCartUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentBottomSheetCartUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (SnpFragmentBottomSheetCartUpdatedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_cart_updated, null, false, component);
    }
    public static SnpFragmentBottomSheetCartUpdatedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SnpFragmentBottomSheetCartUpdatedBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from the cart-updated layout and returns its
        // binding.
        return (SnpFragmentBottomSheetCartUpdatedBinding) ViewDataBinding.bind(component, view, R.layout.snp_fragment_bottom_sheet_cart_updated);
    }
}
