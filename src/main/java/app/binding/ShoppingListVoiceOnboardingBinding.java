/*
 * Holds typed references to the views of the fragment_shopping_list_voice_onboarding layout: a
 * clickable view pager with a page indicator, left and right chevron images, and skip and finish
 * buttons. The root is a FrameLayout. inflate inflates the layout and passes the root to bind,
 * which looks up each child by id in a fixed order and throws on the first one missing. A returned
 * binding has every field set, and container is the same object as the root from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.melsanor.apputils.appcompat.ui.pagerindicator.ViewPagerIndicator;
import com.google.android.material.button.MaterialButton;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.ClickableViewPager;

public final class ShoppingListVoiceOnboardingBinding {
  /**
   * Root of the layout; bind casts the passed view to FrameLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chevronLeft;

  @NonNull
  public final ImageView chevronRight;

  /**
   * Typed as ViewPagerIndicator, so the view under R.id.circle_indicator must be that type.
   */
  @NonNull
  public final ViewPagerIndicator circleIndicator;

  @NonNull
  public final MaterialButton finishButton;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Typed as ClickableViewPager, so the view under R.id.view_pager must be that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClickableViewPager viewPager;

  private ShoppingListVoiceOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chevronLeft, @NonNull ImageView chevronRight,
      @NonNull ViewPagerIndicator circleIndicator, @NonNull MaterialButton finishButton,
      @NonNull FrameLayout container, @NonNull MaterialButton skipButton,
      @NonNull ClickableViewPager viewPager) {
    this.rootView = rootView;
    this.chevronLeft = chevronLeft;
    this.chevronRight = chevronRight;
    this.circleIndicator = circleIndicator;
    this.finishButton = finishButton;
    this.container = container;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListVoiceOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shopping_list_voice_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListVoiceOnboardingBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    // A break leaves id set to the failed lookup. The order is chevron_left, chevron_right,
    // circle_indicator, finish_btn, skip_btn, view_pager, so if both skip_btn and view_pager are
    // missing, the message names skip_btn.
    missingId: {
      id = R.id.chevron_left;
      ImageView chevronLeft = ViewBindings.findChildViewById(rootView, id);
      if (chevronLeft == null) {
        break missingId;
      }

      id = R.id.chevron_right;
      ImageView chevronRight = ViewBindings.findChildViewById(rootView, id);
      if (chevronRight == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      ViewPagerIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // This cast runs after the finish_btn lookup. A root that is not a FrameLayout throws
      // ClassCastException there, before skip_btn is looked up.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.skip_btn;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ClickableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The two MaterialButton parameters share a type, so swapping finishButton and skipButton
      // would compile but bind the wrong buttons.
      return new ShoppingListVoiceOnboardingBinding((FrameLayout) rootView, chevronLeft, chevronRight,
          circleIndicator, finishButton, container, skipButton, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
