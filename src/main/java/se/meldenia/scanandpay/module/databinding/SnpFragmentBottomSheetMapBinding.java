/*
 * Declares the typed handle to the views of the snp_fragment_bottom_sheet_map layout. Each view is
 * exposed as a final field, and the class holds two binding variables: a
 * MapBottomSheetDialogFragment controller and a ChooseStoreViewModel. Callers get an instance from
 * the static inflate or bind methods, which pass this layout id to the data binding library and
 * return the concrete subclass. Callers then call setController and setViewModel; the subclass
 * decides how those values are stored and how rebinding is scheduled.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.choosestore.ChooseStoreViewModel;
import se.meldenia.scanandpay.ui.scan.choosestore.MapBottomSheetDialogFragment;

public abstract class SnpFragmentBottomSheetMapBinding extends ViewDataBinding {
    public final TextView bottomSheetChooseStoreTitle;
    public final ImageButton bottomSheetCloseButton;
    public final ImageView dragHandle;
    public final Guideline guidelineChooseStoreEnd;
    public final Guideline guidelineChooseStoreStart;
    public final ConstraintLayout mainContainer;
    public final FragmentContainerView mapContainer;
    public final View mapTouchInterceptor;
    /**
     * This is the binding of the included location rationale layout rather than a plain view, so
     * its own variables and pending work are driven through the enclosing binding.
     */
    public final SnpDialogLocationRationaleBinding permissionRationaleSheet;
    public final FragmentContainerView searchSheet;
    public final FragmentContainerView storeDetailsSheet;

    /**
     * Only the subclass implementations of setController and setViewModel assign these two fields;
     * the getters return whatever was last stored, or null before any set.
     */
    protected MapBottomSheetDialogFragment mController;

    protected ChooseStoreViewModel mViewModel;

    /**
     * Receives views the subclass has already located, so each final field is assigned exactly
     * once; _localFieldCount tells the base class how many observable slots to track.
     */
    protected SnpFragmentBottomSheetMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomSheetChooseStoreTitle, ImageButton bottomSheetCloseButton,
      ImageView dragHandle, Guideline guidelineChooseStoreEnd, Guideline guidelineChooseStoreStart,
      ConstraintLayout mainContainer, FragmentContainerView mapContainer, View mapTouchInterceptor,
      SnpDialogLocationRationaleBinding permissionRationaleSheet,
      FragmentContainerView searchSheet, FragmentContainerView storeDetailsSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetChooseStoreTitle = bottomSheetChooseStoreTitle;
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.dragHandle = dragHandle;
    this.guidelineChooseStoreEnd = guidelineChooseStoreEnd;
    this.guidelineChooseStoreStart = guidelineChooseStoreStart;
    this.mainContainer = mainContainer;
    this.mapContainer = mapContainer;
    this.mapTouchInterceptor = mapTouchInterceptor;
    this.permissionRationaleSheet = permissionRationaleSheet;
    this.searchSheet = searchSheet;
    this.storeDetailsSheet = storeDetailsSheet;
  }

  public abstract void setController(MapBottomSheetDialogFragment controller);

  public MapBottomSheetDialogFragment getController() {
    return mController;
  }

  public abstract void setViewModel(ChooseStoreViewModel viewModel);

  public ChooseStoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil; attachToRoot has the usual
   * LayoutInflater meaning and adds the inflated tree to root only when true.
   */
  public static SnpFragmentBottomSheetMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentBottomSheetMapBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_map, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching, so no parent layout params apply and the
   * caller must add the returned root view itself.
   */
  public static SnpFragmentBottomSheetMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentBottomSheetMapBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_map, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the component overload assumes the view
   * came from snp_fragment_bottom_sheet_map.
   */
  public static SnpFragmentBottomSheetMapBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentBottomSheetMapBinding bind(View view, Object component) {
    return (SnpFragmentBottomSheetMapBinding)bind(component, view, R.layout.snp_fragment_bottom_sheet_map);
  }
}
