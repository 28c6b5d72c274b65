/*
 * Binds the view_loading_image_wrapper layout, whose ConstraintLayout root contains an ImageView
 * and a CardView. bind looks up the image first, then the progress card, and creates the instance
 * only when both exist. Otherwise it throws a NullPointerException naming the first ID it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class LoadingImageWrapperBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  /**
   * Typed as CardView, so the view under R.id.progress must be a CardView or the cast in bind
   * fails.
   */
  @NonNull
  public final CardView progress;

  private LoadingImageWrapperBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull CardView progress) {
    this.root = root;
    this.image = image;
    this.progress = progress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingImageWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_image_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingImageWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      CardView progress = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after both children were found, so a root of
      // another type fails only at this point.
      return new LoadingImageWrapperBinding((ConstraintLayout) rootView, image, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
