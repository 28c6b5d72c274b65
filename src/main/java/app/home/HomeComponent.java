/*
 * Builds the dependency graph for the home and profile fragments. Both fragments receive one
 * shared CheckoutResult derived from a map of three view models. AppComponent getters are wrapped
 * in small lookup providers, which feed use-case factories. Those factories feed HomeViewModel,
 * ProfileViewModel and CysaRoViewModel, and each view model is scoped with DoubleCheck. The three
 * scoped providers go into a map keyed by view model class, and that map becomes the single scoped
 * CheckoutResult. visitHome and visitProfile are the entry points. Each one injects the tracker
 * and that shared result into the fragment it is given.
 */
package app.home;

import androidx.lifecycle.ViewModel;
import app.cart4.AccountRepository2;
import app.cart4.EngagementRepository;
import app.cart4.FeatureFlagRepository;
import app.cart4.LoginManager;
import repositories.RecipeRepository;
import app.cart4.RemoteConfigRepository2;
import app.core.CheckoutResult;
import app.core.FragmentMembersInjector;
import app.core.ViewModelMapFactory;
import app.di.AppComponent;
import app.factory.ConfigServiceFactory;
import app.factory.MemberQuizUseCase;
import app.factory.ProfileServiceFactory;
import app.factory.GetUserProfileUseCase;
import app.homescreen.HomeFragmentInjector;
import app.homescreen.HomeViewModel;
import app.homescreen.HomeViewModelFactory;
import app.repository2.GetNearestExpiringPointsUseCase;
import app.repository2.GetPointsCountUseCase;
import app.repository2.OrderFactory;
import app.screen.FirebaseTracker;
import engagements.GetPrimaryEngagementAccountUseCase;
import engagements.GetPrimaryEngagementAccountUseCaseFactory;
import engagements.GetUserEngagementsUseCase;
import engagements.GetUserEngagementsUseCaseFactory;
import app.session.factory.GetPromotedRecipeIdsUseCase;
import app.session.factory.GetCysaRoUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import profile.ProfileFragmentInjector;
import profile.ProfileViewModel;
import profile.ProfileViewModelFactory;
import cysaro.CysaRoViewModel;
import cysaro.ScreenFactory;
import java.util.Map;
import se.ixvalor.coop.feature.home.home.HomeFragment;
import se.ixvalor.coop.feature.home.profile.ProfileFragment;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.coop.repositories.RalveVioRepository;
import javax.inject.Provider;

public final class HomeComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private AppComponent appComponent;

		private Builder() {
		}

		public Builder setAppComponent(AppComponent appComponent) {
			// checkNotNull throws NullPointerException immediately for a null argument. A later
			// call replaces the stored component.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public HomeFragmentVisitor build() {
			// Throws IllegalStateException if setAppComponent was never called.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new HomeComponentImpl(appComponent);
		}
	}

	/**
	 * Each of these small providers reads a single AppComponent getter on every get(). The
	 * returned type, not the class name, tells which dependency it is. For example,
	 * RepositoryFactory yields RalveVioRepository from getUserRepository.
	 */
	private static final class RepositoryFactory implements Provider<RalveVioRepository> {
		private final AppComponent appComponent;

		RepositoryFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public RalveVioRepository get() {
			// A null from the getter throws NullPointerException inside get(), so the failure
			// surfaces only when something that depends on this provider is first created.
			return Preconditions.checkNotNullFromComponent(this.appComponent.getRalveVioRepository());
		}
	}

	private static final class ContextFactory implements Provider<EngagementRepository> {
		private final AppComponent appComponent;

		ContextFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public EngagementRepository get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getEngagementRepository());
		}
	}

	private static final class BankIdRepositoryFactory implements Provider<BankIdRepository> {
		private final AppComponent appComponent;

		BankIdRepositoryFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public BankIdRepository get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getBankIdRepository());
		}
	}

	private static final class CartFactory implements Provider<FirebaseTracker> {
		private final AppComponent appComponent;

		CartFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public FirebaseTracker get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker());
		}
	}

	private static final class SessionFactory implements Provider<FeatureFlagRepository> {
		private final AppComponent appComponent;

		SessionFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public FeatureFlagRepository get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getFeatureFlagRepository());
		}
	}

	private static final class ProfileFactory implements Provider<LoginManager> {
		private final AppComponent appComponent;

		ProfileFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public LoginManager get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getLoginManager());
		}
	}

	private static final class ListFactory implements Provider<RecipeRepository> {
		private final AppComponent appComponent;

		ListFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public RecipeRepository get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getRecipeRepository());
		}
	}

	private static final class ClientFactory implements Provider<RemoteConfigRepository2> {
		private final AppComponent appComponent;

		ClientFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public RemoteConfigRepository2 get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getRemoteConfigRepository());
		}
	}

	private static final class AccountFactory implements Provider<AccountRepository2> {
		private final AppComponent appComponent;

		AccountFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public AccountRepository2 get() {
			// The getter used here is getAuthRepository. Trace AccountRepository2 by its type, not
			// by the getter's name.
			return Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository());
		}
	}

	private static final class HomeComponentImpl implements HomeFragmentVisitor {
		private final HomeComponentImpl component = this;

		private Provider<CheckoutResult> viewModelProvider;

		private Provider<RemoteConfigRepository2> clientProvider;

		private Provider<AccountRepository2> accountProvider;

		private Provider<GetUserProfileUseCase> bankIdServiceProvider;

		private Provider<RalveVioRepository> repositoryProvider;

		private Provider<GetPointsCountUseCase> bankIdRepositoryProvider;

		private Provider<EngagementRepository> contextProvider;

		private Provider<GetUserEngagementsUseCase> bankIdProvider;

		private Provider<GetNearestExpiringPointsUseCase> bankIdNavigationProvider;

		private Provider<MemberQuizUseCase> bankIdClientProvider;

		private Provider<BankIdRepository> bankIdFactoryProvider;

		private Provider<FirebaseTracker> cartProvider;

		private Provider<HomeViewModel> homeViewModelProvider;

		private Provider<ViewModel> homeViewModelFactoryProvider;

		private Provider<GetPrimaryEngagementAccountUseCase> profileProvider;

		private Provider<FeatureFlagRepository> sessionProvider;

		private Provider<LoginManager> profileNavigationProvider;

		private Provider<ProfileViewModel> profileViewModelProvider;

		private Provider<ViewModel> profileViewModelFactoryProvider;

		private Provider<RecipeRepository> listProvider;

		private Provider<GetPromotedRecipeIdsUseCase> listViewModelProvider;

		private Provider<GetCysaRoUseCase> listViewModelFactoryProvider;

		private Provider<CysaRoViewModel> eventViewModelProvider;

		private Provider<ViewModel> eventViewModelFactoryProvider;

		private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

		private final AppComponent appComponent;

		@Override
		public void visitHome(HomeFragment homeFragment) {
			// A HomeFragment and a ProfileFragment injected by the same component receive the same
			// CheckoutResult object.
			this.injectHomeFragment(homeFragment);
		}

		@Override
		public void visitProfile(ProfileFragment profileFragment) {
			this.injectProfileFragment(profileFragment);
		}

		private HomeComponentImpl(final AppComponent appComponent) {
			this.appComponent = appComponent;
			this.initialize(appComponent);
		}

		private void initialize(final AppComponent appComponent) {
			// Field order matters because each factory call captures the fields' current values.
			// For example, clientProvider is passed to five later factory calls, so it must be set
			// first or they would receive null.
			this.clientProvider = new ClientFactory(appComponent);
			this.accountProvider = new AccountFactory(appComponent);
			this.bankIdServiceProvider = ConfigServiceFactory.create(accountProvider);
			this.repositoryProvider = new RepositoryFactory(appComponent);
			this.bankIdRepositoryProvider = OrderFactory.create(repositoryProvider);
			this.contextProvider = new ContextFactory(appComponent);
			this.bankIdProvider = GetUserEngagementsUseCaseFactory.create(contextProvider);
			this.bankIdNavigationProvider = app.repository2.CheckoutFactory.create(repositoryProvider, clientProvider);
			this.bankIdClientProvider = ProfileServiceFactory.create(clientProvider);
			this.bankIdFactoryProvider = new BankIdRepositoryFactory(appComponent);
			this.cartProvider = new CartFactory(appComponent);
			// None of these eight inputs is wrapped in DoubleCheck in this component. Only the
			// view model itself is scoped, on the next line.
			this.homeViewModelProvider = HomeViewModelFactory.create(clientProvider, bankIdServiceProvider, bankIdRepositoryProvider, bankIdProvider, bankIdNavigationProvider, bankIdClientProvider, bankIdFactoryProvider, cartProvider);
			// After the first get(), this entry returns the same HomeViewModel for the component's
			// lifetime.
			this.homeViewModelFactoryProvider = DoubleCheck.provider((Provider) this.homeViewModelProvider);
			// This reuses contextProvider, so both engagement use cases read the same
			// EngagementRepository provider object.
			this.profileProvider = GetPrimaryEngagementAccountUseCaseFactory.create(contextProvider);
			this.sessionProvider = new SessionFactory(appComponent);
			this.profileNavigationProvider = new ProfileFactory(appComponent);
			// ProfileViewModel shares the bankIdServiceProvider, bankIdProvider and
			// bankIdFactoryProvider objects with HomeViewModel. It adds the feature flag and login
			// providers.
			this.profileViewModelProvider = ProfileViewModelFactory.create(bankIdServiceProvider, bankIdProvider, profileProvider, bankIdFactoryProvider, sessionProvider, profileNavigationProvider);
			this.profileViewModelFactoryProvider = DoubleCheck.provider((Provider) this.profileViewModelProvider);
			this.listProvider = new ListFactory(appComponent);
			// These factory names are fully qualified because the nested SessionFactory and
			// CartFactory classes would otherwise shadow them.
			this.listViewModelProvider = app.session.factory.SessionFactory.create(clientProvider, listProvider);
			this.listViewModelFactoryProvider = app.session.factory.CartFactory.create(listProvider, profileNavigationProvider);
			// listProvider reaches the CysaRo view model three ways: directly and through both use
			// cases just built. clientProvider reaches it directly and through the first use case.
			this.eventViewModelProvider = ScreenFactory.of(clientProvider, listViewModelProvider, listViewModelFactoryProvider, listProvider);
			this.eventViewModelFactoryProvider = DoubleCheck.provider((Provider) this.eventViewModelProvider);
			// Maps each view model class to its scoped provider
			this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(HomeViewModel.class, (Provider) this.homeViewModelFactoryProvider).put(ProfileViewModel.class, (Provider) this.profileViewModelFactoryProvider).put(CysaRoViewModel.class, (Provider) this.eventViewModelFactoryProvider).build();
			// Scoping the result means the first fragment injection creates the CheckoutResult,
			// and every later injection, home or profile, gets that same object.
			this.viewModelProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelMapProvider));
		}

		private ProfileFragment injectProfileFragment(ProfileFragment instance) {
			// The tracker is fetched from AppComponent on each injection and checked for null,
			// rather than taken from cartProvider.
			FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
			ProfileFragmentInjector.injectViewModel(instance, this.viewModelProvider.get());
			return instance;
		}

		private HomeFragment injectHomeFragment(HomeFragment instance) {
			FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
			HomeFragmentInjector.injectViewModel(instance, this.viewModelProvider.get());
			return instance;
		}
	}
}
