/*
 * Wires MyInfoFragment by writing a newly built MyInfoPresenter into its presenter field. The
 * AppComponent must be given to the builder through setSharedModule before build. After that,
 * inject can be called any number of times, and each call creates a new presenter and a new
 * DeliveryAddressModelImpl.
 */
package myinfo;

import app.deliveryaddress.DeliveryAddressModelImpl;
import app.deliveryaddress.MyInfoPresenter;
import app.di.AppComponent;
import dagger.internal.Preconditions;
import se.ixvalor.coop.feature.profilenavigation.myinfo.MyInfoFragment;

/**
 * Injects MyInfoFragment: its presenter reads the profile email and the delivery addresses from
 * the AppComponent's repositories.
 */
public final class MyInfoComponent {
  private final AppComponent appComponent;

  private MyInfoComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MyInfoFragment fragment) {
    // Each dependency is checked as it is read from the AppComponent, so a null one throws here
    // instead of failing later inside the model.
    fragment.presenter = new MyInfoPresenter(new DeliveryAddressModelImpl(
        Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
        Preconditions.checkNotNullFromComponent(appComponent.getUserAddressService()),
        Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences())));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setSharedModule(AppComponent appComponent) {
      // Rejects null at once, so a null AppComponent fails at this call and not at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MyInfoComponent build() {
      // Throws IllegalStateException if setSharedModule was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyInfoComponent(appComponent);
    }
  }
}
