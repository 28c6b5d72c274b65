/*
 * Wires the DKE offer detail fragment. A shopping-list repository taken from the app component
 * feeds a model, the model feeds a presenter, and inject() hands that presenter and the app's
 * event logger to the fragment. The model and the presenter are each memoized per component
 * instance, so repeated injections through one component share them.
 */
package offerdetail;

import app.cart4.ShoppingListRepository;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.inject.dkeoffer.DkeOfferDetailFragmentInjector;
import app.order.injection.PaymentFactory;
import app.order.injection.ShippingInfoFactory;
import app.order.injection.ShoppingListOfferModel;
import app.order.injection.ShoppingListOfferModelImpl;
import app.order.injection.ShoppingListOfferPresenter;
import app.order.injection.ShoppingListOfferPresenterContract;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.DkeOfferDetailFragment;
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.EnteredFromGroup;
import se.ixvalor.data.offers.DkeOffer;

/**
 * Builds the offer detail component from the AppComponent, the offer and where it was opened from;
 * build() fails if any of the three was never set.
 */
public final class DaggerOfferDetailComponent {
  private DaggerOfferDetailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent coopComponent;

    private DkeOffer offer;

    private EnteredFromGroup enteredFromGroup;

    private Builder() {
    }

    public Builder coopComponent(AppComponent coopComponent) {
      // Each setter rejects null at once with a NullPointerException, so build() can only find a
      // value missing when its setter was never called.
      this.coopComponent = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    public Builder offer(DkeOffer offer) {
      this.offer = Preconditions.checkNotNull(offer);
      return this;
    }

    public Builder enteredFromGroup(EnteredFromGroup enteredFromGroup) {
      this.enteredFromGroup = Preconditions.checkNotNull(enteredFromGroup);
      return this;
    }

    public OfferDetailComponent build() {
      Preconditions.checkBuilderRequirement(coopComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(offer, DkeOffer.class);
      Preconditions.checkBuilderRequirement(enteredFromGroup, EnteredFromGroup.class);
      return new OfferDetailComponentImpl(coopComponent);
    }
  }

  private static final class OfferDetailComponentImpl implements OfferDetailComponent {
    private final AppComponent coopComponent;

    private Provider<ShoppingListRepository> shoppingListRepositoryProvider;

    private Provider<ShoppingListOfferModelImpl> shoppingListOfferModelImplProvider;

    private Provider<ShoppingListOfferModel> shoppingListOfferModelProvider;

    private Provider<ShoppingListOfferPresenter> shoppingListOfferPresenterProvider;

    private Provider<ShoppingListOfferPresenterContract> presenterContractProvider;

    /**
     * Builds the whole provider chain once in the constructor, so every later inject() reuses the
     * same providers.
     */
    private OfferDetailComponentImpl(AppComponent coopComponentParam) {
      this.coopComponent = coopComponentParam;
      initialize(coopComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent coopComponentParam) {
      // Order matters: each provider is built from the one assigned just before it, so moving a
      // line up would pass a null provider into the next factory.
      this.shoppingListRepositoryProvider = new ShoppingListRepositoryProvider(coopComponentParam);
      this.shoppingListOfferModelImplProvider = ShippingInfoFactory.create(shoppingListRepositoryProvider);
      // DoubleCheck keeps the first model it creates, so the presenter and any later injection see
      // one model per component.
      this.shoppingListOfferModelProvider = DoubleCheck.provider((Provider) shoppingListOfferModelImplProvider);
      this.shoppingListOfferPresenterProvider = PaymentFactory.create(shoppingListOfferModelProvider);
      // The presenter is memoized the same way, so every inject() through this component hands out
      // the same presenter instance.
      this.presenterContractProvider = DoubleCheck.provider((Provider) shoppingListOfferPresenterProvider);
    }

    @Override
    public void inject(DkeOfferDetailFragment fragment) {
      // checkNotNullFromComponent turns a null tracker from the app component into a
      // NullPointerException before the field is set.
      FragmentMembersInjector.injectEventLogger(fragment, Preconditions.checkNotNullFromComponent(coopComponent.getFirebaseTracker()));
      DkeOfferDetailFragmentInjector.injectOfferDetailState(fragment, presenterContractProvider.get());
    }

    /**
     * Reads the repository from the app component on every get() and keeps no copy.
     */
    private static final class ShoppingListRepositoryProvider implements Provider<ShoppingListRepository> {
      private final AppComponent coopComponent;

      ShoppingListRepositoryProvider(AppComponent coopComponent) {
        this.coopComponent = coopComponent;
      }

      @Override
      public ShoppingListRepository get() {
        return Preconditions.checkNotNullFromComponent(coopComponent.getShoppingListRepository());
      }
    }
  }
}
