/*
 * Binds the fragment_offers_navigation layout, whose root view is itself the fragment container,
 * so no child lookups are needed. Both fields end up holding the same FragmentContainerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import se.ixvalor.coop.R;

public final class FragmentOffersNavigationBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentOffersNavigationBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params and attached by hand only when
    // asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_offers_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersNavigationBinding bind(@NonNull View rootView) {
    // Explicit check, since no lookup here would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FragmentContainerView; the same object fills
    // both constructor arguments.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new FragmentOffersNavigationBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }
}
