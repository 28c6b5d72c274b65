package app.deliverytimes.di;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import delivery.DeliveryModePresenter;
import delivery.DeliveryPresenterImpl;
import delivery.DeliveryTimesView;
import delivery.ui.DeliveryTimesOverviewActivityInjector;
import javax.inject.Provider;
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity;

/**
 * Builds the graph that injects DeliveryTimesOverviewActivity: its presenter, a DeliveryModePresenter
 * over a DeliveryPresenterImpl made from the app component's repositories.
 */
public final class DaggerDeliveryTimesOverviewComponent {
	private DaggerDeliveryTimesOverviewComponent() {
	}

	public static DeliveryTimesOverviewComponent.Builder builder() {
		return new Builder();
	}

	private static final class Builder implements DeliveryTimesOverviewComponent.Builder {
		private AppComponent coopComponent;

		@Override
		public Builder setCoopComponent(AppComponent coopComponent) {
			this.coopComponent = Preconditions.checkNotNull(coopComponent);
			return this;
		}

		@Override
		public DeliveryTimesOverviewComponent build() {
			Preconditions.checkBuilderRequirement(coopComponent, AppComponent.class);
			return new DeliveryTimesOverviewComponentImpl(coopComponent);
		}
	}

	private static final class DeliveryTimesOverviewComponentImpl implements DeliveryTimesOverviewComponent {
		private final Provider<DeliveryTimesView> presenterProvider;

		private DeliveryTimesOverviewComponentImpl(final AppComponent appComponent) {
			this.presenterProvider = DoubleCheck.provider(() -> new DeliveryModePresenter(new DeliveryPresenterImpl(
					appComponent.getLocationManager(),
					appComponent.getZipcodeLocator(),
					appComponent::getOccCartRepository,
					appComponent.getStoreConfigsRepository(),
					appComponent.getLoginManager(),
					appComponent.getUserAddressService(),
					appComponent.getZipcodeLocator(),
					appComponent.getFirebaseTracker())));
		}

		@Override
		public void inject(DeliveryTimesOverviewActivity activity) {
			DeliveryTimesOverviewActivityInjector.injectPresenter(activity, presenterProvider.get());
		}
	}
}
