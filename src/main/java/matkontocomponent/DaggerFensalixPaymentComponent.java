/*
 * Builds the Fensalix payment screen's object graph by hand in the style of a Dagger component.
 * The builder collects the application component, the session result and the module, rejecting
 * each null at once, and build() insists all three were given. The inner component wraps the
 * application component's cart, checkout, order and product services in providers, feeds them to
 * SessionFactory and the result to ServiceFactory, and inject hands the presenter and the app
 * preferences to the activity.
 */
package matkontocomponent;

import app.cart4.CartStateProvider;
import app.cart4.CheckoutManager;
import app.cart4.OccCartRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.checkout.matkontopayment.FensalixPaymentComponent;
import app.checkout.matkontopayment.OblaNixModule;
import app.checkout.model.FensalixSession;
import app.di.AppComponent;
import app.di.factory.CheckoutModel;
import app.di.factory.FensalixPaymentPresenter;
import app.di.factory.ServiceFactory;
import app.di.factory.SessionFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.checkout.matkontopayment.FensalixPaymentActivity;

/**
 * The Fensalix payment screen's graph, built from the application component: one checkout model and
 * one payment presenter per build(), made by the screen's factories (SessionFactory, ServiceFactory).
 */
public final class DaggerFensalixPaymentComponent {
  private DaggerFensalixPaymentComponent() {
  }

  public static FensalixPaymentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Private, so callers reach it only through the FensalixPaymentComponent.Builder interface that
   * builder() returns.
   */
  private static final class Builder implements FensalixPaymentComponent.Builder {
    private AppComponent appComponent;

    private FensalixSession fensalixSession;

    private OblaNixModule module;

    @Override
    public Builder withCoopComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder withSessionResult(FensalixSession fensalixSessionResult) {
      this.fensalixSession = Preconditions.checkNotNull(fensalixSessionResult);
      return this;
    }

    @Override
    public Builder withModule(OblaNixModule fensalixPaymentModule) {
      this.module = Preconditions.checkNotNull(fensalixPaymentModule);
      return this;
    }

    @Override
    public FensalixPaymentComponent build() {
      // Throws IllegalStateException naming the first missing type, checked in the order app
      // component, session, module.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fensalixSession, FensalixSession.class);
      Preconditions.checkBuilderRequirement(module, OblaNixModule.class);
      return new FensalixPaymentComponentImpl(appComponent);
    }
  }

  private static final class FensalixPaymentComponentImpl implements FensalixPaymentComponent {
    private final AppComponent appComponent;

    private final Provider<FensalixPaymentPresenter> presenterProvider;

    private FensalixPaymentComponentImpl(final AppComponent appComponent) {
      this.appComponent = appComponent;
      // Each of these lambdas reads the application component on every get() and throws if it
      // returns null; none of them caches.
      Provider<OccCartRepository> occCartRepositoryProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getOccCartRepository());
      Provider<CheckoutManager> checkoutManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCheckoutManager());
      Provider<CartStateProvider> cartStateProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCartStateProvider());
      Provider<OrderManager> orderManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getOrderManager());
      Provider<ProductRepository> productRepositoryProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getProductRepository());
      // DoubleCheck makes the model provider build its value once and then return that same
      // instance, so every presenter request below shares one checkout model; the raw cast only
      // adapts the provider's type.
      @SuppressWarnings("unchecked")
      Provider<CheckoutModel> modelProvider = (Provider) DoubleCheck.provider(SessionFactory.create(
          occCartRepositoryProvider, checkoutManagerProvider, cartStateProvider, orderManagerProvider,
          productRepositoryProvider));
      // Also cached, so repeated inject calls on this component hand out the same presenter.
      this.presenterProvider = DoubleCheck.provider(ServiceFactory.create(modelProvider));
    }

    @Override
    public void inject(FensalixPaymentActivity activity) {
      activity.setPresenter(presenterProvider.get());
      // The app preferences go to the activity as its tracker; a null from the app component
      // throws NullPointerException.
      activity.setTracker(Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()));
    }
  }
}
