/*
 * Wraps the fragment_onboarding_zipcode layout as typed fields: inflate builds the tree from a
 * LayoutInflater and passes it to bind, which resolves twenty children by ID one after another and
 * returns a binding holding them together with the root. The first ID not found stops the search
 * and becomes the message of a NullPointerException, so a caller receives either a binding whose
 * every field is non-null or no binding at all. The root is exposed twice, through getRoot and as
 * container, both pointing at the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class OnboardingZipcodeBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException instead of reaching this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton enterZipcodeBtn;

  @NonNull
  public final MaterialButton findStoreBtn;

  @NonNull
  public final ContentLoadingProgressBar findStoreLoading;

  @NonNull
  public final ImageView image;

  /**
   * Group is a ConstraintLayout helper that references other views by ID, so changing its
   * visibility changes the referenced views together; the same holds for zipcodeGroup.
   */
  @NonNull
  public final Group introGroup;

  /**
   * Not looked up by ID: it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final ContentLoadingProgressBar saveBtnLoading;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton skipBtn;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View because bind stores the lookup result without a cast.
   */
  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final TextView zipcodeDescription;

  @NonNull
  public final Group zipcodeGroup;

  @NonNull
  public final TextInputEditText zipcodeInput;

  @NonNull
  public final TextInputLayout zipcodeLayout;

  @NonNull
  public final TextView zipcodeTitle;

  @NonNull
  public final TextView zipcodeTopDescription;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private OnboardingZipcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView description,
      @NonNull MaterialButton enterZipcodeBtn, @NonNull MaterialButton findStoreBtn,
      @NonNull ContentLoadingProgressBar findStoreLoading, @NonNull ImageView image,
      @NonNull Group introGroup, @NonNull ConstraintLayout container,
      @NonNull MaterialButton saveBtn, @NonNull ContentLoadingProgressBar saveBtnLoading,
      @NonNull ScrollView scrollView, @NonNull MaterialButton skipBtn, @NonNull TextView title,
      @NonNull View toolbarBackground, @NonNull ImageView toolbarIcon,
      @NonNull TextView zipcodeDescription, @NonNull Group zipcodeGroup,
      @NonNull TextInputEditText zipcodeInput, @NonNull TextInputLayout zipcodeLayout,
      @NonNull TextView zipcodeTitle, @NonNull TextView zipcodeTopDescription) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.description = description;
    this.enterZipcodeBtn = enterZipcodeBtn;
    this.findStoreBtn = findStoreBtn;
    this.findStoreLoading = findStoreLoading;
    this.image = image;
    this.introGroup = introGroup;
    this.container = container;
    this.saveBtn = saveBtn;
    this.saveBtnLoading = saveBtnLoading;
    this.scrollView = scrollView;
    this.skipBtn = skipBtn;
    this.title = title;
    this.toolbarBackground = toolbarBackground;
    this.toolbarIcon = toolbarIcon;
    this.zipcodeDescription = zipcodeDescription;
    this.zipcodeGroup = zipcodeGroup;
    this.zipcodeInput = zipcodeInput;
    this.zipcodeLayout = zipcodeLayout;
    this.zipcodeTitle = zipcodeTitle;
    this.zipcodeTopDescription = zipcodeTopDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params; attaching is
   * then done by addView, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static OnboardingZipcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_zipcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingZipcodeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the view that was missing,
    // e.g. if title is absent it still equals R.id.title when control leaves the block.
    int id;
    // Lookups run in a fixed order and each break skips all later ones, so when several views are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.enter_zipcode_btn;
      MaterialButton enterZipcodeBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (enterZipcodeBtn == null) {
        break missingId;
      }

      id = R.id.find_store_btn;
      MaterialButton findStoreBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (findStoreBtn == null) {
        break missingId;
      }

      id = R.id.find_store_loading;
      ContentLoadingProgressBar findStoreLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (findStoreLoading == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.intro_group;
      Group introGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (introGroup == null) {
        break missingId;
      }

      // The root itself, so no lookup or null check is needed; id keeps the intro_group value here
      // but is reassigned before the next possible break.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.save_btn;
      MaterialButton saveBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_btn_loading;
      ContentLoadingProgressBar saveBtnLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (saveBtnLoading == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      MaterialButton skipBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      // No cast: findChildViewById already returns View, which matches the field type.
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      ImageView toolbarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.zipcode_description;
      TextView zipcodeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeDescription == null) {
        break missingId;
      }

      id = R.id.zipcode_group;
      Group zipcodeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeGroup == null) {
        break missingId;
      }

      id = R.id.zipcode_input;
      TextInputEditText zipcodeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeInput == null) {
        break missingId;
      }

      id = R.id.zipcode_layout;
      TextInputLayout zipcodeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeLayout == null) {
        break missingId;
      }

      id = R.id.zipcode_title;
      TextView zipcodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeTitle == null) {
        break missingId;
      }

      id = R.id.zipcode_top_description;
      // Last lookup; reaching the constructor means all twenty views were found.
      TextView zipcodeTopDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipcodeTopDescription == null) {
        break missingId;
      }

      // Passes rootView again, cast as the private root, alongside container, which is the same
      // object.
      return new OnboardingZipcodeBinding((ConstraintLayout) rootView, constraint, description,
          enterZipcodeBtn, findStoreBtn, findStoreLoading, image, introGroup, container, saveBtn,
          saveBtnLoading, scrollView, skipBtn, title, toolbarBackground, toolbarIcon,
          zipcodeDescription, zipcodeGroup, zipcodeInput, zipcodeLayout, zipcodeTitle,
          zipcodeTopDescription);
    }
    // Turns the numeric id into its full resource name, so the message reads as a package prefix
    // followed by id/zipcode_input rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
