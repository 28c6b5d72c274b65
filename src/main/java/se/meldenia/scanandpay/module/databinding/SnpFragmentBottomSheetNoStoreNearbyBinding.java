/*
 * Binds the "no store nearby" bottom sheet layout to five of its views and to a controller
 * fragment. The constructor stores view references that a subclass such as
 * SnpFragmentBottomSheetNoStoreNearbyBindingImpl looks up. That subclass also implements
 * setController. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with the layout
 * snp_fragment_bottom_sheet_no_store_nearby.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.choosestore.NoStoreNearbyBottomSheetDialogFragment;

public abstract class SnpFragmentBottomSheetNoStoreNearbyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chooseStoreUnlikelyChoiceIcon;

  @NonNull
  public final TextView chooseStoreUnlikelyChoiceSubtitle;

  @NonNull
  public final TextView chooseStoreUnlikelyChoiceTitle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Written only through the subclass's setController, so getController returns null until a
   * controller is set.
   */
  @Bindable
  protected NoStoreNearbyBottomSheetDialogFragment mController;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sizes the set of observable slots
   * the binding can track; the subclass passes 0 here.
   */
  protected SnpFragmentBottomSheetNoStoreNearbyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chooseStoreUnlikelyChoiceIcon,
      TextView chooseStoreUnlikelyChoiceSubtitle, TextView chooseStoreUnlikelyChoiceTitle,
      Guideline guidelineEnd, Guideline guidelineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseStoreUnlikelyChoiceIcon = chooseStoreUnlikelyChoiceIcon;
    this.chooseStoreUnlikelyChoiceSubtitle = chooseStoreUnlikelyChoiceSubtitle;
    this.chooseStoreUnlikelyChoiceTitle = chooseStoreUnlikelyChoiceTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  /**
   * The subclass stores the controller and requests a rebind; the controller is read at click
   * time, not while binding.
   */
  public abstract void setController(@Nullable NoStoreNearbyBottomSheetDialogFragment controller);

  @Nullable
  public NoStoreNearbyBottomSheetDialogFragment getController() {
    return mController;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; root may be null, in which
   * case nothing is attached.
   */
  @NonNull
  public static SnpFragmentBottomSheetNoStoreNearbyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnpFragmentBottomSheetNoStoreNearbyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static SnpFragmentBottomSheetNoStoreNearbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetNoStoreNearbyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentBottomSheetNoStoreNearbyBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_no_store_nearby, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetNoStoreNearbyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentBottomSheetNoStoreNearbyBinding>inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_no_store_nearby, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SnpFragmentBottomSheetNoStoreNearbyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed to bind selects this binding type.
    return (SnpFragmentBottomSheetNoStoreNearbyBinding)bind(component, view, R.layout.snp_fragment_bottom_sheet_no_store_nearby);
  }
}
