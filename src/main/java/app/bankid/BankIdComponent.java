/*
 * Builds the object that injects a BankIdActivity. The Builder takes an AppComponent, and build
 * returns a BankIdComponentImpl whose initialize passes the app component's BankIdRepository
 * through BankIdServiceFactory and the bankid2 ServiceFactory, wrapping the model and presenter
 * providers in DoubleCheck. inject then sets the activity's event logger from getFirebaseTracker
 * and its view from the cached provider. Every activity injected through one component gets the
 * same view object, while a newly built component makes its own.
 */
package app.bankid;

import app.bankid2.BankIdModel;
import app.bankid2.BankIdModelImpl;
import app.bankid2.BankIdPresenter;
import app.bankid2.BankIdServiceFactory;
import app.bankid2.BankIdView;
import app.bankid2.ServiceFactory;
import app.core.ActivityMembersInjector;
import app.di.AppComponent;

import bankid.BankIdActivity_MembersInjector;

import dagger.internal.Preconditions;

import se.ixvalor.coop.feature.bankid.BankIdActivity;
import se.ixvalor.coop.repositories.BankIdRepository;

public final class BankIdComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects null at once, and if this is called more than once, the last value is
     * the one build uses.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Building without an app component fails in the Preconditions.checkBuilderRequirement check.
     */
    public BankIdActivityInjector build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BankIdComponentImpl(appComponent);
    }
  }

  private static final class BankIdComponentImpl implements BankIdActivityInjector {
    private final BankIdComponentImpl self = this;

    private javax.inject.Provider<BankIdRepository> repositoryProvider;

    private javax.inject.Provider<BankIdModelImpl> serviceProvider;

    private javax.inject.Provider<BankIdModel> useCaseProvider;

    private javax.inject.Provider<BankIdPresenter> presenterProvider;

    private javax.inject.Provider<BankIdView> activityProvider;

    private final AppComponent appComponent;

    private BankIdComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize(appComponent);
    }

    private void initialize(final AppComponent appComponent) {
      // The providers are created in dependency order because each create call captures the
      // current value of the field set before it, so moving a line up would hand a null provider
      // downstream.
      this.repositoryProvider = new RepositoryProvider(appComponent);
      this.serviceProvider = BankIdServiceFactory.create(repositoryProvider);
      this.useCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) serviceProvider);
      this.presenterProvider = ServiceFactory.create(useCaseProvider);
      // activityProvider returns the same object on every get after the first, so each injected
      // activity receives one shared instance for this component's lifetime.
      this.activityProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) presenterProvider);
    }

    @Override
    public void inject(BankIdActivity activity) {
      injectActivity(activity);
    }

    private BankIdActivity injectActivity(BankIdActivity instance) {
      // The event logger is read from the app component on every injection, and must not be null
      // per Preconditions.checkNotNullFromComponent.
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // This step runs after the logger step, so a null tracker throws before the view is ever
      // requested.
      BankIdActivity_MembersInjector.injectView(instance, activityProvider.get());
      return instance;
    }

    private static final class RepositoryProvider implements javax.inject.Provider<BankIdRepository> {
      private final AppComponent appComponent;

      RepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BankIdRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBankIdRepository());
      }
    }
  }
}
