package pickuptimes;

import app.core.FragmentMembersInjector;
import app.delivery2.PickupTimesFragment;
import app.di.AppComponent;
import app.storeselection.ItemFactory;
import app.storeselection.ItemListFactory;
import app.storeselection.PickupTimeSlotsPresenter;
import app.storeselection.StoreSelectionProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component of the pickup times screen: builds its presenter (PickupTimeSlotsPresenter over
 * DefaultStoreSelectionProvider) from the app component and injects the fragment.
 */
public final class DaggerPickupTimesComponent {
  private DaggerPickupTimesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder dependencies(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PickupTimesComponentImpl build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PickupTimesComponentImpl(appComponent);
    }
  }

  public static final class PickupTimesComponentImpl {
    private final AppComponent appComponent;

    private final Provider<PickupTimeSlotsPresenter> presenterProvider;

    private PickupTimesComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      @SuppressWarnings("unchecked")
      Provider<StoreSelectionProvider> modelProvider = (Provider) DoubleCheck.provider(ItemFactory.of(
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLocationManager()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getStoreRepository()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getTimeSlotInteractor()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCheckoutManager())));
      this.presenterProvider = DoubleCheck.provider(ItemListFactory.of(modelProvider,
          () -> Preconditions.checkNotNullFromComponent(appComponent.getVibratorHelper())));
    }

    public void inject(PickupTimesFragment fragment) {
      FragmentMembersInjector.injectEventLogger(fragment,
          Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      fragment.presenter = presenterProvider.get();
    }
  }
}
