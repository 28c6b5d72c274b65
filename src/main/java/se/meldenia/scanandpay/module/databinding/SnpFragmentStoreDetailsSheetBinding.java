/*
 * Declares the typed view holder for the store details sheet layout. It has a final public field
 * per view, among them the close, locate, scan and QR buttons, a progress bar, and the store name,
 * address, distance and opening-hours texts, plus protected slots for a StoreDetailsSheetFragment
 * controller and a ChooseStoreViewModel. A subclass implements the two setters and fills those
 * slots, which the getters return. The static inflate and bind methods create or attach the
 * binding for layout snp_fragment_store_details_sheet.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel;
import se.meldenia.scanandpay.ui.scan.choosestore.StoreDetailsSheetFragment;

public abstract class SnpFragmentStoreDetailsSheetBinding extends ViewDataBinding {

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing itself.
   */
  public final Barrier addressBarrier;

  public final View backdrop;

  public final ImageButton bottomSheetCloseButton;

  public final MaterialButton buttonLocate;

  public final ConstraintLayout checkInGroup;

  public final View divider;

  public final ConstraintLayout openingHours;

  public final TextView openingHoursLabel;

  public final ContentLoadingProgressBar progressBar;

  public final MaterialButton startScan;

  public final TextView storeAddress;

  public final TextView storeAddressLabel;

  public final TextView storeDistance;

  public final ImageView storeIcon;

  public final TextView storeName;

  public final TextView storeOpeningHours;

  public final ImageView storeOpeningHoursClockIcon;

  public final MaterialButton unlockQr;

  /**
   * Subclass setters write these two fields, and the getters return them, or null before any
   * setter call.
   */
  protected StoreDetailsSheetFragment mController;

  protected ChooseStoreViewModel mViewModel;

  /**
   * Stores each view passed in under the field of the same name; _localFieldCount goes to
   * ViewDataBinding as the number of observable slots a subclass may track.
   */
  protected SnpFragmentStoreDetailsSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier addressBarrier, View backdrop,
      ImageButton bottomSheetCloseButton, MaterialButton buttonLocate,
      ConstraintLayout checkInGroup, View divider, ConstraintLayout openingHours,
      TextView openingHoursLabel, ContentLoadingProgressBar progressBar,
      MaterialButton startScan, TextView storeAddress, TextView storeAddressLabel,
      TextView storeDistance, ImageView storeIcon, TextView storeName, TextView storeOpeningHours,
      ImageView storeOpeningHoursClockIcon, MaterialButton unlockQr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBarrier = addressBarrier;
    this.backdrop = backdrop;
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.buttonLocate = buttonLocate;
    this.checkInGroup = checkInGroup;
    this.divider = divider;
    this.openingHours = openingHours;
    this.openingHoursLabel = openingHoursLabel;
    this.progressBar = progressBar;
    this.startScan = startScan;
    this.storeAddress = storeAddress;
    this.storeAddressLabel = storeAddressLabel;
    this.storeDistance = storeDistance;
    this.storeIcon = storeIcon;
    this.storeName = storeName;
    this.storeOpeningHours = storeOpeningHours;
    this.storeOpeningHoursClockIcon = storeOpeningHoursClockIcon;
    this.unlockQr = unlockQr;
  }

  /**
   * Both setters are abstract, so the subclass decides how a new value reaches the views.
   */
  public abstract void setController(@Nullable StoreDetailsSheetFragment controller);

  public abstract void setViewModel(@Nullable ChooseStoreViewModel viewModel);

  @Nullable
  public StoreDetailsSheetFragment getController() {
    return mController;
  }

  @Nullable
  public ChooseStoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the view is not added to root, but root still supplies its layout
   * parameters.
   */
  @NonNull
  public static SnpFragmentStoreDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so no container's layout parameters apply.
   */
  @NonNull
  public static SnpFragmentStoreDetailsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  @NonNull
  public static SnpFragmentStoreDetailsSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate form ends here with the layout id; component may be null.
   */
  @NonNull
  @Deprecated
  public static SnpFragmentStoreDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_store_details_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SnpFragmentStoreDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_store_details_sheet, null, false, component);
  }

  /**
   * The cast fails if the binding found for the view is of another type.
   */
  @Deprecated
  public static SnpFragmentStoreDetailsSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SnpFragmentStoreDetailsSheetBinding)bind(component, view, R.layout.snp_fragment_store_details_sheet);
  }
}
