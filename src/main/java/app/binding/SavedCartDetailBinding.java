/*
 * Wraps the fragment_saved_cart_detail layout, whose root is a CoordinatorLayout, as typed
 * references: inflate builds the tree and delegates to bind, which resolves eight children by ID
 * in order and either returns a binding holding them all or throws a NullPointerException naming
 * the first one missing. The root appears twice, through getRoot and the coordinatorLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class SavedCartDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Plain View, since bind stores the lookup result without casting, so callers get only View
   * methods here unless they cast themselves.
   */
  @NonNull
  public final View addToCartBtn;

  @NonNull
  public final ConstraintLayout addToCartLayout;

  @NonNull
  public final ContentLoadingProgressBar addToCartLoading;

  @NonNull
  public final TextView addToCartText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar toolbarLoading;

  private SavedCartDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull View addToCartBtn,
      @NonNull ConstraintLayout addToCartLayout,
      @NonNull ContentLoadingProgressBar addToCartLoading, @NonNull TextView addToCartText,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar,
      @NonNull ContentLoadingProgressBar toolbarLoading) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.addToCartLayout = addToCartLayout;
    this.addToCartLoading = addToCartLoading;
    this.addToCartText = addToCartText;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.toolbarLoading = toolbarLoading;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent false is passed to the inflater so parent only supplies layout params; when the
   * flag is true the root is added by hand, which needs parent to be non-null.
   */
  @NonNull
  public static SavedCartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_cart_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCartDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched; a break leaves it set to the missing view's ID, e.g.
    // R.id.appbar when the app bar is absent, for the message at the end.
    int id;
    missingId: {
      id = R.id.add_to_cart_btn;
      View addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.add_to_cart_layout;
      ConstraintLayout addToCartLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addToCartLayout == null) {
        break missingId;
      }

      id = R.id.add_to_cart_loading;
      ContentLoadingProgressBar addToCartLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (addToCartLoading == null) {
        break missingId;
      }

      id = R.id.add_to_cart_text;
      TextView addToCartText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addToCartText == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // recycler_view is an ID also used by the customer service email layout; the lookup is
      // scoped to this rootView, so the shared name does not mix up the two trees.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast without lookup; a root that is not a CoordinatorLayout throws ClassCastException
      // here, before the toolbar checks run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_loading;
      ContentLoadingProgressBar toolbarLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLoading == null) {
        break missingId;
      }

      return new SavedCartDetailBinding((CoordinatorLayout) rootView, addToCartBtn, addToCartLayout,
          addToCartLoading, addToCartText, appBar, recyclerView, coordinatorLayout, toolbar,
          toolbarLoading);
    }
    // getResourceName gives the full name of the id, such as one ending in id/toolbar_loading, so
    // the exception points to the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
