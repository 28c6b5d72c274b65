/*
 * Builds the login dependencies from the AppComponent alone and injects two activity types.
 * LoginActivity gets an event logger, environment provider, login manager and device id from the
 * AppComponent. It also gets a presenter made by IxnoNiaPresenterFactory over a cached
 * IxnoNiaModel. LoginWithBankIdActivity gets only values read from the AppComponent. Each inject()
 * overload routes to its own private method.
 */
package app.login;

import app.callback.LoginActivityInjector;
import app.callback.LoginWithBankIdInjector;
import app.core.ActivityMembersInjector;
import app.di.AppComponent;
import ixnonia.IxnoNiaContract;
import ixnonia.IxnoNiaModel;
import app.pickup.IxnoNiaModelFactory;
import ixnonia.IxnoNiaPresenter;
import app.pickup.IxnoNiaPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import se.ixvalor.coop.feature.login.LoginActivity;
import se.ixvalor.coop.feature.login.LoginWithBankIdActivity;
import javax.inject.Provider;

public final class LoginComponent {
  public static LoginComponentBuilder builder() {
    return new LoginComponentBuilder();
  }

  public static final class LoginComponentBuilder {
    private AppComponent appComponent;

    private LoginComponentBuilder() {
    }

    public LoginComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws when setAppComponent was skipped; no other input is needed.
     */
    public LoginInjector build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponentImpl(appComponent);
    }
  }

  private static final class LoginComponentImpl implements LoginInjector {
    private final LoginComponentImpl self = this;

    private final AppComponent appComponent;

    private Provider<IxnoNiaModel> modelProvider;

    private Provider<IxnoNiaPresenter> presenterProvider;

    private Provider<IxnoNiaContract> contractProvider;

    private void initialize(final AppComponent appComponentParam) {
      // The model is cached first because the presenter factory captures this provider. The
      // presenter is then cached as the contract, so every LoginActivity injected through one
      // component shares one presenter and one model.
      this.modelProvider = DoubleCheck.provider(IxnoNiaModelFactory.create());
      this.presenterProvider = IxnoNiaPresenterFactory.create(modelProvider);
      this.contractProvider = (Provider) DoubleCheck.provider((Provider) presenterProvider);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // Each checked getter throws at injection time if the AppComponent returns null.
      LoginActivityInjector.injectAuth(instance, Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentProvider()));
      LoginActivityInjector.injectPresenter(instance, contractProvider.get());
      LoginActivityInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(appComponent.getLoginManager()));
      // Unlike the calls above, the device id is passed without a null check.
      LoginActivityInjector.injectDeviceId(instance, appComponent.getDeviceId());
      return instance;
    }

    /**
     * This activity gets only the environment and the state string; it receives no presenter or
     * event logger.
     */
    private LoginWithBankIdActivity injectLoginWithBankIdActivity(LoginWithBankIdActivity instance) {
      LoginWithBankIdInjector.injectAuth(instance, Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentProvider()));
      // The same device id getter used for LoginActivity supplies this value.
      LoginWithBankIdInjector.injectReturnUrl(instance, appComponent.getDeviceId());
      return instance;
    }

    @Override
    public void inject(LoginWithBankIdActivity activity) {
      injectLoginWithBankIdActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * All providers are set up here, before any inject() call can read them.
     */
    private LoginComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }
  }
}
