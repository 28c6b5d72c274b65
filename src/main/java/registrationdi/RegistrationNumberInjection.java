/*
 * Builds RegistrationNumberPresenterImpl for RegistrationNumberActivity. The Builder collects the
 * application component and the module. Each inject call creates a new presenter from the
 * component's account repository and the module's company flag.
 */
package registrationdi;

import app.di.AppComponent;
import dagger.internal.Preconditions;
import registrationmvp.RegistrationNumberPresenterImpl;
import se.ixvalor.coop.feature.registrationnumber.RegistrationNumberActivity;

/**
 * The registration screen's component: its presenter over the application component's account
 * repository, for the number kind its module names. Both parts are required; build() fails
 * without them.
 */
public final class RegistrationNumberInjection {
  private final AppComponent appComponent;

  private final RegistrationNumberModule module;

  private RegistrationNumberInjection(AppComponent appComponent, RegistrationNumberModule module) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private RegistrationNumberModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once with NullPointerException, so build() only catches
      // parts that were never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder registrationNumberModule(RegistrationNumberModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public RegistrationNumberInjection build() {
      // A missing part throws IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, RegistrationNumberModule.class);
      return new RegistrationNumberInjection(appComponent, module);
    }
  }

  public void inject(RegistrationNumberActivity activity) {
    // The account repository is read at inject time, not at build, and checkNotNullFromComponent
    // throws if the component returns null.
    activity.presenter = new RegistrationNumberPresenterImpl(
        Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), module.isCompanyUser());
  }
}
