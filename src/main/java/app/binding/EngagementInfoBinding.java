/*
 * Holds typed references to the views of the fragment_engagement_info layout: account, account
 * holder, bankgiro and ocr text views with their labels and layouts, plus a nested binding for the
 * toolbar. inflate inflates the layout and passes the root to bind, which looks up each child by
 * id in a fixed order and stops at the first one that is absent. When every lookup succeeds, bind
 * wraps the toolbar view in a ToolbarBinding and then builds the instance. Callers work with the
 * root from getRoot; container refers to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

public final class EngagementInfoBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView accountHolder;

  @NonNull
  public final TextView accountHolderLabel;

  /**
   * Typed as plain View, so any view type under this id satisfies the lookup; the same holds for
   * the other layout fields.
   */
  @NonNull
  public final View accountHolderLayout;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final View accountLayout;

  @NonNull
  public final TextView bankgiro;

  @NonNull
  public final TextView bankgiroLabel;

  @NonNull
  public final TextView ocr;

  @NonNull
  public final TextView ocrLabel;

  @NonNull
  public final View ocrLayout;

  @NonNull
  public final View plusGiroLayout;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding for the toolbar. It is built by ToolbarBinding.bind from the view found under
   * R.id.toolbar, so callers reach toolbar children through it and not as a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private EngagementInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull TextView accountHolder, @NonNull TextView accountHolderLabel,
      @NonNull View accountHolderLayout, @NonNull TextView accountLabel, @NonNull View accountLayout,
      @NonNull TextView bankgiro, @NonNull TextView bankgiroLabel, @NonNull TextView ocr,
      @NonNull TextView ocrLabel, @NonNull View ocrLayout, @NonNull View plusGiroLayout,
      @NonNull ConstraintLayout container, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.account = account;
    this.accountHolder = accountHolder;
    this.accountHolderLabel = accountHolderLabel;
    this.accountHolderLayout = accountHolderLayout;
    this.accountLabel = accountLabel;
    this.accountLayout = accountLayout;
    this.bankgiro = bankgiro;
    this.bankgiroLabel = bankgiroLabel;
    this.ocr = ocr;
    this.ocrLabel = ocrLabel;
    this.ocrLayout = ocrLayout;
    this.plusGiroLayout = plusGiroLayout;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngagementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_engagement_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngagementInfoBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    // A break leaves id holding the id of the view that failed. Lookups run in this fixed order,
    // so if both ocr and account are absent, the message names account.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_holder;
      TextView accountHolder = ViewBindings.findChildViewById(rootView, id);
      if (accountHolder == null) {
        break missingId;
      }

      id = R.id.account_holder_label;
      TextView accountHolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderLabel == null) {
        break missingId;
      }

      id = R.id.account_holder_layout;
      View accountHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderLayout == null) {
        break missingId;
      }

      id = R.id.account_label;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.account_layout;
      View accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.bankgiro;
      TextView bankgiro = ViewBindings.findChildViewById(rootView, id);
      if (bankgiro == null) {
        break missingId;
      }

      id = R.id.bankgiro_label;
      TextView bankgiroLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankgiroLabel == null) {
        break missingId;
      }

      id = R.id.ocr;
      TextView ocr = ViewBindings.findChildViewById(rootView, id);
      if (ocr == null) {
        break missingId;
      }

      id = R.id.ocr_label;
      TextView ocrLabel = ViewBindings.findChildViewById(rootView, id);
      if (ocrLabel == null) {
        break missingId;
      }

      id = R.id.ocr_layout;
      View ocrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ocrLayout == null) {
        break missingId;
      }

      id = R.id.plus_giro_layout;
      View plusGiroLayout = ViewBindings.findChildViewById(rootView, id);
      if (plusGiroLayout == null) {
        break missingId;
      }

      // This cast runs only after every earlier lookup has succeeded. A root that is not a
      // ConstraintLayout therefore surfaces here, after the plus_giro_layout lookup, as
      // ClassCastException and not as a missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      // Fetched as plain View because it is handed to ToolbarBinding.bind below rather than stored
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nothing here catches an exception from ToolbarBinding.bind, so a failure inside the
      // toolbar layout escapes this method, not through the missing-id message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new EngagementInfoBinding((ConstraintLayout) rootView, account, accountHolder,
          accountHolderLabel, accountHolderLayout, accountLabel, accountLayout, bankgiro,
          bankgiroLabel, ocr, ocrLabel, ocrLayout, plusGiroLayout, container, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
