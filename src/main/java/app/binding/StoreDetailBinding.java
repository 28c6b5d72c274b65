/*
 * Binds the fragment_store_detail layout, a LinearLayout root with store text fields, buttons,
 * dividers, ConstraintLayout Group helpers and an included toolbar, to one final field per view.
 * inflate builds the tree and passes it to bind, which resolves every child by ID in alphabetical
 * order of field name, wraps the toolbar in a ToolbarBinding and throws a NullPointerException
 * naming the first absent ID. The private constructor is reached only after every lookup has
 * succeeded, so a returned binding has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class StoreDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView inStore;

  @NonNull
  public final TextView inStoreLabel;

  @NonNull
  public final MaterialButton mapBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openHoursCustomerServiceLabel;

  /**
   * Held as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View openHoursDivider;

  /**
   * A ConstraintLayout Group helper: setting its visibility applies to the views it references in
   * the layout, so one call shows or hides them together.
   */
  @NonNull
  public final Group openHoursGroup;

  /**
   * Another Group helper, separate from openHoursGroup, so its referenced views can be shown or
   * hidden on their own.
   */
  @NonNull
  public final Group openHoursIrregularGroup;

  @NonNull
  public final TextView openHoursIrregularLabel;

  @NonNull
  public final TextView openHoursIrregularText;

  @NonNull
  public final TextView openHoursIrregularTime;

  @NonNull
  public final TextView openHoursText;

  @NonNull
  public final TextView openHoursTime;

  @NonNull
  public final TextView openStatus;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneLabel;

  /**
   * The included toolbar layout, reached through its own binding rather than as a raw View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialButton weeklyOfferBtn;

  @NonNull
  public final View weeklyOfferDivider;

  /**
   * Group helper whose visibility governs the views it references, like the other Group fields.
   */
  @NonNull
  public final Group weeklyOfferGroup;

  @NonNull
  public final ImageView weeklyOfferImage;

  @NonNull
  public final TextView weeklyOfferLabel;

  @NonNull
  public final MaterialButton xtraButton;

  @NonNull
  public final TextView xtraDescription;

  @NonNull
  public final View xtraDivider;

  @NonNull
  public final Group xtraGroup;

  @NonNull
  public final ImageView xtraImage;

  @NonNull
  public final TextView xtraTitle;

  /**
   * Private, so instances come only from bind; argument order must match the field list, and many
   * neighbouring parameters share the TextView type, so a swapped pair would still compile.
   */
  private StoreDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView distance, @NonNull TextView inStore, @NonNull TextView inStoreLabel,
      @NonNull MaterialButton mapBtn, @NonNull TextView name,
      @NonNull TextView openHoursCustomerServiceLabel, @NonNull View openHoursDivider,
      @NonNull Group openHoursGroup, @NonNull Group openHoursIrregularGroup,
      @NonNull TextView openHoursIrregularLabel, @NonNull TextView openHoursIrregularText,
      @NonNull TextView openHoursIrregularTime, @NonNull TextView openHoursText,
      @NonNull TextView openHoursTime, @NonNull TextView openStatus, @NonNull TextView phone,
      @NonNull TextView phoneLabel, @NonNull ToolbarBinding toolbar,
      @NonNull MaterialButton weeklyOfferBtn, @NonNull View weeklyOfferDivider,
      @NonNull Group weeklyOfferGroup, @NonNull ImageView weeklyOfferImage,
      @NonNull TextView weeklyOfferLabel, @NonNull MaterialButton xtraButton,
      @NonNull TextView xtraDescription, @NonNull View xtraDivider, @NonNull Group xtraGroup,
      @NonNull ImageView xtraImage, @NonNull TextView xtraTitle) {
    this.rootView = rootView;
    this.address = address;
    this.distance = distance;
    this.inStore = inStore;
    this.inStoreLabel = inStoreLabel;
    this.mapBtn = mapBtn;
    this.name = name;
    this.openHoursCustomerServiceLabel = openHoursCustomerServiceLabel;
    this.openHoursDivider = openHoursDivider;
    this.openHoursGroup = openHoursGroup;
    this.openHoursIrregularGroup = openHoursIrregularGroup;
    this.openHoursIrregularLabel = openHoursIrregularLabel;
    this.openHoursIrregularText = openHoursIrregularText;
    this.openHoursIrregularTime = openHoursIrregularTime;
    this.openHoursText = openHoursText;
    this.openHoursTime = openHoursTime;
    this.openStatus = openStatus;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.toolbar = toolbar;
    this.weeklyOfferBtn = weeklyOfferBtn;
    this.weeklyOfferDivider = weeklyOfferDivider;
    this.weeklyOfferGroup = weeklyOfferGroup;
    this.weeklyOfferImage = weeklyOfferImage;
    this.weeklyOfferLabel = weeklyOfferLabel;
    this.xtraButton = xtraButton;
    this.xtraDescription = xtraDescription;
    this.xtraDivider = xtraDivider;
    this.xtraGroup = xtraGroup;
    this.xtraImage = xtraImage;
    this.xtraTitle = xtraTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast; any attaching to a parent has already
    // been done in inflate.
    return rootView;
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No single-argument overload exists here, so callers always pass a parent and flag;
    // attachToParent true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDetailBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was null.
    int id;
    // Breaking out of the labeled block skips the constructor call and falls through to the shared
    // error path below; the return inside it is the only successful exit.
    missingId: {
      id = R.id.address;
      // findChildViewById searches the children of rootView rather than rootView itself, so each
      // required view must sit below the root.
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.in_store;
      TextView inStore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inStore == null) {
        break missingId;
      }

      id = R.id.in_store_label;
      TextView inStoreLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inStoreLabel == null) {
        break missingId;
      }

      id = R.id.map_btn;
      MaterialButton mapBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mapBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_hours_customer_service_label;
      TextView openHoursCustomerServiceLabel =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openHoursCustomerServiceLabel == null) {
        break missingId;
      }

      id = R.id.open_hours_divider;
      // Looked up without a cast, so any view type carrying this ID is accepted.
      View openHoursDivider = ViewBindings.findChildViewById(rootView, id);
      if (openHoursDivider == null) {
        break missingId;
      }

      id = R.id.open_hours_group;
      // A view with this ID but of another type throws ClassCastException here rather than the
      // missing-ID exception.
      Group openHoursGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (openHoursGroup == null) {
        break missingId;
      }

      id = R.id.open_hours_irregular_group;
      Group openHoursIrregularGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (openHoursIrregularGroup == null) {
        break missingId;
      }

      id = R.id.open_hours_irregular_label;
      TextView openHoursIrregularLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openHoursIrregularLabel == null) {
        break missingId;
      }

      id = R.id.open_hours_irregular_text;
      TextView openHoursIrregularText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openHoursIrregularText == null) {
        break missingId;
      }

      id = R.id.open_hours_irregular_time;
      TextView openHoursIrregularTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openHoursIrregularTime == null) {
        break missingId;
      }

      id = R.id.open_hours_text;
      TextView openHoursText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openHoursText == null) {
        break missingId;
      }

      id = R.id.open_hours_time;
      TextView openHoursTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openHoursTime == null) {
        break missingId;
      }

      id = R.id.open_status;
      TextView openStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openStatus == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is found first as a plain View and then handed to ToolbarBinding.bind, which
      // checks its own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding happens in the middle of the sequence, so a broken toolbar throws from
      // ToolbarBinding before any weekly offer or xtra ID below is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.weekly_offer_btn;
      MaterialButton weeklyOfferBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (weeklyOfferBtn == null) {
        break missingId;
      }

      id = R.id.weekly_offer_divider;
      View weeklyOfferDivider = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOfferDivider == null) {
        break missingId;
      }

      id = R.id.weekly_offer_group;
      // Same cast rule as the other Group lookups: a wrong type throws ClassCastException, not the
      // missing-ID exception.
      Group weeklyOfferGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (weeklyOfferGroup == null) {
        break missingId;
      }

      id = R.id.weekly_offer_image;
      ImageView weeklyOfferImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (weeklyOfferImage == null) {
        break missingId;
      }

      id = R.id.weekly_offer_label;
      TextView weeklyOfferLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weeklyOfferLabel == null) {
        break missingId;
      }

      id = R.id.xtra_button;
      MaterialButton xtraButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (xtraButton == null) {
        break missingId;
      }

      id = R.id.xtra_description;
      TextView xtraDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xtraDescription == null) {
        break missingId;
      }

      id = R.id.xtra_divider;
      View xtraDivider = ViewBindings.findChildViewById(rootView, id);
      if (xtraDivider == null) {
        break missingId;
      }

      id = R.id.xtra_group;
      Group xtraGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (xtraGroup == null) {
        break missingId;
      }

      id = R.id.xtra_image;
      ImageView xtraImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (xtraImage == null) {
        break missingId;
      }

      id = R.id.xtra_title;
      TextView xtraTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xtraTitle == null) {
        break missingId;
      }

      // binding_toolbar fills the toolbar slot; the root is cast only here, after all lookups
      // succeed, so a root that is not a LinearLayout fails last, with ClassCastException.
      return new StoreDetailBinding((LinearLayout) rootView, address, distance, inStore,
          inStoreLabel, mapBtn, name, openHoursCustomerServiceLabel, openHoursDivider,
          openHoursGroup, openHoursIrregularGroup, openHoursIrregularLabel, openHoursIrregularText,
          openHoursIrregularTime, openHoursText, openHoursTime, openStatus, phone, phoneLabel,
          binding_toolbar, weeklyOfferBtn, weeklyOfferDivider, weeklyOfferGroup, weeklyOfferImage,
          weeklyOfferLabel, xtraButton, xtraDescription, xtraDivider, xtraGroup, xtraImage,
          xtraTitle);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, so a missing
    // phone label gives a message ending in id/phone_label.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind with no binding returned; it reports a layout that lacks a required
    // view rather than a dereferenced null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
