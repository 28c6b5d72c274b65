/*
 * Binds the offer-badge layout, a LinearLayout holding sixteen ImageView badges, to typed fields.
 * inflate creates the tree from its layout resource and passes it to bind. bind searches for each
 * badge by id in a fixed order and throws NullPointerException naming the first id it cannot find.
 * Only a root where all sixteen are present reaches the private constructor, so every field of a
 * returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.ixvalor.coop.R;
import androidx.viewbinding.ViewBindings;

public final class DrOfferBadgesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ageLimit15;

  @NonNull
  public final ImageView ageLimit18;

  @NonNull
  public final ImageView asc;

  @NonNull
  public final ImageView euEcoFarming;

  @NonNull
  public final ImageView fairtrade;

  @NonNull
  public final ImageView fsc;

  @NonNull
  public final ImageView goodEnvironmentalChoice;

  @NonNull
  public final ImageView keyhole;

  @NonNull
  public final ImageView krav;

  /**
   * Refers to the root view itself, the same object as rootView, rather than to a child found by
   * id; unlike rootView it is public.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The badge-prefixed fields are found by shorter ids: badgeMsc by msc, badgeNy by ny, and so on
   * through badgeVpb by vpb. Renaming an id in the layout therefore means updating the matching
   * lookup in bind, not the field name.
   */
  @NonNull
  public final ImageView badgeMsc;

  @NonNull
  public final ImageView badgeNy;

  @NonNull
  public final ImageView badgePb;

  @NonNull
  public final ImageView badgeSe;

  @NonNull
  public final ImageView badgeSwan;

  @NonNull
  public final ImageView badgeVe;

  @NonNull
  public final ImageView badgeVpb;

  /**
   * Takes the root twice, once as rootView and once as rootLayout; bind passes the same cast
   * object for both.
   */
  private DrOfferBadgesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ageLimit15,
      @NonNull ImageView ageLimit18, @NonNull ImageView asc, @NonNull ImageView euEcoFarming,
      @NonNull ImageView fairtrade, @NonNull ImageView fsc,
      @NonNull ImageView goodEnvironmentalChoice, @NonNull ImageView keyhole,
      @NonNull ImageView krav, @NonNull LinearLayout rootLayout, @NonNull ImageView badgeMsc,
      @NonNull ImageView badgeNy, @NonNull ImageView badgePb, @NonNull ImageView badgeSe,
      @NonNull ImageView badgeSwan, @NonNull ImageView badgeVe, @NonNull ImageView badgeVpb) {
    this.rootView = rootView;
    this.ageLimit15 = ageLimit15;
    this.ageLimit18 = ageLimit18;
    this.asc = asc;
    this.euEcoFarming = euEcoFarming;
    this.fairtrade = fairtrade;
    this.fsc = fsc;
    this.goodEnvironmentalChoice = goodEnvironmentalChoice;
    this.keyhole = keyhole;
    this.krav = krav;
    this.rootLayout = rootLayout;
    this.badgeMsc = badgeMsc;
    this.badgeNy = badgeNy;
    this.badgePb = badgePb;
    this.badgeSe = badgeSe;
    this.badgeSwan = badgeSwan;
    this.badgeVe = badgeVe;
    this.badgeVpb = badgeVpb;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrOfferBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so parent only supplies layout params and
    // addView attaches the root afterwards. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.view_dr_offer_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrOfferBadgesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves it pointing at the
    // missing view. For example, with age_limit_18 and krav both absent, the search stops at
    // age_limit_18, the second lookup, and krav is never checked.
    missingId: {
      id = R.id.age_limit_15;
      ImageView ageLimit15 = ViewBindings.findChildViewById(rootView, id);
      if (ageLimit15 == null) {
        break missingId;
      }

      id = R.id.age_limit_18;
      ImageView ageLimit18 = ViewBindings.findChildViewById(rootView, id);
      if (ageLimit18 == null) {
        break missingId;
      }

      id = R.id.asc;
      ImageView asc = ViewBindings.findChildViewById(rootView, id);
      if (asc == null) {
        break missingId;
      }

      id = R.id.eu_eco_farming;
      ImageView euEcoFarming = ViewBindings.findChildViewById(rootView, id);
      if (euEcoFarming == null) {
        break missingId;
      }

      id = R.id.fairtrade;
      ImageView fairtrade = ViewBindings.findChildViewById(rootView, id);
      if (fairtrade == null) {
        break missingId;
      }

      id = R.id.fsc;
      ImageView fsc = ViewBindings.findChildViewById(rootView, id);
      if (fsc == null) {
        break missingId;
      }

      id = R.id.good_environmental_choice;
      ImageView goodEnvironmentalChoice = ViewBindings.findChildViewById(rootView, id);
      if (goodEnvironmentalChoice == null) {
        break missingId;
      }

      id = R.id.keyhole;
      ImageView keyhole = ViewBindings.findChildViewById(rootView, id);
      if (keyhole == null) {
        break missingId;
      }

      id = R.id.krav;
      ImageView krav = ViewBindings.findChildViewById(rootView, id);
      if (krav == null) {
        break missingId;
      }

      // The root is cast here, between lookups, without an id check. A root that is not a
      // LinearLayout throws ClassCastException before the remaining seven badges are searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.msc;
      ImageView badgeMsc = ViewBindings.findChildViewById(rootView, id);
      if (badgeMsc == null) {
        break missingId;
      }

      id = R.id.ny;
      ImageView badgeNy = ViewBindings.findChildViewById(rootView, id);
      if (badgeNy == null) {
        break missingId;
      }

      id = R.id.pb;
      ImageView badgePb = ViewBindings.findChildViewById(rootView, id);
      if (badgePb == null) {
        break missingId;
      }

      id = R.id.se;
      ImageView badgeSe = ViewBindings.findChildViewById(rootView, id);
      if (badgeSe == null) {
        break missingId;
      }

      id = R.id.swan;
      ImageView badgeSwan = ViewBindings.findChildViewById(rootView, id);
      if (badgeSwan == null) {
        break missingId;
      }

      id = R.id.ve;
      ImageView badgeVe = ViewBindings.findChildViewById(rootView, id);
      if (badgeVe == null) {
        break missingId;
      }

      id = R.id.vpb;
      ImageView badgeVpb = ViewBindings.findChildViewById(rootView, id);
      if (badgeVpb == null) {
        break missingId;
      }

      return new DrOfferBadgesBinding((LinearLayout) rootView, ageLimit15, ageLimit18, asc,
          euEcoFarming, fairtrade, fsc, goodEnvironmentalChoice, keyhole, krav, rootLayout,
          badgeMsc, badgeNy, badgePb, badgeSe, badgeSwan, badgeVe, badgeVpb);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
