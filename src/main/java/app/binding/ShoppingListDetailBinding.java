/*
 * Binds the fragment_shopping_list_detail layout under a CoordinatorLayout root. The layout holds
 * app bar parts (AppBarLayout, CollapsingToolbarLayout, Toolbar, TabLayout), a
 * DisableableViewPager, a ConstraintLayout under R.id.bottom_sheet, a product search field with
 * its layout, a suggestions RecyclerView and several plain Views. bind checks the required IDs one
 * by one in a fixed order, casting each found view to its field type, and builds the instance only
 * when every lookup succeeds. The root is exposed both through getRoot and through the public
 * ocPrFrame field. A missing ID ends the checks with a NullPointerException naming it, and a view
 * of the wrong type fails with a ClassCastException at its cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.DisableableViewPager;
import androidx.viewbinding.ViewBindings;

public final class ShoppingListDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Held as a plain View, so bind applies no cast and any view type under R.id.backdrop is
   * accepted; the same holds for divider, scrim and scrimBottom.
   */
  @NonNull
  public final View backdrop;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView bottomSheetTitle;

  /**
   * Bound from R.id.clear_btn. scanButton and searchButton likewise come from scan_btn and
   * search_btn, so the layout has to be searched by ID, not by field name.
   */
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fakeHint;

  @NonNull
  public final TextView fakeSnackbar;

  @NonNull
  public final ImageView grabber;

  @NonNull
  public final ImageView mic;

  /**
   * Same object as the private root. bind assigns it from a cast of the root, not from a lookup,
   * so it has no ID check of its own.
   */
  @NonNull
  public final CoordinatorLayout ocPrFrame;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final View scrim;

  @NonNull
  public final View scrimBottom;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextInputEditText searchProductEditText;

  @NonNull
  public final TextInputLayout searchProductLayout;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * The view under R.id.view_pager must be an instance of DisableableViewPager, or the cast in
   * bind fails.
   */
  @NonNull
  public final DisableableViewPager viewPager;

  /**
   * Takes the root plus the 22 child references by position. Five arguments are ImageViews, four
   * are plain Views and three are TextViews, so swapping two of the same type would still compile;
   * the call in bind must stay in step with this parameter list.
   */
  private ShoppingListDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View backdrop,
      @NonNull ConstraintLayout bottomSheet, @NonNull TextView bottomSheetTitle,
      @NonNull ImageView clearButton, @NonNull View divider, @NonNull TextView fakeHint,
      @NonNull TextView fakeSnackbar, @NonNull ImageView grabber, @NonNull ImageView mic,
      @NonNull CoordinatorLayout ocPrFrame, @NonNull ImageView scanButton, @NonNull View scrim,
      @NonNull View scrimBottom, @NonNull ImageView searchButton,
      @NonNull TextInputEditText searchProductEditText,
      @NonNull TextInputLayout searchProductLayout, @NonNull RecyclerView suggestionsRecyclerView,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull DisableableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backdrop = backdrop;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTitle = bottomSheetTitle;
    this.clearButton = clearButton;
    this.divider = divider;
    this.fakeHint = fakeHint;
    this.fakeSnackbar = fakeSnackbar;
    this.grabber = grabber;
    this.mic = mic;
    this.ocPrFrame = ocPrFrame;
    this.scanButton = scanButton;
    this.scrim = scrim;
    this.scrimBottom = scrimBottom;
    this.searchButton = searchButton;
    this.searchProductEditText = searchProductEditText;
    this.searchProductLayout = searchProductLayout;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopping_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-one IDs are checked here in alphabetical order of their resource names. The first
    // absent one stops the checks, so later views are never looked up and the message names only
    // that first ID.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backdrop;
      View backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fake_hint;
      TextView fakeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fakeHint == null) {
        break missingId;
      }

      id = R.id.fake_snackbar;
      TextView fakeSnackbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fakeSnackbar == null) {
        break missingId;
      }

      id = R.id.grabber;
      ImageView grabber = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (grabber == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      // Taken from the root cast instead of a lookup. It sets no ID, so id still holds R.id.mic
      // until the scan_btn step overwrites it; a root that is not a CoordinatorLayout fails here
      // with ClassCastException.
      CoordinatorLayout ocPrFrame = (CoordinatorLayout) rootView;

      id = R.id.scan_btn;
      ImageView scanButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.scrim_bottom;
      View scrimBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrimBottom == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_product_edit_text;
      // The edit text and its TextInputLayout are each looked up under the root by their own ID,
      // rather than one being reached through the other.
      TextInputEditText searchProductEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchProductEditText == null) {
        break missingId;
      }

      id = R.id.search_product_layout;
      TextInputLayout searchProductLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchProductLayout == null) {
        break missingId;
      }

      id = R.id.suggestions_recycler_view;
      RecyclerView suggestionsRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-one IDs were found.
      id = R.id.view_pager;
      DisableableViewPager viewPager =
          (DisableableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already cast for
      // ocPrFrame, where a wrong root type would have failed first.
      return new ShoppingListDetailBinding((CoordinatorLayout) rootView, appBar, backdrop,
          bottomSheet, bottomSheetTitle, clearButton, divider, fakeHint, fakeSnackbar, grabber, mic,
          ocPrFrame, scanButton, scrim, scrimBottom, searchButton, searchProductEditText,
          searchProductLayout, suggestionsRecyclerView, tabs, toolbar, toolbarLayout, viewPager);
    }
    // Example: if everything is present except R.id.tabs, id holds R.id.tabs here, and the thrown
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
