/*
 * Builds a typed holder for the fragment_recipes_navigation layout, whose only bound view is the
 * FragmentContainerView root itself. inflate builds and optionally attaches the view, then bind
 * checks it for null and casts it. No child lookups take place, so no missing-id error can arise;
 * a root of another class fails the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import se.ixvalor.coop.R;

/**
 * Holds the views of the fragment_recipes_navigation layout.
 */
public final class FragmentRecipesNavigationBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private FragmentRecipesNavigationBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesNavigationBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time. This check throws a
    // NullPointerException with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView end up as the same object.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new FragmentRecipesNavigationBinding((FragmentContainerView) rootView, container);
  }

  @NonNull
  public static FragmentRecipesNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The view is added to the parent below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipes_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
