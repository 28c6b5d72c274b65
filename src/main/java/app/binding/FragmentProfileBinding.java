/*
 * Binds the fragment_profile layout: a CoordinatorLayout root with an app bar, a collapsing
 * toolbar layout, a toolbar, two title texts, an initials text, a background image, an icon layout
 * and a recycler view. inflate inflates the layout, attaches the root to parent only when asked,
 * and passes it to bind. bind finds each child by id and returns the holder, or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under id appbar, which is spelled differently from this field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView icBackground;

  @NonNull
  public final ConstraintLayout icon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the private root, exposed publicly. bind takes it from rootView rather than
   * by id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvInitials;

  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView icBackground, @NonNull ConstraintLayout icon,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView title, @NonNull TextView titleCenter, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvInitials) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.icBackground = icBackground;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.title = title;
    this.titleCenter = titleCenter;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvInitials = tvInitials;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView below, which happens before bind. A bind failure
    // therefore leaves the root attached to parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name a missing view.
    int id;
    // Lookups run in the listed order and the first null breaks out of this block. With both icon
    // and title missing, only icon is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ic_background;
      AppCompatImageView icBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icBackground == null) {
        break missingId;
      }

      id = R.id.icon;
      ConstraintLayout icon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so the coordinator comes from rootView
      // directly. A root of another type fails this cast with a ClassCastException before title
      // and the later views are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_center;
      TextView titleCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to the AppCompat Toolbar. A platform android.widget.Toolbar under this id is not a
      // subclass of it and would fail with a ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_initials;
      TextView tvInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      return new FragmentProfileBinding((CoordinatorLayout) rootView, appBar, icBackground, icon,
          recyclerView, coordinator, title, titleCenter, toolbar, toolbarLayout, tvInitials);
    }
    // This is reached only through break. getResourceName yields the package-qualified id name,
    // for example one ending in "id/tv_initials" when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
