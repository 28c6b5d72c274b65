/*
 * Gives typed access to the nine views of the activity_main layout, among them the fragment
 * container, the bottom navigation and the service status views. The inflate overloads build the
 * tree and pass its root to bind, which checks the required ids one by one in a fixed order and
 * stops with a NullPointerException naming the first one absent. Once a binding is built, every
 * field is final and set, so callers can use any of them without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;

public final class ActivityMainBinding {
  /**
   * Refers to the same view as rootLayout, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar appUpdateProgressBar;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialButton readMore;

  /**
   * Not a lookup result: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView serviceStatusDescription;

  @NonNull
  public final LinearLayout serviceStatusLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View serviceStatusLayoutShadow;

  @NonNull
  public final TextView serviceStatusTitle;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar appUpdateProgressBar, @NonNull BottomNavigationView bottomNav,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialButton readMore,
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView serviceStatusDescription, @NonNull LinearLayout serviceStatusLayout,
      @NonNull View serviceStatusLayoutShadow, @NonNull TextView serviceStatusTitle) {
    this.rootView = rootView;
    this.appUpdateProgressBar = appUpdateProgressBar;
    this.bottomNav = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.readMore = readMore;
    this.rootLayout = rootLayout;
    this.serviceStatusDescription = serviceStatusDescription;
    this.serviceStatusLayout = serviceStatusLayout;
    this.serviceStatusLayoutShadow = serviceStatusLayoutShadow;
    this.serviceStatusTitle = serviceStatusTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params; the caller has to attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps parent's layout params on
    // the root while bind still receives the root rather than parent. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.app_update_progress_bar;
      ProgressBar appUpdateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateProgressBar == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.read_more;
      MaterialButton readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // No lookup here: the root itself is this view, and ViewBindings.findChildViewById searches
      // only below the root, so it could not return it. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.service_status_description;
      TextView serviceStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusDescription == null) {
        break missingId;
      }

      id = R.id.service_status_layout;
      LinearLayout serviceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusLayout == null) {
        break missingId;
      }

      id = R.id.service_status_layout_shadow;
      View serviceStatusLayoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusLayoutShadow == null) {
        break missingId;
      }

      id = R.id.service_status_title;
      TextView serviceStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceStatusTitle == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, appUpdateProgressBar, bottomNav,
          fragmentContainer, readMore, rootLayout, serviceStatusDescription, serviceStatusLayout,
          serviceStatusLayoutShadow, serviceStatusTitle);
    }
    // id still holds the value set just before the failed lookup, for example service_status_title
    // when that view is missing, so its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
