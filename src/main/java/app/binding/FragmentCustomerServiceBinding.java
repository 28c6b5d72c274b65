/*
 * Gives typed access to the twenty-one views of the fragment_customer_service layout: chat, email
 * and phone text views, opening-hours labels and times, an info panel, images and a toolbar.
 * inflate builds the tree under a LinearLayout root and passes it to bind, which looks up every
 * required id in a fixed order and throws a NullPointerException naming the first one absent.
 * Unlike several other bindings here, the toolbar is a plain Toolbar field rather than a nested
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.ixvalor.coop.R;

public final class FragmentCustomerServiceBinding {
  /**
   * Reached only through getRoot; bind fills it by casting the root, so a root that is not a
   * LinearLayout throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chat;

  @NonNull
  public final TextView email;

  /**
   * Typed as AppCompatImageView, as is triangle, while image is a plain ImageView; each lookup in
   * bind is assigned to the declared type, so a layout view of a different class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final TextView openHoursCustomerServiceChatInfo;

  @NonNull
  public final TextView openHoursCustomerServiceLabel;

  @NonNull
  public final TextView openHoursCustomerServiceMonFriday;

  @NonNull
  public final TextView openHoursCustomerServiceWeekend;

  @NonNull
  public final TextView openHoursWeekdaysChatLabel;

  @NonNull
  public final TextView openHoursWeekdaysTelefonLabel;

  /**
   * The three time fields are AppCompatTextView while their labels are plain TextView; since
   * AppCompatTextView extends TextView, code taking a TextView can handle both alike.
   */
  @NonNull
  public final AppCompatTextView openHoursWeekdaysTimeChat;

  @NonNull
  public final AppCompatTextView openHoursWeekdaysTimeTelefon;

  @NonNull
  public final TextView openHoursWeekendChatLabel;

  @NonNull
  public final AppCompatTextView openHoursWeekendTimeChat;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textInfo;

  /**
   * A plain androidx Toolbar found directly, not wrapped in ToolbarBinding, so Toolbar methods are
   * called on this field itself.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView triangle;

  @NonNull
  public final TextView tvMessage;

  /**
   * Parameter order must match the argument order in bind; many neighbouring parameters share the
   * TextView type, so a swap would still compile and bind the wrong views.
   */
  private FragmentCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView chat,
      @NonNull TextView email, @NonNull AppCompatImageView icon, @NonNull ImageView image,
      @NonNull ConstraintLayout infoContainer,
      @NonNull TextView openHoursCustomerServiceChatInfo,
      @NonNull TextView openHoursCustomerServiceLabel,
      @NonNull TextView openHoursCustomerServiceMonFriday,
      @NonNull TextView openHoursCustomerServiceWeekend,
      @NonNull TextView openHoursWeekdaysChatLabel,
      @NonNull TextView openHoursWeekdaysTelefonLabel,
      @NonNull AppCompatTextView openHoursWeekdaysTimeChat,
      @NonNull AppCompatTextView openHoursWeekdaysTimeTelefon,
      @NonNull TextView openHoursWeekendChatLabel,
      @NonNull AppCompatTextView openHoursWeekendTimeChat, @NonNull TextView phone,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView textInfo,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView triangle,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.chat = chat;
    this.email = email;
    this.icon = icon;
    this.image = image;
    this.infoContainer = infoContainer;
    this.openHoursCustomerServiceChatInfo = openHoursCustomerServiceChatInfo;
    this.openHoursCustomerServiceLabel = openHoursCustomerServiceLabel;
    this.openHoursCustomerServiceMonFriday = openHoursCustomerServiceMonFriday;
    this.openHoursCustomerServiceWeekend = openHoursCustomerServiceWeekend;
    this.openHoursWeekdaysChatLabel = openHoursWeekdaysChatLabel;
    this.openHoursWeekdaysTelefonLabel = openHoursWeekdaysTelefonLabel;
    this.openHoursWeekdaysTimeChat = openHoursWeekdaysTimeChat;
    this.openHoursWeekdaysTimeTelefon = openHoursWeekdaysTimeTelefon;
    this.openHoursWeekendChatLabel = openHoursWeekendChatLabel;
    this.openHoursWeekendTimeChat = openHoursWeekendTimeChat;
    this.phone = phone;
    this.scrollView = scrollView;
    this.textInfo = textInfo;
    this.toolbar = toolbar;
    this.triangle = triangle;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the root gets parent's layout params, then
    // attached by hand when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that was
    // absent, and views after it are never looked up.
    missingId: {
      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // Each opening-hours view from here on is required, so a layout lacking any one of them
      // makes bind throw rather than leave a field null.
      id = R.id.open_hours_customer_service_chat_info;
      TextView openHoursCustomerServiceChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (openHoursCustomerServiceChatInfo == null) {
        break missingId;
      }

      id = R.id.open_hours_customer_service_label;
      TextView openHoursCustomerServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (openHoursCustomerServiceLabel == null) {
        break missingId;
      }

      id = R.id.open_hours_customer_service_mon_friday;
      TextView openHoursCustomerServiceMonFriday = ViewBindings.findChildViewById(rootView, id);
      if (openHoursCustomerServiceMonFriday == null) {
        break missingId;
      }

      id = R.id.open_hours_customer_service_weekend;
      TextView openHoursCustomerServiceWeekend = ViewBindings.findChildViewById(rootView, id);
      if (openHoursCustomerServiceWeekend == null) {
        break missingId;
      }

      id = R.id.open_hours_weekdays_chat_label;
      TextView openHoursWeekdaysChatLabel = ViewBindings.findChildViewById(rootView, id);
      if (openHoursWeekdaysChatLabel == null) {
        break missingId;
      }

      id = R.id.open_hours_weekdays_telefon_label;
      TextView openHoursWeekdaysTelefonLabel = ViewBindings.findChildViewById(rootView, id);
      if (openHoursWeekdaysTelefonLabel == null) {
        break missingId;
      }

      id = R.id.open_hours_weekdays_time_chat;
      AppCompatTextView openHoursWeekdaysTimeChat = ViewBindings.findChildViewById(rootView, id);
      if (openHoursWeekdaysTimeChat == null) {
        break missingId;
      }

      id = R.id.open_hours_weekdays_time_telefon;
      AppCompatTextView openHoursWeekdaysTimeTelefon = ViewBindings.findChildViewById(rootView, id);
      if (openHoursWeekdaysTimeTelefon == null) {
        break missingId;
      }

      id = R.id.open_hours_weekend_chat_label;
      TextView openHoursWeekendChatLabel = ViewBindings.findChildViewById(rootView, id);
      if (openHoursWeekendChatLabel == null) {
        break missingId;
      }

      id = R.id.open_hours_weekend_time_chat;
      AppCompatTextView openHoursWeekendTimeChat = ViewBindings.findChildViewById(rootView, id);
      if (openHoursWeekendTimeChat == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_info;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // Same id name as the toolbar in other layouts, but here the found view is used directly as
      // a Toolbar instead of being passed to a nested bind.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.triangle;
      AppCompatImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a missing view is
      // reported before a wrong root type.
      return new FragmentCustomerServiceBinding((LinearLayout) rootView, chat, email, icon, image,
          infoContainer, openHoursCustomerServiceChatInfo, openHoursCustomerServiceLabel,
          openHoursCustomerServiceMonFriday, openHoursCustomerServiceWeekend,
          openHoursWeekdaysChatLabel, openHoursWeekdaysTelefonLabel, openHoursWeekdaysTimeChat,
          openHoursWeekdaysTimeTelefon, openHoursWeekendChatLabel, openHoursWeekendTimeChat, phone,
          scrollView, textInfo, toolbar, triangle, tvMessage);
    }
    // For example, if tv_message is absent, id still holds R.id.tv_message and the message ends
    // with its full resource name, of the form package:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
