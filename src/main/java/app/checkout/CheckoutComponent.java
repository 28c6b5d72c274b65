/*
 * Builds a dependency graph that fills a DeliveryTimesHomeFragment with an event logger and a
 * DeliveryCalendarView. The builder requires an AppComponent. The impl wraps its LocationManager2,
 * TimeSlotInteractor, RemoteConfigRepository2 and VibratorHelper getters in small providers and
 * feeds the first three into CheckoutParamsFactory. The resulting data source is scoped with
 * DoubleCheck and combined with the vibrator provider in CheckoutSessionFactory, and that
 * presenter is scoped again. onEvent is the entry point that performs the injection.
 */
package app.checkout;

import app.cart4.LocationManager2;
import app.cart4.RemoteConfigRepository2;
import app.cart4.TimeSlotInteractor;
import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;
import app.delivery.DeliveryCalendarView;
import app.delivery.DeliveryOverviewPresenter;
import app.delivery.CheckoutParamsFactory;
import app.delivery.CheckoutSessionFactory;
import app.delivery.HomeDataSource;
import app.delivery.SessionDataSource;
import app.di.AppComponent;
import app.schedule.DeliveryTimesHomeFragment;
import app.schedule.SettingsInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckoutComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private AppComponent appComponent;

		private Builder() {
		}

		public Builder setAppComponent(AppComponent appComponent) {
			// checkNotNull throws NullPointerException immediately for a null argument. A second
			// call replaces the stored component.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public FragmentListener build() {
			// Throws IllegalStateException if setAppComponent was never called.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new CheckoutComponentImpl(appComponent);
		}
	}

	/**
	 * Like TokenFactory, ClientFactory and CheckoutFactory, this calls its AppComponent getter on
	 * every get(). A null result throws NullPointerException, so the failure appears when a
	 * dependent object is first built, not when the component is built.
	 */
	private static final class SessionFactory implements Provider<LocationManager2> {
		private final AppComponent appComponent;

		SessionFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public LocationManager2 get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getLocationManager());
		}
	}

	private static final class TokenFactory implements Provider<TimeSlotInteractor> {
		private final AppComponent appComponent;

		TokenFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public TimeSlotInteractor get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getTimeSlotInteractor());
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

	private static final class CheckoutFactory implements Provider<VibratorHelper> {
		private final AppComponent appComponent;

		CheckoutFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public VibratorHelper get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getVibratorHelper());
		}
	}

	private static final class CheckoutComponentImpl implements FragmentListener {
		private final CheckoutComponentImpl component = this;

		private Provider<LocationManager2> sessionProvider;

		private Provider<TimeSlotInteractor> tokenProvider;

		private Provider<RemoteConfigRepository2> clientProvider;

		private Provider<HomeDataSource> repositoryProvider;

		private Provider<SessionDataSource> serviceProvider;

		private Provider<VibratorHelper> checkoutProvider;

		private Provider<DeliveryOverviewPresenter> handlerProvider;

		private Provider<DeliveryCalendarView> presenterProvider;

		private final AppComponent appComponent;

		@Override
		public void onEvent(final DeliveryTimesHomeFragment deliveryTimesHomeFragment) {
			// Two fragments passed to the same component receive the same DeliveryCalendarView,
			// because presenterProvider is a DoubleCheck. Each build() starts a separate instance.
			this.injectMembers(deliveryTimesHomeFragment);
		}

		private CheckoutComponentImpl(final AppComponent appComponent) {
			this.appComponent = appComponent;
			this.initialize(appComponent);
		}

		private void initialize(final AppComponent appComponent) {
			// Each provider must be assigned before any factory call that takes it, since Java
			// passes the field's current value. For example, creating repositoryProvider before
			// tokenProvider would capture null.
			this.sessionProvider = new SessionFactory(appComponent);
			this.tokenProvider = new TokenFactory(appComponent);
			this.clientProvider = new ClientFactory(appComponent);
			this.repositoryProvider = CheckoutParamsFactory.create(sessionProvider, tokenProvider, clientProvider);
			// The raw cast lets the scoped Provider<HomeDataSource> stand as a
			// Provider<SessionDataSource>. Generics are erased, so nothing is checked here.
			// Because handlerProvider is built on this scoped provider, every
			// DeliveryOverviewPresenter it creates gets one shared data source object.
			this.serviceProvider = (Provider) DoubleCheck.provider(this.repositoryProvider);
			this.checkoutProvider = new CheckoutFactory(appComponent);
			this.handlerProvider = CheckoutSessionFactory.create(serviceProvider, checkoutProvider);
			// This second scope means the presenter is created at most once per component, however
			// many fragments are injected.
			this.presenterProvider = (Provider) DoubleCheck.provider(this.handlerProvider);
		}

		private DeliveryTimesHomeFragment injectMembers(DeliveryTimesHomeFragment instance) {
			FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
			SettingsInjector.injectDependency(instance, this.presenterProvider.get());
			return instance;
		}
	}
}
