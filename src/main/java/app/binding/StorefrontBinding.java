/*
 * Binds the fragment_storefront layout, a FrameLayout root holding a ConstraintLayout with the
 * toolbar ID, cart and search image buttons, greeting and warning texts, an included text banner
 * and a SaveStateRecyclerView, to final fields. inflate builds the tree and bind resolves each
 * child by ID, failing on the first absent one with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.ixvalor.coop.R;
import se.ixvalor.coop.util.SaveStateRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class StorefrontBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cartButton;

  @NonNull
  public final TextBannerBinding editBanner;

  @NonNull
  public final TextView greeting;

  /**
   * The root itself rather than a child, so container and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SaveStateRecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final TextView stopTimeWarning;

  /**
   * Unlike the bindings here that wrap an included toolbar, this field is the raw ConstraintLayout
   * found by R.id.toolbar.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private StorefrontBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView cartButton,
      @NonNull TextBannerBinding editBanner, @NonNull TextView greeting,
      @NonNull FrameLayout container, @NonNull SaveStateRecyclerView recyclerView,
      @NonNull AppCompatImageView searchButton, @NonNull TextView stopTimeWarning,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.editBanner = editBanner;
    this.greeting = greeting;
    this.container = container;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.stopTimeWarning = stopTimeWarning;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorefrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_storefront, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorefrontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is cart_btn while the field is cartButton, so error messages use the ID spelling.
      id = R.id.cart_btn;
      AppCompatImageView cartButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.edit_banner;
      View editBanner = ViewBindings.findChildViewById(rootView, id);
      if (editBanner == null) {
        break missingId;
      }
      // The banner is an included layout: it is found as a plain View and wrapped by
      // TextBannerBinding.bind, which can fail with its own exception before the greeting is
      // checked.
      TextBannerBinding binding_editBanner = TextBannerBinding.bind(editBanner);

      id = R.id.greeting;
      TextView greeting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      // Casting the root here, after the greeting lookup, means a root of another type throws
      // ClassCastException partway through instead of giving the missing-ID message.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.recycler_view;
      SaveStateRecyclerView recyclerView =
          (SaveStateRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_btn;
      AppCompatImageView searchButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.stop_time_warning;
      TextView stopTimeWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopTimeWarning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // container fills both the root and the container parameters, so those two fields refer to
      // one view.
      return new StorefrontBinding(container, cartButton, binding_editBanner, greeting,
          container, recyclerView, searchButton, stopTimeWarning, toolbar);
    }
    // For example, if search_btn is absent but every earlier view is present, id still holds
    // R.id.search_btn and the message ends with id/search_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
