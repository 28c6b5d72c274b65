/*
 * Wraps the activity_shopping_list layout, whose root is itself a FragmentContainerView with no
 * child views to look up. bind checks for null, casts the root and stores it twice, as rootView
 * and container, which are therefore the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import se.ixvalor.coop.R;

public final class ShoppingListActivityBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private ShoppingListActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListActivityBinding bind(@NonNull View rootView) {
    // There is no child lookup that would otherwise touch rootView. Without this check, a null
    // would pass the cast below and end up stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container; a root of any other type fails here with ClassCastException.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ShoppingListActivityBinding((FragmentContainerView) rootView, container);
  }
}
