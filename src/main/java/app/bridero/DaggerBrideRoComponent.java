/*
 * Builds the dependency graph for the BrideRoFragment screen from a required AppComponent and
 * injects a presenter into the fragment. The builder takes the parent component, and build returns
 * the BrideRoBinder implementation. That implementation holds one lazily created BrideRoPresenter,
 * whose StoreOffersViewModel is assembled from the parent's preferences, login, store,
 * remote-config, offer, location, shopping-list and auth dependencies.
 */
package app.bridero;

import app.di.AppComponent;
import app.injector.bridero.BrideRoFragmentInjector;
import app.offers.BrideRoPresenter;
import app.offers.StoreOffersViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import device.DeviceUtils;
import javax.inject.Provider;
import se.ixvalor.coop.feature.offersnavigation.offers.bridero.BrideRoFragment;

/**
 * The stores-and-offers screen's component: one BrideRoPresenter over a StoreOffersViewModel built
 * from the application component's repositories, handed to the fragment on attach.
 */
public final class DaggerBrideRoComponent {
  private DaggerBrideRoComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent parent;

    private Builder() {
    }

    public Builder parent(AppComponent parent) {
      // Rejects null at once; build separately fails if parent was never set.
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    public BrideRoBinder build() {
      Preconditions.checkBuilderRequirement(parent, AppComponent.class);
      return new BrideRoComponentImpl(parent);
    }
  }

  private static final class BrideRoComponentImpl implements BrideRoBinder {
    /**
     * Double-checked: the presenter is created on the first get and the same instance is reused
     * for every later attachTo on this component.
     */
    private final Provider<BrideRoPresenter> presenterProvider;

    private BrideRoComponentImpl(final AppComponent parent) {
      // Nothing is fetched from the parent until the first get; the tablet flag is read from the
      // parent's context at that moment and stays fixed in the cached presenter.
      this.presenterProvider = DoubleCheck.provider(() -> new BrideRoPresenter(
          new StoreOffersViewModel(
              Preconditions.checkNotNullFromComponent(parent.getAppPreferences()),
              Preconditions.checkNotNullFromComponent(parent.getLoginManager()),
              Preconditions.checkNotNullFromComponent(parent.getStoreRepository()),
              Preconditions.checkNotNullFromComponent(parent.getRemoteConfigRepository()),
              Preconditions.checkNotNullFromComponent(parent.getOfferRepository()),
              Preconditions.checkNotNullFromComponent(parent.getLocationProvider()),
              Preconditions.checkNotNullFromComponent(parent.getShoppingListRepository()),
              Preconditions.checkNotNullFromComponent(parent.getAuthRepository()),
              DeviceUtils.INSTANCE.isTablet(parent.getContext())),
          Preconditions.checkNotNullFromComponent(parent.getRemoteConfigRepository()),
          Preconditions.checkNotNullFromComponent(parent.getFirebaseTracker()),
          Preconditions.checkNotNullFromComponent(parent.getAppPreferences())));
    }

    @Override
    public void attachTo(BrideRoFragment brideRoFragment) {
      BrideRoFragmentInjector.injectFragment(brideRoFragment, presenterProvider.get());
    }
  }
}
