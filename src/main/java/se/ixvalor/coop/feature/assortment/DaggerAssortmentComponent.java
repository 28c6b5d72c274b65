/*
 * Dagger graph for the assortment changes activity. The Builder collects a PickupCart module and
 * the AppComponent, and build() refuses to proceed unless both were given. The component creates
 * one view-model provider in its constructor and shares it across every inject call.
 */
package se.ixvalor.coop.feature.assortment;

import androidx.lifecycle.ViewModel;
import app.core.ActivityMembersInjector;
import app.core.CheckoutResult;
import app.di.AppComponent;
import dagger.internal.Preconditions;
import java.util.Collections;
import javax.inject.Provider;
import app.cart4.LocationManager2;
import app.cart4.OccCartRepository;
import obviria.AssortmentApiFactory;
import obviria.AssortmentChangesActivityInjector;
import obviria.AssortmentIdFactory;
import obviria.AssortmentListFactory;
import obviria.AssortmentViewModelFactory;
import obviria.PickupCart;

/**
 * The assortment changes screen's component: one AssortmentViewModel per screen, built from the
 * module's zipcode, removed products and store and the application component's repositories.
 */
public final class DaggerAssortmentComponent {
  private DaggerAssortmentComponent() {
  }

  public static AssortmentComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AssortmentComponent.Builder {
    private AppComponent appComponent;

    private PickupCart assortmentChangesModule;

    @Override
    public Builder setAppComponent(AppComponent coopComponent) {
      // A null parent component fails here at once, not later at build().
      this.appComponent = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public Builder setAssortmentChangesModule(PickupCart assortmentChangesModule) {
      this.assortmentChangesModule = Preconditions.checkNotNull(assortmentChangesModule);
      return this;
    }

    @Override
    public AssortmentComponent build() {
      // Each check throws IllegalStateException if its setter was never called, so a component
      // never exists with a missing dependency.
      Preconditions.checkBuilderRequirement(assortmentChangesModule, PickupCart.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AssortmentComponentImpl(assortmentChangesModule, appComponent);
    }
  }

  private static final class AssortmentComponentImpl implements AssortmentComponent {
    private final AppComponent appComponent;

    private final Provider<ViewModel> viewModelProvider;

    @SuppressWarnings("unchecked")
    private AssortmentComponentImpl(final PickupCart module, final AppComponent appComponent) {
      this.appComponent = appComponent;
      // The lambdas defer both lookups to each get(); checkNotNullFromComponent turns a null from
      // the app component into an exception instead of passing it to the view model.
      Provider<LocationManager2> locationManager = () -> Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      Provider<OccCartRepository> occCartRepository = () -> Preconditions.checkNotNullFromComponent(appComponent.getOccCartRepository());
      // The raw Provider cast lets the typed factory stand in as a Provider<ViewModel> for the map
      // in inject; the unchecked warning is suppressed for it.
      this.viewModelProvider = (Provider) AssortmentViewModelFactory.create(AssortmentIdFactory.create(module),
          AssortmentApiFactory.create(module), AssortmentListFactory.create(module), locationManager, occCartRepository);
    }

    @Override
    public void inject(AssortmentChangesActivity activity) {
      // The event logger is set before the view-model map, from the app component's tracker, which
      // must be non-null.
      ActivityMembersInjector.injectEventLogger(activity,
          Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The activity gets a one-entry map keyed by AssortmentViewModel's class; that class is the
      // only key it can be asked for.
      AssortmentChangesActivityInjector.injectDependency(activity, new CheckoutResult(
          Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AssortmentViewModel.class, viewModelProvider)));
    }
  }
}
