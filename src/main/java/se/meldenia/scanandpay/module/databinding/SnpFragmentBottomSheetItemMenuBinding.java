/*
 * Exposes the item-menu bottom sheet: its plain views, three nested bindings for rows included
 * from one shared row layout, and one bindable controller. It also provides static factories that
 * inflate that layout or attach to an existing view. The non-deprecated factories pass the default
 * binding component to the deprecated overloads, which hand the item-menu layout resource to
 * ViewDataBinding.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.meldenia.scanandpay.ui.scan.cart.popup.ItemMenuPopupFragment;

public abstract class SnpFragmentBottomSheetItemMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView dragHandle;

  /**
   * This field and the other two row fields are bindings, not views; each row is configured
   * through its own setters, such as a title and an icon, and its views are reached through its
   * root.
   */
  @NonNull
  public final SnpViewBottomSheetMenuPopupItemBinding itemContentLabelsInfo;

  @NonNull
  public final TextView itemOptionsTitle;

  @NonNull
  public final SnpViewBottomSheetMenuPopupItemBinding itemRemove;

  @NonNull
  public final SnpViewBottomSheetMenuPopupItemBinding itemSustainability;

  @NonNull
  public final ImageButton optionsCloseButton;

  /**
   * The subclass stores this without requesting a rebind, and none of its bindings read it.
   */
  @Bindable
  protected ItemMenuPopupFragment mController;

  /**
   * The subclass passes 3 local fields, one for each included row binding.
   */
  protected SnpFragmentBottomSheetItemMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsLayout, ImageView dragHandle,
      SnpViewBottomSheetMenuPopupItemBinding itemContentLabelsInfo, TextView itemOptionsTitle,
      SnpViewBottomSheetMenuPopupItemBinding itemRemove,
      SnpViewBottomSheetMenuPopupItemBinding itemSustainability, ImageButton optionsCloseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.dragHandle = dragHandle;
    this.itemContentLabelsInfo = itemContentLabelsInfo;
    this.itemOptionsTitle = itemOptionsTitle;
    this.itemRemove = itemRemove;
    this.itemSustainability = itemSustainability;
    this.optionsCloseButton = optionsCloseButton;
  }

  public abstract void setController(@Nullable ItemMenuPopupFragment controller);

  @Nullable
  public ItemMenuPopupFragment getController() {
    return mController;
  }

  /**
   * Follows LayoutInflater rules for root and attachToRoot.
   */
  @NonNull
  public static SnpFragmentBottomSheetItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved.
   */
  @NonNull
  public static SnpFragmentBottomSheetItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from the item-menu layout, or the cast in the two-argument bind fails.
   */
  @NonNull
  public static SnpFragmentBottomSheetItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnpFragmentBottomSheetItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component means no custom binding adapters are used.
    return ViewDataBinding.<SnpFragmentBottomSheetItemMenuBinding>inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_fragment_bottom_sheet_item_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SnpFragmentBottomSheetItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnpFragmentBottomSheetItemMenuBinding>inflateInternal(inflater, se.meldenia.scanandpay.module.R.layout.snp_fragment_bottom_sheet_item_menu, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SnpFragmentBottomSheetItemMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a binding already attached to the view if there is one.
    return (SnpFragmentBottomSheetItemMenuBinding)bind(component, view, se.meldenia.scanandpay.module.R.layout.snp_fragment_bottom_sheet_item_menu);
  }
}
