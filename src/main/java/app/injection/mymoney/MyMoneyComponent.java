/*
 * Builds the object graph that fills a MyMoneyFragment from an AppComponent. Builder takes the
 * AppComponent, and build creates MyMoneyComponentImpl, whose initialize wires the providers once.
 * Nested providers read repositories, preferences, remote config and the tracker from the
 * AppComponent. EngagementInteractorFactory combines four of them, and ProductItem combines that
 * cached result with the tracker. Both combined providers are wrapped in DoubleCheck, so one
 * contract and one view serve every injection from the same component, and injectMembers then sets
 * the fragment's event logger and engagement view.
 */
package app.injection.mymoney;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.screen.FirebaseTracker;

import app.di.AppComponent;
import app.di.context.AppPreferences;

import app.cart4.EngagementRepository;
import app.cart4.RemoteConfigRepository2;

import app.core.FragmentMembersInjector;

import app.mymoney.EngagementContract;
import app.mymoney.EngagementInteractor;
import app.mymoney.EngagementInteractorFactory;
import app.mymoney.EngagementView;
import app.mymoney.MyMoneyPresenter;
import app.mymoney.ProductItem;

import accountmenu.AccountMenuInjector;

import se.ixvalor.coop.feature.profilenavigation.mymoney.MyMoneyFragment;
import se.ixvalor.coop.repositories.BankIdRepository;

import javax.inject.Provider;

public final class MyMoneyComponent {
  /**
   * Each call returns a new Builder with no AppComponent set; appComponent must be called before
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null here with a NullPointerException, so a bad argument fails at the setter
      // rather than later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MyMoneyInjector build() {
      // Throws IllegalStateException naming AppComponent when the setter was never called, since
      // every provider below reads from it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyMoneyComponentImpl(appComponent);
    }
  }

  private static final class MyMoneyComponentImpl implements MyMoneyInjector {
    private final AppComponent appComponent;

    private final MyMoneyComponentImpl self = this;

    private Provider<BankIdRepository> bankIdRepositoryProvider;

    private Provider<EngagementRepository> profileProvider;

    private Provider<AppPreferences> bankServiceProvider;

    private Provider<RemoteConfigRepository2> navigatorProvider;

    private Provider<EngagementInteractor> navigatorFactoryProvider;

    private Provider<EngagementContract> presenterProvider;

    private Provider<FirebaseTracker> featureProvider;

    private Provider<MyMoneyPresenter> accountProvider;

    private Provider<EngagementView> presenterFactoryProvider;

    private MyMoneyComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
      // These four source providers must be assigned before EngagementInteractorFactory.create
      // captures them; reordering would hand it null references.
      this.bankIdRepositoryProvider = new BankIdRepositoryProvider(appComponentParam);
      this.profileProvider = new EngagementRepositoryProvider(appComponentParam);
      this.bankServiceProvider = new AppPreferencesProvider(appComponentParam);
      this.navigatorProvider = new RemoteConfigRepository2Provider(appComponentParam);
      this.navigatorFactoryProvider = EngagementInteractorFactory.create(bankIdRepositoryProvider, profileProvider, bankServiceProvider, navigatorProvider);
      // DoubleCheck caches the first object returned, so all injections through this component
      // share one EngagementContract; the raw cast bridges the EngagementInteractor provider to
      // the contract type.
      this.presenterProvider = DoubleCheck.provider((Provider) navigatorFactoryProvider);
      this.featureProvider = new FirebaseTrackerProvider(appComponentParam);
      // ProductItem.create receives the cached contract provider, so the view it builds is tied to
      // that single contract.
      this.accountProvider = ProductItem.create(presenterProvider, featureProvider);
      // Caching again means repeated fragment injections receive the same EngagementView rather
      // than a new one per fragment.
      this.presenterFactoryProvider = DoubleCheck.provider((Provider) accountProvider);
    }

    @Override
    public void injectMembers(MyMoneyFragment fragment) {
      injectMyMoneyFragment(fragment);
    }

    /**
     * Sets the event logger first, then the engagement view, and returns the same fragment it was
     * given.
     */
    private MyMoneyFragment injectMyMoneyFragment(MyMoneyFragment instance) {
      // The event logger is fetched fresh from AppComponent on each injection and is null-checked
      // by Preconditions.checkNotNullFromComponent.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      AccountMenuInjector.injectEngagementView(instance, presenterFactoryProvider.get());
      return instance;
    }

    /**
     * Each get calls the AppComponent accessor anew with no caching; checkNotNullFromComponent
     * throws NullPointerException if that accessor returns null. The four nested providers below
     * follow the same pattern.
     */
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

    private static final class AppPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      AppPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
      }
    }

    private static final class RemoteConfigRepository2Provider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      RemoteConfigRepository2Provider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }

    /**
     * Feeds only ProductItem; the fragment's own event logger bypasses this provider and reads
     * AppComponent directly.
     */
    private static final class FirebaseTrackerProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      FirebaseTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }
  }
}
