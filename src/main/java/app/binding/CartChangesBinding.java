/*
 * Holds typed references to the views of the activity_cart_changes layout, so callers reach them
 * without repeated id lookups. An instance comes from inflate, which inflates the layout and hands
 * the root to bind, or from calling bind directly on a view that already holds the layout. bind
 * resolves each required child by id and either builds the instance or throws, so a returned
 * binding has every field set. The root view returned by getRoot is the same object as the public
 * container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.google.android.material.appbar.AppBarLayout;

import se.ixvalor.coop.R;

public final class CartChangesBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException instead of the missing-id message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View saveButton;

  @NonNull
  public final ContentLoadingProgressBar saveButtonLoading;

  @NonNull
  public final TextView saveButtonText;

  @NonNull
  public final Toolbar toolbar;

  private CartChangesBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout container,
      @NonNull View saveButton, @NonNull ContentLoadingProgressBar saveButtonLoading,
      @NonNull TextView saveButtonText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recyclerView = recyclerView;
    this.container = container;
    this.saveButton = saveButton;
    this.saveButtonLoading = saveButtonLoading;
    this.saveButtonText = saveButtonText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. Attaching
    // is done by hand below, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_cart_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartChangesBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    // Each id is stored just before its lookup, so a break leaves id naming the view that failed.
    // Lookups run in a fixed order, so if both appbar and toolbar are missing, only appbar is
    // reported.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns the view typed to the variable, so a view of another type under
      // this id fails with ClassCastException at this assignment.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.save_btn;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_btn_loading;
      ContentLoadingProgressBar saveButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonLoading == null) {
        break missingId;
      }

      id = R.id.save_btn_text;
      TextView saveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CartChangesBinding((ConstraintLayout) rootView, appbar, recyclerView, container,
          saveButton, saveButtonLoading, saveButtonText, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
