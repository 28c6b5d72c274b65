/*
 * Declares the typed handle to the views of the snp_fragment_bottom_sheet_menu layout, holding a
 * MenuBottomSheetDialogFragment controller and a MenuBottomSheetViewModel as binding variables.
 * Several menu entries are exposed as nested bindings of two included item layouts rather than
 * plain views, so each entry carries its own variables and views. Instances come from the static
 * inflate or bind methods, which pass this layout id to the data binding library. The subclass
 * decides how setController and setViewModel store values and schedule rebinding.
 */
package se.meldenia.scanandpay.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import se.meldenia.scanandpay.module.R;
import se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetDialogFragment;
import se.meldenia.scanandpay.ui.scan.menu.main.MenuBottomSheetViewModel;

public abstract class SnpFragmentBottomSheetMenuBinding extends ViewDataBinding {
    public final TextView dragHandle;
    /**
     * Binding of an included SnpViewBottomSheetMenuItem layout; historyItem,
     * menuContentLabelsItem, menuLogoutItem and storeItem are bindings of the same type.
     */
    public final SnpViewBottomSheetMenuItemBinding feedbackItem;
    public final ImageView guideCloseButton;
    public final SnpViewBottomSheetMenuItemBinding historyItem;
    public final MaterialButton menuAppVersion;
    public final SnpViewBottomSheetMenuItemBinding menuContentLabelsItem;
    /**
     * Binding of the simpler item layout type, which menuTermsOfUseItem also uses.
     */
    public final SnpViewBottomSheetSimpleMenuItemBinding menuFaq;
    public final RelativeLayout menuLogoutContainer;
    public final SnpViewBottomSheetMenuItemBinding menuLogoutItem;
    public final LinearLayout menuOptionsFirstContainer;
    public final LinearLayout menuOptionsSecondContainer;
    public final SnpViewBottomSheetSimpleMenuItemBinding menuTermsOfUseItem;
    public final TextView menuUserFullName;
    public final TextView menuWelcomeTitle;
    public final SnpViewBottomSheetMenuItemBinding storeItem;

    /**
     * Both variable fields start null and only the subclass setters assign them; the getters
     * return them unchanged.
     */
    protected MenuBottomSheetDialogFragment mController;

    protected MenuBottomSheetViewModel mViewModel;

    /**
     * Takes every view and nested binding that the subclass has already resolved, assigning each
     * final field exactly once.
     */
    protected SnpFragmentBottomSheetMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dragHandle, SnpViewBottomSheetMenuItemBinding feedbackItem,
      ImageView guideCloseButton, SnpViewBottomSheetMenuItemBinding historyItem,
      MaterialButton menuAppVersion, SnpViewBottomSheetMenuItemBinding menuContentLabelsItem,
      SnpViewBottomSheetSimpleMenuItemBinding menuFaq, RelativeLayout menuLogoutContainer,
      SnpViewBottomSheetMenuItemBinding menuLogoutItem, LinearLayout menuOptionsFirstContainer,
      LinearLayout menuOptionsSecondContainer, SnpViewBottomSheetSimpleMenuItemBinding menuTermsOfUseItem,
      TextView menuUserFullName, TextView menuWelcomeTitle,
      SnpViewBottomSheetMenuItemBinding storeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragHandle = dragHandle;
    this.feedbackItem = feedbackItem;
    this.guideCloseButton = guideCloseButton;
    this.historyItem = historyItem;
    this.menuAppVersion = menuAppVersion;
    this.menuContentLabelsItem = menuContentLabelsItem;
    this.menuFaq = menuFaq;
    this.menuLogoutContainer = menuLogoutContainer;
    this.menuLogoutItem = menuLogoutItem;
    this.menuOptionsFirstContainer = menuOptionsFirstContainer;
    this.menuOptionsSecondContainer = menuOptionsSecondContainer;
    this.menuTermsOfUseItem = menuTermsOfUseItem;
    this.menuUserFullName = menuUserFullName;
    this.menuWelcomeTitle = menuWelcomeTitle;
    this.storeItem = storeItem;
  }

  public abstract void setController(MenuBottomSheetDialogFragment controller);

  public MenuBottomSheetDialogFragment getController() {
    return mController;
  }

  public abstract void setViewModel(MenuBottomSheetViewModel viewModel);

  public MenuBottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Resolves the default component from DataBindingUtil and forwards to the deprecated overload.
   * That overload inflates snp_fragment_bottom_sheet_menu against root, attaching it only when
   * attachToRoot is true.
   */
  public static SnpFragmentBottomSheetMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentBottomSheetMenuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_menu, root, attachToRoot, component);
  }

  /**
   * Inflates detached with a null parent, so the caller must add the returned root to a view
   * hierarchy.
   */
  public static SnpFragmentBottomSheetMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentBottomSheetMenuBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.snp_fragment_bottom_sheet_menu, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of an inflated snp_fragment_bottom_sheet_menu
   * layout for the cast in the component overload to hold.
   */
  public static SnpFragmentBottomSheetMenuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnpFragmentBottomSheetMenuBinding bind(View view, Object component) {
    return (SnpFragmentBottomSheetMenuBinding)bind(component, view, R.layout.snp_fragment_bottom_sheet_menu);
  }
}
