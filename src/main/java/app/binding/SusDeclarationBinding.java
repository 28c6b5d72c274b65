/*
 * Binds the declaration screen's views: a test-scan button, three ConstraintLayout guidelines, two
 * icons, five labels, a link row, an included toolbar and three text views. inflate builds
 * R.layout.fragment_sus_declaration and hands the root to bind. bind checks sixteen ids in order
 * and binds the included toolbar through ToolbarBinding. After all lookups succeed, it casts the
 * root to ConstraintLayout and returns a new immutable instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class SusDeclarationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonTestScan;

  @NonNull
  public final TextView coopSe;

  /**
   * A LinearLayout found by id. It holds the link row, and its text view is bound separately in
   * its own field.
   */
  @NonNull
  public final LinearLayout coopSeLink;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  /**
   * Guidelines are invisible anchors for ConstraintLayout constraints. bind still requires all
   * three, so removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline midHorizontalGuideline;

  @NonNull
  public final Guideline midVerticalGuideline;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  /**
   * A nested binding for an included toolbar layout, not a toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * The parameter order differs from the field order: the guidelines come right after the button,
   * and the toolbar binding comes before the text views. Many parameters share the type TextView,
   * so a reordered argument would compile but bind the wrong view.
   */
  private SusDeclarationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonTestScan, @NonNull Guideline midHorizontalGuideline,
      @NonNull Guideline midVerticalGuideline, @NonNull Guideline verticalGuideline,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull LinearLayout coopSeLink, @NonNull ToolbarBinding toolbar,
      @NonNull TextView coopSe, @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.buttonTestScan = buttonTestScan;
    this.midHorizontalGuideline = midHorizontalGuideline;
    this.midVerticalGuideline = midVerticalGuideline;
    this.verticalGuideline = verticalGuideline;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.coopSeLink = coopSeLink;
    this.toolbar = toolbar;
    this.coopSe = coopSe;
    this.text = text;
    this.text2 = text2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SusDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot set to false returns the layout root for bind, and the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_sus_declaration, parent, false);
    // When attaching, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SusDeclarationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The sixteen ids are checked in this order. Only the first absent one is reported: with
    // label2 and tv_text both missing, the error names label2.
    missingId: {
      id = R.id.button_test_scan;
      MaterialButton buttonTestScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestScan == null) {
        break missingId;
      }

      id = R.id.gl_mid_horizontal;
      Guideline midHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.gl_mid_vertical;
      Guideline midVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.gl_vertical;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.ll_coop_se_link;
      LinearLayout coopSeLink = ViewBindings.findChildViewById(rootView, id);
      if (coopSeLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup only confirms that the include's root exists. Its inner views are checked by
      // the nested bind below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_coop_se, tv_text and tv_text_2 are checked. Any exception it raises
      // therefore hides a later missing id.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_coop_se;
      TextView coopSe = ViewBindings.findChildViewById(rootView, id);
      if (coopSe == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups pass, so a wrong root type appears as
      // ClassCastException only once every id is present.
      return new SusDeclarationBinding((ConstraintLayout) rootView, buttonTestScan,
          midHorizontalGuideline, midVerticalGuideline, verticalGuideline, icon1, icon2, label1,
          label2, label3, label4, label5, coopSeLink, binding_toolbar, coopSe, text, text2);
    }
    // The message names the full resource, such as one ending in id/gl_vertical when that
    // guideline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
