/*
 * Wraps the address create and update layout, giving typed access to its input layouts and edit
 * fields, titles, person and company field groups, save controls, and the nested error, loading
 * and toolbar sub-bindings. inflate builds the view tree from activity_create_update_address and
 * hands its root to bind. bind looks up each required child by id in a fixed order and throws at
 * the first one that is absent; otherwise it passes every view to the private constructor. The
 * root must be a LinearLayout, because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.DrawableTextInputLayout;
import se.ixvalor.coop.ui.TrimAutofillTextInputEditText;

public final class CreateUpdateAddressBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the outer text input layout found at R.id.company_name; its edit text is looked up
   * separately at R.id.company_name_edit and stored in companyNameEdit.
   */
  @NonNull
  public final TextInputLayout companyNameLayout;

  @NonNull
  public final TextInputEditText companyNameEdit;

  @NonNull
  public final TextView contactInfoTitle;

  @NonNull
  public final TextInputLayout doorCodeLayout;

  @NonNull
  public final TextInputEditText doorCodeEdit;

  /**
   * Holds a sub-binding that TitleDescriptionBinding.bind built from the view at R.id.error, not
   * the raw view itself.
   */
  @NonNull
  public final TitleDescriptionBinding error;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText firstNameEdit;

  @NonNull
  public final TextInputLayout floorLayout;

  @NonNull
  public final TextInputEditText floorEdit;

  /**
   * Both groups are ConstraintLayout Group widgets, which apply their visibility to every view
   * they reference, so one call on a group shows or hides a whole set of fields.
   */
  @NonNull
  public final Group groupFieldsCompany;

  @NonNull
  public final Group groupFieldsPerson;

  /**
   * inputForm is a ScrollView found by id under the root, and it is a different object from the
   * LinearLayout root that getRoot returns.
   */
  @NonNull
  public final ScrollView inputForm;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText lastNameEdit;

  /**
   * Holds the view at R.id.loading wrapped by RootOnlyBinding.bind.
   */
  @NonNull
  public final RootOnlyBinding loading;

  /**
   * The field is typed as DrawableTextInputLayout, so the view at R.id.phone_number must be of
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final DrawableTextInputLayout phoneNumberLayout;

  @NonNull
  public final TextInputEditText phoneNumberEdit;

  @NonNull
  public final TextInputLayout placeLayout;

  @NonNull
  public final TextInputEditText placeEdit;

  @NonNull
  public final TextView postalAddressTitle;

  @NonNull
  public final TextInputLayout postalCodeLayout;

  /**
   * This is the only edit field typed as TrimAutofillTextInputEditText instead of
   * TextInputEditText, so the layout must declare that class at R.id.postal_code_edit.
   */
  @NonNull
  public final TrimAutofillTextInputEditText postalCodeEdit;

  @NonNull
  public final AppCompatCheckBox primaryAddressChk;

  @NonNull
  public final TextView primaryAddressForcedText;

  @NonNull
  public final TextInputLayout referenceLayout;

  @NonNull
  public final TextInputEditText referenceEdit;

  /**
   * The field is held as a plain View, so any view type at R.id.save_changes_btn is accepted; the
   * progress bar and the label beside it are looked up under their own ids.
   */
  @NonNull
  public final View saveChangesBtn;

  @NonNull
  public final ContentLoadingProgressBar saveChangesLoading;

  @NonNull
  public final TextView saveChangesText;

  @NonNull
  public final TextInputLayout streetLayout;

  @NonNull
  public final TextInputEditText streetEdit;

  /**
   * Holds the view at R.id.toolbar wrapped by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind, after every looked-up view has
   * passed its null check.
   */
  private CreateUpdateAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout companyNameLayout, @NonNull TextInputEditText companyNameEdit,
      @NonNull TextView contactInfoTitle, @NonNull TextInputLayout doorCodeLayout,
      @NonNull TextInputEditText doorCodeEdit, @NonNull TitleDescriptionBinding error,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText firstNameEdit,
      @NonNull TextInputLayout floorLayout, @NonNull TextInputEditText floorEdit,
      @NonNull Group groupFieldsCompany, @NonNull Group groupFieldsPerson,
      @NonNull ScrollView inputForm, @NonNull TextInputLayout lastNameLayout,
      @NonNull TextInputEditText lastNameEdit, @NonNull RootOnlyBinding loading,
      @NonNull DrawableTextInputLayout phoneNumberLayout,
      @NonNull TextInputEditText phoneNumberEdit, @NonNull TextInputLayout placeLayout,
      @NonNull TextInputEditText placeEdit, @NonNull TextView postalAddressTitle,
      @NonNull TextInputLayout postalCodeLayout,
      @NonNull TrimAutofillTextInputEditText postalCodeEdit,
      @NonNull AppCompatCheckBox primaryAddressChk, @NonNull TextView primaryAddressForcedText,
      @NonNull TextInputLayout referenceLayout, @NonNull TextInputEditText referenceEdit,
      @NonNull View saveChangesBtn, @NonNull ContentLoadingProgressBar saveChangesLoading,
      @NonNull TextView saveChangesText, @NonNull TextInputLayout streetLayout,
      @NonNull TextInputEditText streetEdit, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.companyNameLayout = companyNameLayout;
    this.companyNameEdit = companyNameEdit;
    this.contactInfoTitle = contactInfoTitle;
    this.doorCodeLayout = doorCodeLayout;
    this.doorCodeEdit = doorCodeEdit;
    this.error = error;
    this.firstNameLayout = firstNameLayout;
    this.firstNameEdit = firstNameEdit;
    this.floorLayout = floorLayout;
    this.floorEdit = floorEdit;
    this.groupFieldsCompany = groupFieldsCompany;
    this.groupFieldsPerson = groupFieldsPerson;
    this.inputForm = inputForm;
    this.lastNameLayout = lastNameLayout;
    this.lastNameEdit = lastNameEdit;
    this.loading = loading;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberEdit = phoneNumberEdit;
    this.placeLayout = placeLayout;
    this.placeEdit = placeEdit;
    this.postalAddressTitle = postalAddressTitle;
    this.postalCodeLayout = postalCodeLayout;
    this.postalCodeEdit = postalCodeEdit;
    this.primaryAddressChk = primaryAddressChk;
    this.primaryAddressForcedText = primaryAddressForcedText;
    this.referenceLayout = referenceLayout;
    this.referenceEdit = referenceEdit;
    this.saveChangesBtn = saveChangesBtn;
    this.saveChangesLoading = saveChangesLoading;
    this.saveChangesText = saveChangesText;
    this.streetLayout = streetLayout;
    this.streetEdit = streetEdit;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, which is the top of the bound tree.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so nothing is added to
   * any view group.
   */
  @NonNull
  public static CreateUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to parent afterwards only
    // when asked. Passing parent still lets the inflater build layout params for the root. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_create_update_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs right after inflation, so a layout that lacks a required id fails here instead of
    // later in use.
    return bind(root);
  }

  @NonNull
  public static CreateUpdateAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so after a break id names the failed lookup.
      // For example, with both R.id.floor and R.id.street absent, the message names floor, because
      // floor is checked first.
      id = R.id.company_name;
      TextInputLayout companyNameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.company_name_edit;
      TextInputEditText companyNameEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (companyNameEdit == null) {
        break missingId;
      }

      id = R.id.contact_info_title;
      TextView contactInfoTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTitle == null) {
        break missingId;
      }

      id = R.id.door_code;
      TextInputLayout doorCodeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doorCodeLayout == null) {
        break missingId;
      }

      id = R.id.door_code_edit;
      TextInputEditText doorCodeEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doorCodeEdit == null) {
        break missingId;
      }

      id = R.id.error;
      View error = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The sub-binding is built only after the raw view passed its null check. Any exception
      // thrown by TitleDescriptionBinding.bind propagates directly and does not go through the
      // missing-view path below.
      TitleDescriptionBinding binding_error = TitleDescriptionBinding.bind(error);

      id = R.id.first_name;
      TextInputLayout firstNameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.first_name_edit;
      TextInputEditText firstNameEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.floor;
      TextInputLayout floorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.floor_edit;
      TextInputEditText floorEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (floorEdit == null) {
        break missingId;
      }

      id = R.id.group_fields_company;
      Group groupFieldsCompany = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupFieldsCompany == null) {
        break missingId;
      }

      id = R.id.group_fields_person;
      Group groupFieldsPerson = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupFieldsPerson == null) {
        break missingId;
      }

      id = R.id.input_form;
      ScrollView inputForm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputForm == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputLayout lastNameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_edit;
      TextInputEditText lastNameEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading include follows the same pattern: the raw view is null-checked first, then
      // wrapped by RootOnlyBinding.bind.
      RootOnlyBinding binding_loading = RootOnlyBinding.bind(loading);

      id = R.id.phone_number;
      DrawableTextInputLayout phoneNumberLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_edit;
      TextInputEditText phoneNumberEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.place;
      TextInputLayout placeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.place_edit;
      TextInputEditText placeEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeEdit == null) {
        break missingId;
      }

      id = R.id.postal_address_title;
      TextView postalAddressTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (postalAddressTitle == null) {
        break missingId;
      }

      id = R.id.postal_code;
      TextInputLayout postalCodeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLayout == null) {
        break missingId;
      }

      id = R.id.postal_code_edit;
      // findChildViewById is generic and its result is cast on assignment, so a view of the wrong
      // class here throws ClassCastException instead of the missing-view message.
      TrimAutofillTextInputEditText postalCodeEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEdit == null) {
        break missingId;
      }

      id = R.id.primary_address_chk;
      AppCompatCheckBox primaryAddressChk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryAddressChk == null) {
        break missingId;
      }

      id = R.id.primary_address_forced_text;
      TextView primaryAddressForcedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryAddressForcedText == null) {
        break missingId;
      }

      id = R.id.reference;
      TextInputLayout referenceLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.reference_edit;
      TextInputEditText referenceEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referenceEdit == null) {
        break missingId;
      }

      id = R.id.save_changes_btn;
      View saveChangesBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveChangesBtn == null) {
        break missingId;
      }

      id = R.id.save_changes_loading;
      ContentLoadingProgressBar saveChangesLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveChangesLoading == null) {
        break missingId;
      }

      id = R.id.save_changes_text;
      TextView saveChangesText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveChangesText == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputLayout streetLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (streetLayout == null) {
        break missingId;
      }

      id = R.id.street_edit;
      TextInputEditText streetEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (streetEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so this line runs only when every earlier view was found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // This line runs only when every lookup succeeded. The LinearLayout cast happens after all
      // lookups, so a root of another type fails only here, with ClassCastException.
      return new CreateUpdateAddressBinding((LinearLayout) rootView, companyNameLayout,
          companyNameEdit, contactInfoTitle, doorCodeLayout, doorCodeEdit, binding_error,
          firstNameLayout, firstNameEdit, floorLayout, floorEdit, groupFieldsCompany,
          groupFieldsPerson, inputForm, lastNameLayout, lastNameEdit, binding_loading,
          phoneNumberLayout, phoneNumberEdit, placeLayout, placeEdit, postalAddressTitle,
          postalCodeLayout, postalCodeEdit, primaryAddressChk, primaryAddressForcedText,
          referenceLayout, referenceEdit, saveChangesBtn, saveChangesLoading, saveChangesText,
          streetLayout, streetEdit, binding_toolbar);
    }
    // If the id is unknown to the resources, getResourceName throws Resources.NotFoundException
    // instead of building the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException. The message carries the full resource
    // name in package:type/name form rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
