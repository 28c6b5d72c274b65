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

import cj.h_2;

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

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = h_2.b(appComponent);
      return this;
    }

    /**
     * Building without an app component fails in the h_2.a check.
     */
    public BankIdActivityInjector build() {
      h_2.a(appComponent, AppComponent.class);
      return new BankIdComponentImpl(appComponent);
    }
  }

  private static final class BankIdComponentImpl implements BankIdActivityInjector {
    private final BankIdComponentImpl self = this;

    private tl.a_2<BankIdRepository> repositoryProvider;

    private tl.a_2<BankIdModelImpl> serviceProvider;

    private tl.a_2<BankIdModel> useCaseProvider;

    private tl.a_2<BankIdPresenter> presenterProvider;

    private tl.a_2<BankIdView> activityProvider;

    private final AppComponent appComponent;

    private BankIdComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize(appComponent);
    }

    /**
     * Providers are chained in order: repository, service, model, presenter, view; each must exist
     * before the next is created.
     */
    private void initialize(final AppComponent appComponent) {
      this.repositoryProvider = new RepositoryProvider(appComponent);
      this.serviceProvider = BankIdServiceFactory.create(repositoryProvider);
      this.useCaseProvider = cj.d_2.b(serviceProvider);
      this.presenterProvider = ServiceFactory.create(useCaseProvider);
      this.activityProvider = cj.d_2.b(presenterProvider);
    }

    @Override
    public void inject(BankIdActivity activity) {
      injectActivity(activity);
    }

    private BankIdActivity injectActivity(BankIdActivity instance) {
      // The event logger is read from the app component on every injection, and must not be null
      // per h_2.d.
      ActivityMembersInjector.injectEventLogger(instance, h_2.d(appComponent.getNotificationManager()));
      BankIdActivity_MembersInjector.injectView(instance, activityProvider.get());
      return instance;
    }

    private static final class RepositoryProvider implements tl.a_2<BankIdRepository> {
      private final AppComponent appComponent;

      RepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BankIdRepository get() {
        // Each get asks the app component again and requires a non-null result.
        return h_2.d(appComponent.getBankIdRepository());
      }
    }
  }
}
