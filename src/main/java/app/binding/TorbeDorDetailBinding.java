/*
 * Binds the fragment_recently_bought_detail layout, whose CoordinatorLayout root contains several
 * children. These are an app bar, a toolbar wrapped in ToolbarBinding2, an overflow image, a
 * RecyclerView, and an add-to-cart control made of a clickable view, its layout, a loading
 * indicator and a label. inflate creates the tree and hands it to bind. bind resolves the children
 * in a fixed order and leaves the labelled block at the first missing one, turning its id into a
 * NullPointerException message. The coordinator field is not looked up at all: it is the root
 * itself, cast once more.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;

public final class TorbeDorDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed only as View; the layout, loading indicator and label of the same control are separate
   * lookups by their own ids.
   */
  @NonNull
  public final View addToCartButton;

  @NonNull
  public final ConstraintLayout addToCartLayout;

  @NonNull
  public final ContentLoadingProgressBar addToCartLoading;

  @NonNull
  public final TextView addToCartText;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView overflow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, exposed as a public field while rootView is reached through
   * getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ToolbarBinding2 toolbar;

  private TorbeDorDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View addToCartButton, @NonNull ConstraintLayout addToCartLayout,
      @NonNull ContentLoadingProgressBar addToCartLoading, @NonNull TextView addToCartText,
      @NonNull AppBarLayout appbar, @NonNull ImageView overflow,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinator,
      @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.addToCartLayout = addToCartLayout;
    this.addToCartLoading = addToCartLoading;
    this.addToCartText = addToCartText;
    this.appbar = appbar;
    this.overflow = overflow;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorbeDorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the fragment's own root is returned for bind instead of the parent.
    View root = inflater.inflate(R.layout.fragment_recently_bought_detail, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorbeDorDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The order is add_to_cart_btn, add_to_cart_layout, add_to_cart_loading, add_to_cart_text,
      // appbar, overflow, recycler_view, then toolbar. With overflow and toolbar both absent, the
      // error names overflow.
      id = R.id.add_to_cart_btn;
      View addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.add_to_cart_layout;
      ConstraintLayout addToCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToCartLayout == null) {
        break missingId;
      }

      id = R.id.add_to_cart_loading;
      ContentLoadingProgressBar addToCartLoading = ViewBindings.findChildViewById(rootView, id);
      if (addToCartLoading == null) {
        break missingId;
      }

      id = R.id.add_to_cart_text;
      TextView addToCartText = ViewBindings.findChildViewById(rootView, id);
      if (addToCartText == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup and no null check: the root serves as the coordinator. This cast throws
      // ClassCastException before the toolbar check if the root is some other type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      // Only the toolbar view's presence is checked; ToolbarBinding2.bind then builds the nested
      // binding from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      // The same root reference is passed twice, once as rootView and once as coordinator.
      return new TorbeDorDetailBinding((CoordinatorLayout) rootView, addToCartButton,
          addToCartLayout, addToCartLoading, addToCartText, appbar, overflow, recyclerView,
          coordinator, binding_toolbar);
    }
    // id holds whichever lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
