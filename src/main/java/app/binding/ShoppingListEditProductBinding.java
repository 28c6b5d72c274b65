/*
 * Binds the product-editing layout under a LinearLayout root, exposing an app bar, name and
 * quantity inputs with their surrounding layouts and clear icons, placement and unit text views, a
 * toolbar and its loading indicator. The one-argument inflate passes no parent. The three-argument
 * form can attach the result, and both end in bind. bind resolves eleven ids in a fixed order and
 * aborts on the first that is missing. The root is stored twice, as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class ShoppingListEditProductBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView clearName;

  @NonNull
  public final ImageView clearQuantity;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView placementBtn;

  @NonNull
  public final TextInputEditText quantity;

  @NonNull
  public final TextInputLayout quantityLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar toolbarLoading;

  @NonNull
  public final TextView unitBtn;

  private ShoppingListEditProductBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView clearName, @NonNull ImageView clearQuantity,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameLayout,
      @NonNull TextView placementBtn, @NonNull TextInputEditText quantity,
      @NonNull TextInputLayout quantityLayout, @NonNull LinearLayout contentLayout,
      @NonNull Toolbar toolbar, @NonNull ContentLoadingProgressBar toolbarLoading,
      @NonNull TextView unitBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clearName = clearName;
    this.clearQuantity = clearQuantity;
    this.name = name;
    this.nameLayout = nameLayout;
    this.placementBtn = placementBtn;
    this.quantity = quantity;
    this.quantityLayout = quantityLayout;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.toolbarLoading = toolbarLoading;
    this.unitBtn = unitBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListEditProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only shapes layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_shopping_list_edit_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListEditProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clear_name;
      ImageView clearName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearName == null) {
        break missingId;
      }

      id = R.id.clear_quantity;
      ImageView clearQuantity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearQuantity == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      // Each text input and its surrounding layout are looked up by separate ids, so both must
      // exist independently for bind to succeed.
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.placement_btn;
      TextView placementBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placementBtn == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextInputEditText quantity = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      TextInputLayout quantityLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      // The root itself becomes contentLayout with no lookup, so this step cannot break out, and
      // the field is the same object getRoot returns. A non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      // The toolbar id is cast directly to an appcompat Toolbar, and the loading indicator is a
      // separate id, not a child found through the toolbar.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_loading;
      ContentLoadingProgressBar toolbarLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLoading == null) {
        break missingId;
      }

      id = R.id.unit_btn;
      TextView unitBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitBtn == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly. Swapping two arguments
      // of the same type, such as name and quantity, would still compile but would wire the wrong
      // views.
      return new ShoppingListEditProductBinding((LinearLayout) rootView, appBar, clearName,
          clearQuantity, name, nameLayout, placementBtn, quantity, quantityLayout, contentLayout,
          toolbar, toolbarLoading, unitBtn);
    }
    // Example: if appbar through quantity_layout exist but toolbar_loading does not, id holds
    // R.id.toolbar_loading here, and unit_btn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
