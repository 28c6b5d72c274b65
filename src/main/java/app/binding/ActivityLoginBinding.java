/*
 * Builds a typed holder for the activity_login layout, giving direct access to its app bar,
 * container, loading spinner, tab strip, toolbar and view pager. Callers either pass an already
 * inflated view to bind, or call inflate, which inflates the layout, optionally adds it to a
 * parent and then delegates to bind. bind looks up each child by id in a fixed order and builds
 * the holder only when all six are found. The first absent view stops the search and raises a
 * NullPointerException naming its resource. getRoot returns the same view that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import se.ixvalor.coop.R;

/**
 * Holds the views of the activity_login layout.
 */
public final class ActivityLoginBinding {
  /**
   * The view passed to bind, held as a RelativeLayout. bind casts to this type, so a root of
   * another class fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ContentLoadingProgressBar spinner;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout container, @NonNull ContentLoadingProgressBar spinner,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.spinner = spinner;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. When a null result breaks out of this
    // block, id still names the missing view, and the code after the block can report it.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns whatever view has the id, cast to the declared type. A view of
      // another class fails here with a ClassCastException rather than breaking out.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.spinner;
      ContentLoadingProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, appbar, container, spinner, tabs,
          toolbar, viewPager);
    }
    // Example: if appbar and container are found but spinner is not, id is R.id.spinner here and
    // the message carries spinner's resource name. The tabs, toolbar and view_pager lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; the add happens below only on request.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws. The
      // one-argument inflate always passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }
}
