/*
 * Binds an already inflated banner view tree with a ConstraintLayout root, a warning image and
 * three text views for title, message and info. bind finds each child by id in order and returns
 * the holder, or throws a NullPointerException naming the first missing id. The class only binds,
 * so the caller inflates or includes the layout first.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class TextBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id image_edit_end_warning, a name unlike this field's.
   */
  @NonNull
  public final AppCompatImageView warningImage;

  @NonNull
  public final AppCompatTextView bannerInfo;

  @NonNull
  public final AppCompatTextView bannerMessage;

  @NonNull
  public final AppCompatTextView bannerTitle;

  private TextBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView warningImage, @NonNull AppCompatTextView bannerInfo,
      @NonNull AppCompatTextView bannerMessage, @NonNull AppCompatTextView bannerTitle) {
    this.rootView = rootView;
    this.warningImage = warningImage;
    this.bannerInfo = bannerInfo;
    this.bannerMessage = bannerMessage;
    this.bannerTitle = bannerTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBannerBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name a missing view.
    int id;
    // Every id assignment comes before its lookup, so a break reports the view that was just
    // missing. For example, with text_banner_message absent, the title is never looked up.
    missingId: {
      id = R.id.image_edit_end_warning;
      AppCompatImageView warningImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.text_banner_info;
      AppCompatTextView bannerInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerInfo == null) {
        break missingId;
      }

      id = R.id.text_banner_message;
      AppCompatTextView bannerMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerMessage == null) {
        break missingId;
      }

      id = R.id.text_banner_title;
      AppCompatTextView bannerTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a ConstraintLayout fails with a
      // ClassCastException after all four children were found.
      return new TextBannerBinding((ConstraintLayout) rootView, warningImage, bannerInfo,
          bannerMessage, bannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
