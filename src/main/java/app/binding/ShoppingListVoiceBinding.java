/*
 * Holds typed references to the views of the fragment_shopping_list_voice layout: start and stop
 * recording images, a recording indicator, a listen status text, two recycler views, a scrim, a
 * bottom sheet, an add-to-list button with its loading indicator, info texts, a Group and a
 * toolbar. inflate inflates the layout and passes the root to bind. bind resolves each child by id
 * in a fixed order and throws on the first that is missing. It casts the root between lookups and
 * builds the instance only when every lookup succeeds. container and the root from getRoot are the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;

import se.ixvalor.coop.R;

public final class ShoppingListVoiceBinding {
  /**
   * Root of the layout, cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addToShoppingListButton;

  /**
   * Typed as ContentLoadingProgressBar, so the view under its id must be that type or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressBar addToShoppingListLoadingIcon;

  /**
   * Held as plain View, so any view type under R.id.bottom_sheet satisfies the lookup.
   */
  @NonNull
  public final View bottomSheet;

  @NonNull
  public final TextView commands;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Group; it is found by id like the other children and must be present, or
   * bind throws.
   */
  @NonNull
  public final Group groupInfo;

  /**
   * One of two recycler views; it is looked up by heard_recycler_view and is distinct from
   * recognizedRecyclerView.
   */
  @NonNull
  public final RecyclerView heardRecyclerView;

  @NonNull
  public final TextView listenStatus;

  @NonNull
  public final RecyclerView recognizedRecyclerView;

  @NonNull
  public final ImageView recordingIndicator;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Plain View, so the scrim may be any view type under R.id.scrim_recognized.
   */
  @NonNull
  public final View scrimRecognized;

  @NonNull
  public final ImageView startRecording;

  @NonNull
  public final ImageView stopRecording;

  @NonNull
  public final Toolbar toolbar;

  private ShoppingListVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addToShoppingListButton,
      @NonNull ContentLoadingProgressBar addToShoppingListLoadingIcon, @NonNull View bottomSheet,
      @NonNull TextView commands, @NonNull TextView description, @NonNull Group groupInfo,
      @NonNull RecyclerView heardRecyclerView, @NonNull TextView listenStatus,
      @NonNull RecyclerView recognizedRecyclerView, @NonNull ImageView recordingIndicator,
      @NonNull ConstraintLayout container, @NonNull View scrimRecognized,
      @NonNull ImageView startRecording, @NonNull ImageView stopRecording,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToShoppingListButton = addToShoppingListButton;
    this.addToShoppingListLoadingIcon = addToShoppingListLoadingIcon;
    this.bottomSheet = bottomSheet;
    this.commands = commands;
    this.description = description;
    this.groupInfo = groupInfo;
    this.heardRecyclerView = heardRecyclerView;
    this.listenStatus = listenStatus;
    this.recognizedRecyclerView = recognizedRecyclerView;
    this.recordingIndicator = recordingIndicator;
    this.container = container;
    this.scrimRecognized = scrimRecognized;
    this.startRecording = startRecording;
    this.stopRecording = stopRecording;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_shopping_list_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListVoiceBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    // id is set before every lookup, so a break leaves it naming the missing view. Lookups go in
    // this order, so if both toolbar and commands are missing, the message names commands.
    missingId: {
      // The id is add_to_shopping_list_btn while the field is addToShoppingListButton.
      id = R.id.add_to_shopping_list_btn;
      TextView addToShoppingListButton = ViewBindings.findChildViewById(rootView, id);
      if (addToShoppingListButton == null) {
        break missingId;
      }

      id = R.id.add_to_shopping_list_loading_icon;
      ContentLoadingProgressBar addToShoppingListLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToShoppingListLoadingIcon == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.commands;
      TextView commands = ViewBindings.findChildViewById(rootView, id);
      if (commands == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.heard_recycler_view;
      RecyclerView heardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (heardRecyclerView == null) {
        break missingId;
      }

      id = R.id.listen_status;
      TextView listenStatus = ViewBindings.findChildViewById(rootView, id);
      if (listenStatus == null) {
        break missingId;
      }

      id = R.id.recognized_recycler_view;
      RecyclerView recognizedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recognizedRecyclerView == null) {
        break missingId;
      }

      id = R.id.recording_indicator;
      ImageView recordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordingIndicator == null) {
        break missingId;
      }

      // The cast comes after the recording_indicator lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only once all preceding lookups succeed, and before
      // scrim_recognized is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.scrim_recognized;
      View scrimRecognized = ViewBindings.findChildViewById(rootView, id);
      if (scrimRecognized == null) {
        break missingId;
      }

      id = R.id.start_recording;
      ImageView startRecording = ViewBindings.findChildViewById(rootView, id);
      if (startRecording == null) {
        break missingId;
      }

      id = R.id.stop_recording;
      ImageView stopRecording = ViewBindings.findChildViewById(rootView, id);
      if (stopRecording == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type, such as
      // the two RecyclerViews and the ImageViews, so a swap would still compile but bind the wrong
      // views.
      return new ShoppingListVoiceBinding((ConstraintLayout) rootView, addToShoppingListButton,
          addToShoppingListLoadingIcon, bottomSheet, commands, description, groupInfo,
          heardRecyclerView, listenStatus, recognizedRecyclerView, recordingIndicator, container,
          scrimRecognized, startRecording, stopRecording, toolbar);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
