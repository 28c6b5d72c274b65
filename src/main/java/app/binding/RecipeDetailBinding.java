/*
 * Gives typed access to the recipe detail screen, all under a CoordinatorLayout root. It covers a
 * collapsing app bar with a toolbar, scrims and favorite, unfavorite and share images, plus an
 * info card of time, temperature and ingredient counts with their Groups, promo badges and a
 * RecyclerView. inflate builds the tree and hands its root to bind, which performs twenty-five id
 * lookups in the order written and throws naming the first that is missing. The root itself fills
 * both rootView and the coordinator field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.ixvalor.coop.R;
import se.ixvalor.coop.ui.LoadingImageWrapperView;

public final class RecipeDetailBinding {
  /**
   * Typed CoordinatorLayout, so getRoot returns that type; the cast in bind fixes it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView additionalCookingTime;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView badgeChristmas;

  /**
   * The favorite and unfavorite images each come in collapsed and expanded variants, four separate
   * required ids. bind does not relate them to each other or to the app bar state.
   */
  @NonNull
  public final ImageView favoriteBtnCollapsed;

  @NonNull
  public final ImageView favoriteBtnExpanded;

  /**
   * Group is a ConstraintLayout helper that sets the visibility of the views it references; bind
   * only needs a Group to exist at this id.
   */
  @NonNull
  public final Group groupIngredients;

  @NonNull
  public final Group groupTemperature;

  @NonNull
  public final Group groupTime;

  @NonNull
  public final LoadingImageWrapperView imageWrapper;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final TextView numberIngredients;

  @NonNull
  public final TextView numberIngredientsLabel;

  @NonNull
  public final TextView ovenTemperature;

  @NonNull
  public final TextView ovenTemperatureLabel;

  @NonNull
  public final LinearLayout promoBadges;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, taken by casting the root rather than by id, so it is never reported
   * missing.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Plain View fields, so any widget class at scrim_bottom or scrim_top satisfies the lookup.
   */
  @NonNull
  public final View scrimBottom;

  @NonNull
  public final View scrimTop;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeLabel;

  /**
   * The androidx appcompat Toolbar; a framework android.widget.Toolbar at R.id.toolbar would fail
   * the typed assignment with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ImageView unfavoriteBtnCollapsed;

  @NonNull
  public final ImageView unfavoriteBtnExpanded;

  /**
   * Private, so bind is the only way to build an instance, and each argument has passed its null
   * check by then.
   */
  private RecipeDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView additionalCookingTime, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView badgeChristmas, @NonNull ImageView favoriteBtnCollapsed,
      @NonNull ImageView favoriteBtnExpanded, @NonNull Group groupIngredients,
      @NonNull Group groupTemperature, @NonNull Group groupTime,
      @NonNull LoadingImageWrapperView imageWrapper, @NonNull CardView infoCard,
      @NonNull TextView numberIngredients, @NonNull TextView numberIngredientsLabel,
      @NonNull TextView ovenTemperature, @NonNull TextView ovenTemperatureLabel,
      @NonNull LinearLayout promoBadges, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinator, @NonNull View scrimBottom, @NonNull View scrimTop,
      @NonNull ImageView shareBtn, @NonNull TextView time, @NonNull TextView timeLabel,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ImageView unfavoriteBtnCollapsed, @NonNull ImageView unfavoriteBtnExpanded) {
    this.rootView = rootView;
    this.additionalCookingTime = additionalCookingTime;
    this.appBarLayout = appBarLayout;
    this.badgeChristmas = badgeChristmas;
    this.favoriteBtnCollapsed = favoriteBtnCollapsed;
    this.favoriteBtnExpanded = favoriteBtnExpanded;
    this.groupIngredients = groupIngredients;
    this.groupTemperature = groupTemperature;
    this.groupTime = groupTime;
    this.imageWrapper = imageWrapper;
    this.infoCard = infoCard;
    this.numberIngredients = numberIngredients;
    this.numberIngredientsLabel = numberIngredientsLabel;
    this.ovenTemperature = ovenTemperature;
    this.ovenTemperatureLabel = ovenTemperatureLabel;
    this.promoBadges = promoBadges;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.scrimBottom = scrimBottom;
    this.scrimTop = scrimTop;
    this.shareBtn = shareBtn;
    this.time = time;
    this.timeLabel = timeLabel;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.unfavoriteBtnCollapsed = unfavoriteBtnCollapsed;
    this.unfavoriteBtnExpanded = unfavoriteBtnExpanded;
  }

  /**
   * Returns the CoordinatorLayout bind received; the coordinator field refers to the same object.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root that bind needs,
    // while parent still supplies layout params. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order written. id is reassigned before each one, so whichever lookup
      // returns null leaves its own id for the message below.
      id = R.id.additional_cooking_time;
      TextView additionalCookingTime = ViewBindings.findChildViewById(rootView, id);
      if (additionalCookingTime == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      // AppBarLayout and CollapsingToolbarLayout come from the Material components library; like
      // every other typed lookup, they must match the class at their id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badge_christmas;
      ImageView badgeChristmas = ViewBindings.findChildViewById(rootView, id);
      if (badgeChristmas == null) {
        break missingId;
      }

      id = R.id.favorite_btn_collapsed;
      ImageView favoriteBtnCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtnCollapsed == null) {
        break missingId;
      }

      id = R.id.favorite_btn_expanded;
      ImageView favoriteBtnExpanded = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtnExpanded == null) {
        break missingId;
      }

      id = R.id.group_ingredients;
      // findChildViewById casts to the local's type, so a view of another class at
      // group_ingredients fails with ClassCastException instead of the missing-view message.
      Group groupIngredients = ViewBindings.findChildViewById(rootView, id);
      if (groupIngredients == null) {
        break missingId;
      }

      id = R.id.group_temperature;
      Group groupTemperature = ViewBindings.findChildViewById(rootView, id);
      if (groupTemperature == null) {
        break missingId;
      }

      id = R.id.group_time;
      Group groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      LoadingImageWrapperView imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.number_ingredients;
      TextView numberIngredients = ViewBindings.findChildViewById(rootView, id);
      if (numberIngredients == null) {
        break missingId;
      }

      id = R.id.number_ingredients_label;
      TextView numberIngredientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberIngredientsLabel == null) {
        break missingId;
      }

      id = R.id.oven_temperature;
      TextView ovenTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ovenTemperature == null) {
        break missingId;
      }

      id = R.id.oven_temperature_label;
      TextView ovenTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (ovenTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.promo_badges;
      LinearLayout promoBadges = ViewBindings.findChildViewById(rootView, id);
      if (promoBadges == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast sits between recycler_view and scrim_bottom. A root that is not a
      // CoordinatorLayout throws ClassCastException here after sixteen lookups passed, before the
      // scrims are checked; the cast leaves id unchanged.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.scrim_bottom;
      View scrimBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrimBottom == null) {
        break missingId;
      }

      id = R.id.scrim_top;
      View scrimTop = ViewBindings.findChildViewById(rootView, id);
      if (scrimTop == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.unfavorite_btn_collapsed;
      ImageView unfavoriteBtnCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (unfavoriteBtnCollapsed == null) {
        break missingId;
      }

      // Last lookup; it runs only after every earlier view, the root cast included, has succeeded.
      id = R.id.unfavorite_btn_expanded;
      ImageView unfavoriteBtnExpanded = ViewBindings.findChildViewById(rootView, id);
      if (unfavoriteBtnExpanded == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it already passed the same cast above,
      // so this one cannot fail.
      return new RecipeDetailBinding((CoordinatorLayout) rootView, additionalCookingTime,
          appBarLayout, badgeChristmas, favoriteBtnCollapsed, favoriteBtnExpanded,
          groupIngredients, groupTemperature, groupTime, imageWrapper, infoCard,
          numberIngredients, numberIngredientsLabel, ovenTemperature, ovenTemperatureLabel,
          promoBadges, recyclerView, coordinator, scrimBottom, scrimTop, shareBtn, time, timeLabel,
          toolbar, toolbarLayout, unfavoriteBtnCollapsed, unfavoriteBtnExpanded);
    }
    // If time and toolbar are both missing, the block breaks at time, the later ids are never
    // looked up, and the message ends in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
