/*
 * Binds the activity_onboarding layout, exposing its ConstraintLayout root twice, as the private
 * root and as content, along with the FrameLayout under R.id.container. The one-argument inflate
 * is for callers with no parent and passes null with no attachment. bind fails with a
 * NullPointerException naming R.id.container if that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout container;

  private OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.content = content;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so the root's
   * layout_ attributes from the file are not turned into params.
   */
  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // content needs no lookup because it is the root, so only container can trigger the
      // missing-ID path.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new OnboardingBinding((ConstraintLayout) rootView, content, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
