/*
 * Binds the activity_engineering_mode layout: a LinearLayout holding labels, buttons, a switch, a
 * spinner, six plain divider views, an environments wrapper and an included toolbar. Callers
 * either call inflate, which inflates the layout, optionally attaches it to a parent and passes
 * the root to bind, or they call bind on an existing tree. bind looks up every view by id in a
 * fixed order, wraps the toolbar in its own ToolbarBinding, and returns a holder with final
 * fields. The first missing id ends binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class ElroLinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apiModeHybris;

  @NonNull
  public final MaterialButton apiModeReset;

  @NonNull
  public final TextView appDataMyOffersInfo;

  @NonNull
  public final TextView appDataOnboarding;

  @NonNull
  public final MaterialButton appDataOnboardingCampaign;

  @NonNull
  public final MaterialButton appDataOnboardingFeature;

  @NonNull
  public final TextView appDataTimeWindow;

  @NonNull
  public final TextView appDataTitle;

  @NonNull
  public final TextView bonusModelFeatureLabel;

  @NonNull
  public final SwitchMaterial bonusModelFeatureSwitch;

  @NonNull
  public final TextView changeEnvironments;

  @NonNull
  public final MaterialButton changeEnvironmentsButton;

  /**
   * divider0 to divider5 are held as plain View because bind looks them up without a cast, so any
   * view type with those ids is accepted.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final LinearLayout environmentsWrapper;

  @NonNull
  public final TextView forceApiModes;

  @NonNull
  public final TextView scanAndPayFlavorLabel;

  /**
   * Looked up by id scan_and_pay_flavor_spinner, not by a name that matches this field.
   */
  @NonNull
  public final Spinner scanAndPaySpinner;

  /**
   * Holds the nested binding that ToolbarBinding.bind builds from the view found under id toolbar,
   * not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView userTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ElroLinBinding(@NonNull LinearLayout rootView, @NonNull TextView apiModeHybris,
      @NonNull MaterialButton apiModeReset, @NonNull TextView appDataMyOffersInfo,
      @NonNull TextView appDataOnboarding, @NonNull MaterialButton appDataOnboardingCampaign,
      @NonNull MaterialButton appDataOnboardingFeature, @NonNull TextView appDataTimeWindow,
      @NonNull TextView appDataTitle, @NonNull TextView bonusModelFeatureLabel,
      @NonNull SwitchMaterial bonusModelFeatureSwitch, @NonNull TextView changeEnvironments,
      @NonNull MaterialButton changeEnvironmentsButton, @NonNull View divider0,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull LinearLayout environmentsWrapper,
      @NonNull TextView forceApiModes, @NonNull TextView scanAndPayFlavorLabel,
      @NonNull Spinner scanAndPaySpinner, @NonNull ToolbarBinding toolbar, @NonNull TextView user,
      @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.apiModeHybris = apiModeHybris;
    this.apiModeReset = apiModeReset;
    this.appDataMyOffersInfo = appDataMyOffersInfo;
    this.appDataOnboarding = appDataOnboarding;
    this.appDataOnboardingCampaign = appDataOnboardingCampaign;
    this.appDataOnboardingFeature = appDataOnboardingFeature;
    this.appDataTimeWindow = appDataTimeWindow;
    this.appDataTitle = appDataTitle;
    this.bonusModelFeatureLabel = bonusModelFeatureLabel;
    this.bonusModelFeatureSwitch = bonusModelFeatureSwitch;
    this.changeEnvironments = changeEnvironments;
    this.changeEnvironmentsButton = changeEnvironmentsButton;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.environmentsWrapper = environmentsWrapper;
    this.forceApiModes = forceApiModes;
    this.scanAndPayFlavorLabel = scanAndPayFlavorLabel;
    this.scanAndPaySpinner = scanAndPaySpinner;
    this.toolbar = toolbar;
    this.user = user;
    this.userTitle = userTitle;
  }

  /**
   * Returns the view that bind received, so callers attach or set this object itself.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElroLinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no LayoutParams from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElroLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the explicit addView below, which happens before bind. If
    // bind then throws, the root stays attached to parent.
    View root = inflater.inflate(R.layout.activity_engineering_mode, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so inflated and externally supplied trees pass the
    // same id checks.
    return bind(root);
  }

  @NonNull
  public static ElroLinBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception can name a missing view.
    int id;
    // Labeled block: every lookup that returns null breaks here and falls through to the throw.
    // Reaching the final return means all twenty-five child views were found.
    missingId: {
      // The order of these blocks decides which id is reported when several views are missing. For
      // example, if both api_mode_reset and user are absent, api_mode_reset is named.
      id = R.id.api_mode_hybris;
      TextView apiModeHybris = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apiModeHybris == null) {
        break missingId;
      }

      id = R.id.api_mode_reset;
      MaterialButton apiModeReset = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (apiModeReset == null) {
        break missingId;
      }

      id = R.id.app_data_my_offers_info;
      TextView appDataMyOffersInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appDataMyOffersInfo == null) {
        break missingId;
      }

      id = R.id.app_data_onboarding;
      TextView appDataOnboarding = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appDataOnboarding == null) {
        break missingId;
      }

      id = R.id.app_data_onboarding_campaign;
      MaterialButton appDataOnboardingCampaign = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (appDataOnboardingCampaign == null) {
        break missingId;
      }

      id = R.id.app_data_onboarding_feature;
      MaterialButton appDataOnboardingFeature = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (appDataOnboardingFeature == null) {
        break missingId;
      }

      id = R.id.app_data_time_window;
      TextView appDataTimeWindow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appDataTimeWindow == null) {
        break missingId;
      }

      id = R.id.app_data_title;
      TextView appDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appDataTitle == null) {
        break missingId;
      }

      id = R.id.bonus_model_feature_label;
      TextView bonusModelFeatureLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusModelFeatureLabel == null) {
        break missingId;
      }

      id = R.id.bonus_model_feature_switch;
      // The cast expects a SwitchMaterial. Another view type with this id fails with a
      // ClassCastException rather than the missing-view message.
      SwitchMaterial bonusModelFeatureSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (bonusModelFeatureSwitch == null) {
        break missingId;
      }

      id = R.id.change_environments;
      TextView changeEnvironments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeEnvironments == null) {
        break missingId;
      }

      id = R.id.change_environments_button;
      MaterialButton changeEnvironmentsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (changeEnvironmentsButton == null) {
        break missingId;
      }

      id = R.id.divider0;
      // No cast here: any view type with id divider0 is accepted, matching the View field type.
      // The same holds for divider1 to divider5.
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.environments_wrapper;
      LinearLayout environmentsWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (environmentsWrapper == null) {
        break missingId;
      }

      id = R.id.force_api_modes;
      TextView forceApiModes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forceApiModes == null) {
        break missingId;
      }

      id = R.id.scan_and_pay_flavor_label;
      TextView scanAndPayFlavorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanAndPayFlavorLabel == null) {
        break missingId;
      }

      id = R.id.scan_and_pay_flavor_spinner;
      Spinner scanAndPaySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (scanAndPaySpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first found as a plain View and null-checked, so a missing include is
      // reported by id like the other views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the included toolbar's own children is delegated to ToolbarBinding.bind. Any
      // exception it throws passes through unchanged and stops binding before user and user_title
      // are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.user;
      TextView user = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A root of another type
      // therefore fails with a ClassCastException only once every child has been found.
      return new ElroLinBinding((LinearLayout) rootView, apiModeHybris, apiModeReset,
          appDataMyOffersInfo, appDataOnboarding, appDataOnboardingCampaign,
          appDataOnboardingFeature, appDataTimeWindow, appDataTitle, bonusModelFeatureLabel,
          bonusModelFeatureSwitch, changeEnvironments, changeEnvironmentsButton, divider0, divider1,
          divider2, divider3, divider4, divider5, environmentsWrapper, forceApiModes,
          scanAndPayFlavorLabel, scanAndPaySpinner, binding_toolbar, user, userTitle);
    }
    // getResourceName gives the package-qualified entry name, so a missing switch produces a
    // message ending in "id/bonus_model_feature_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
