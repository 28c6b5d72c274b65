/*
 * Binds the fragment_profile_host layout, whose root is itself a FragmentContainerView with no
 * other bound children. bind does no id lookups. It casts the root and stores it as both the
 * private root and the public fragmentContainer, so both fields reference one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import se.ixvalor.coop.R;

public final class ProfileHostBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ProfileHostBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHostBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView", before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView fails this cast with a ClassCastException.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ProfileHostBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
