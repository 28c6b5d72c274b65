/*
 * Wires the login form: it stores a required AppComponent and, on each inject call, builds a
 * LoginModelImpl from that component's login manager, address service, preferences, recipe
 * repository, events and environment provider, wraps it in a LoginPresenterImpl with the Firebase
 * tracker, and injects that presenter into the LoginFragment.
 */
package app.callback2;

import app.di.AppComponent;
import app.results.injection.LoginFragment;
import app.results.injection.ResultsMembersInjector;
import dagger.internal.Preconditions;
import login.LoginModelImpl;
import login.LoginPresenterImpl;

/**
 * The login form's component: its presenter over a LoginModelImpl built from the application
 * component's repositories. Only the application component is required; build() fails without it.
 */
public final class CallbackComponent {
  private final AppComponent appComponent;

  private CallbackComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityComponent(AppComponent appComponent) {
      // Sets the required AppComponent; null is rejected here, and build fails if this was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CallbackComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CallbackComponent(appComponent);
    }
  }

  public void inject(LoginFragment fragment) {
    // Nothing is cached: every inject builds a fresh model and presenter, and
    // checkNotNullFromComponent throws if the component returns null for any dependency.
    LoginModelImpl model = new LoginModelImpl(
        Preconditions.checkNotNullFromComponent(appComponent.getLoginManager()),
        Preconditions.checkNotNullFromComponent(appComponent.getUserAddressService()),
        Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()),
        Preconditions.checkNotNullFromComponent(appComponent.getRecipeRepository()),
        Preconditions.checkNotNullFromComponent(appComponent.getDynamicYieldEvents()),
        Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentProvider()));
    ResultsMembersInjector.injectEntry(fragment, new LoginPresenterImpl(model, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker())));
  }
}
