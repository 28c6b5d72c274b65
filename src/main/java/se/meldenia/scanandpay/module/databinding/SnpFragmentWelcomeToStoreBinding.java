/*
 * Declares the view fields and variable holders for the welcome-to-store layout, along with the
 * static factories that inflate or bind it. The overloads without a binding component pass
 * DataBindingUtil's default one to the deprecated overloads, which use
 * R.layout.snp_fragment_welcome_to_store. A subclass supplies setViewModel and setController and
 * fills mViewModel and mController, which the getters return.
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

public abstract class SnpFragmentWelcomeToStoreBinding extends ViewDataBinding {

    @NonNull
    public final View backdrop;

    @NonNull
    public final MaterialButton pickNewStore;

    @NonNull
    public final ImageView storeIcon;

    @NonNull
    public final TextView storeName;

    @NonNull
    public final MaterialButton unlockAgain;

    @NonNull
    public final TextView welcomeTo;

    /**
     * Filled by the subclass's setViewModel and read back through getViewModel.
     */
    protected se.meldenia.scanandpay.ui.scan.ScanViewModel mViewModel;

    /**
     * Filled by the subclass's setController and read back through getController.
     */
    protected se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment mController;

    /**
     * localFieldCount tells the base class how many observable slots the subclass uses. The views
     * arrive already found in the layout and are kept as final fields.
     */
    protected SnpFragmentWelcomeToStoreBinding(Object bindingComponent, View root, int localFieldCount,
        @NonNull View backdrop,
        @NonNull MaterialButton pickNewStore,
        @NonNull ImageView storeIcon,
        @NonNull TextView storeName,
        @NonNull MaterialButton unlockAgain,
        @NonNull TextView welcomeTo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backdrop = backdrop;
        this.pickNewStore = pickNewStore;
        this.storeIcon = storeIcon;
        this.storeName = storeName;
        this.unlockAgain = unlockAgain;
        this.welcomeTo = welcomeTo;
    }

    public abstract void setViewModel(@Nullable se.meldenia.scanandpay.ui.scan.ScanViewModel ViewModel);
    public abstract void setController(@Nullable se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment Controller);

    @Nullable
    public se.meldenia.scanandpay.ui.scan.choosestore.WelcomeToStoreBottomSheetFragment getController() {
        return mController;
    }

    @Nullable
    public se.meldenia.scanandpay.ui.scan.ScanViewModel getViewModel() {
        return mViewModel;
    }

 @NonNull
 public static SnpFragmentWelcomeToStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
 // Passes the parent so layout params come from root; attachToRoot decides whether the view is
 // also added to it.
 return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 @Deprecated
 public static SnpFragmentWelcomeToStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
 return inflateInternal(inflater, R.layout.snp_fragment_welcome_to_store, root, attachToRoot, bindingComponent);
 }
 @NonNull
 public static SnpFragmentWelcomeToStoreBinding inflate(@NonNull LayoutInflater inflater) {
 return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 @Deprecated
 public static SnpFragmentWelcomeToStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
 // Inflates with no parent and with attachToRoot false, so the caller has to add the returned root
 // view itself.
 return inflateInternal(inflater, R.layout.snp_fragment_welcome_to_store, null, false, bindingComponent);
 }
 @NonNull
 public static SnpFragmentWelcomeToStoreBinding bind(@NonNull View view) {
 return bind(view, DataBindingUtil.getDefaultComponent());
 }
 @NonNull
 @Deprecated
 public static SnpFragmentWelcomeToStoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
 // Binds a view that is already inflated; the cast only holds if the view came from
 // snp_fragment_welcome_to_store.
 return (SnpFragmentWelcomeToStoreBinding)bind(bindingComponent, view, R.layout.snp_fragment_welcome_to_store);
 }

}
