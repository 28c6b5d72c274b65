/*
 * Binds the activity_points_info layout: ten TextViews and an included toolbar under a
 * LinearLayout root. bind looks up each TextView in alphabetical ID order, then the toolbar, which
 * it passes to ToolbarBinding2.bind so the toolbar's children are bound too. The instance is built
 * only after all eleven lookups succeed, and the first missing ID stops the process with a
 * NullPointerException. The one-argument inflate is a shortcut for a null parent with no
 * attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class PointsInfoBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Field names drop the underscore of their IDs, so description2 comes from R.id.description_2;
   * the same holds for description3, description4 and the subtitle fields.
   */
  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView description4;

  @NonNull
  public final TextView emailSentDescription;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView subtitle4;

  /**
   * Uses ToolbarBinding2, not the ToolbarBinding used by OrderHistoryOverviewBinding, so the
   * layout under R.id.toolbar must match what ToolbarBinding2.bind expects.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  private PointsInfoBinding(@NonNull LinearLayout root, @NonNull TextView description2,
      @NonNull TextView description3, @NonNull TextView description4,
      @NonNull TextView emailSentDescription, @NonNull TextView mainTitle,
      @NonNull TextView productTitle, @NonNull TextView readMore, @NonNull TextView subtitle2,
      @NonNull TextView subtitle3, @NonNull TextView subtitle4, @NonNull ToolbarBinding2 toolbar) {
    this.root = root;
    this.description2 = description2;
    this.description3 = description3;
    this.description4 = description4;
    this.emailSentDescription = emailSentDescription;
    this.mainTitle = mainTitle;
    this.productTitle = productTitle;
    this.readMore = readMore;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.subtitle4 = subtitle4;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PointsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_points_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. For example, if read_more is missing, the break leaves
    // id at R.id.read_more, and the subtitle and toolbar lookups never run.
    missingId: {
      id = R.id.description_2;
      TextView description2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description_3;
      TextView description3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.description_4;
      TextView description4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description4 == null) {
        break missingId;
      }

      id = R.id.email_sent_description;
      TextView emailSentDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailSentDescription == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      TextView subtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle_3;
      TextView subtitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle_4;
      TextView subtitle4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind surfaces here, after all ten TextViews have already
      // been found.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      // The LinearLayout cast of the root happens last, so a root of another type fails only after
      // every child was found.
      return new PointsInfoBinding((LinearLayout) rootView, description2, description3, description4,
          emailSentDescription, mainTitle, productTitle, readMore, subtitle2, subtitle3, subtitle4,
          binding_toolbar);
    }
    // Turns the numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
