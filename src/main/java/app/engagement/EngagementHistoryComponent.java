/*
 * Builds the engagement history screen's object graph from an EngagementAccountHolder and the
 * AppComponent, then injects it into an EngagementHistoryFragment. Two bridge providers pull the
 * engagement and BankID repositories from the AppComponent, and the account comes from the holder.
 * BankIdFactory makes the model from all three, and EngagementFactory makes the presenter from the
 * model and the account. The account, model and presenter are each cached per component, so
 * repeated injections receive one presenter sharing one account.
 */
package app.engagement;

import app.bankid.factory.BankIdFactory;
import app.bankid.factory.EngagementFactory;
import app.bankid.factory.EngagementHistoryModel;
import app.bankid.factory.EngagementHistoryModelImpl;
import app.bankid.factory.EngagementHistoryPresenter;
import app.bankid.factory.EngagementHistoryPresenterImpl;
import app.cart4.EngagementRepository;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import se.ixvalor.coop.feature.profilenavigation.engagementhistory.EngagementHistoryFragment;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.data.financial.EngagementAccount;
import javax.inject.Provider;

public final class EngagementHistoryComponent {
  public static EngagementHistoryComponentBuilder builder() {
    return new EngagementHistoryComponentBuilder();
  }

  public static final class EngagementHistoryComponentBuilder {
    private EngagementAccountHolder engagementModule;

    private AppComponent appComponent;

    private EngagementHistoryComponentBuilder() {
    }

    public EngagementHistoryComponentBuilder setEngagementModule(EngagementAccountHolder engagementModule) {
      this.engagementModule = Preconditions.checkNotNull(engagementModule);
      return this;
    }

    public EngagementHistoryComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if the holder or the AppComponent was never set, so a component cannot exist without
     * both.
     */
    public EngagementHistoryInjector build() {
      Preconditions.checkBuilderRequirement(engagementModule, EngagementAccountHolder.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EngagementHistoryComponentImpl(engagementModule, appComponent);
    }
  }

  private static final class EngagementHistoryComponentImpl implements EngagementHistoryInjector {
    private final EngagementHistoryComponentImpl self = this;

    private final AppComponent appComponent;

    private Provider<EngagementRepository> engagementRepositoryProvider;

    private Provider<BankIdRepository> bankIdRepositoryProvider;

    private Provider<EngagementAccount> engagementAccountProvider;

    private Provider<EngagementHistoryModelImpl> modelImplProvider;

    private Provider<EngagementHistoryModel> modelProvider;

    private Provider<EngagementHistoryPresenterImpl> presenterImplProvider;

    private Provider<EngagementHistoryPresenter> presenterProvider;

    /**
     * Order matters here: each create call receives the provider fields as they are at that
     * moment. A factory created before its inputs would hold null providers and fail on its first
     * get().
     */
    private void initialize(final EngagementAccountHolder engagementModule, final AppComponent appComponentParam) {
      this.engagementRepositoryProvider = new EngagementRepositoryProvider(appComponentParam);
      this.bankIdRepositoryProvider = new BankIdRepositoryProvider(appComponentParam);
      // Cached so that the model and the presenter, which both take this provider, get the same
      // account object, and the holder is asked only once.
      this.engagementAccountProvider = DoubleCheck.provider(EngagementAccountFactory.create(engagementModule));
      this.modelImplProvider = BankIdFactory.create(engagementRepositoryProvider, bankIdRepositoryProvider, engagementAccountProvider);
      // The raw cast lets the cached provider of the concrete model be stored as a Provider of the
      // model interface; the generic types are not checked here.
      this.modelProvider = DoubleCheck.provider((Provider) modelImplProvider);
      this.presenterImplProvider = EngagementFactory.create(modelProvider, engagementAccountProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterImplProvider);
    }

    /**
     * The event logger is fetched from the AppComponent on each injection, while the presenter
     * comes from the cache, so only the first injection builds the presenter.
     */
    private EngagementHistoryFragment injectEngagementHistoryFragment(EngagementHistoryFragment instance) {
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      app.fragments.history.EngagementHistoryInjector.injectDependency(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EngagementHistoryFragment fragment) {
      injectEngagementHistoryFragment(fragment);
    }

    private EngagementHistoryComponentImpl(EngagementAccountHolder engagementModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(engagementModuleParam, appComponentParam);
    }

    /**
     * Not cached: every get() calls the AppComponent getter again and throws at that point if it
     * returned null.
     */
    private static final class EngagementRepositoryProvider implements Provider<EngagementRepository> {
      private final AppComponent appComponent;

      EngagementRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EngagementRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEngagementRepository());
      }
    }

    private static final class BankIdRepositoryProvider implements Provider<BankIdRepository> {
      private final AppComponent appComponent;

      BankIdRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public BankIdRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getBankIdRepository());
      }
    }
  }
}
