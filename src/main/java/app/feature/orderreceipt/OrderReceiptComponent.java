/*
 * Wires the order receipt screen for Dagger: a Builder takes a ConsumerInstructions and an
 * AppComponent, checks that both are set, and builds the private component implementation. At
 * construction the implementation builds a provider graph in which the order identifier, order
 * manager, product repository and remote config feed an order products repository, which feeds the
 * receipt presenter. The identifier, the repository and the presenter are each memoised with
 * DoubleCheck, so every fragment injected by one component shares them. injectMembers sets a
 * tracker fetched from the AppComponent and the memoised presenter on the fragment.
 */
package app.feature.orderreceipt;

import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import orderproducts.OrderProductsApi;
import orderproducts.OrderProductsRepository;
import orderproducts.OrderProductsRepositoryFactory;
import orderproducts.OrderProductsSource;
import orderproducts.OrderReceiptPresenter;
import orderproducts.OrderReceiptPresenterFactory;
import orderreceipt.OrderReceiptFragment_MembersInjector;
import se.ixvalor.coop.feature.profilenavigation.orderreceipt.OrderReceiptFragment;
import se.ixvalor.data.occ.OrderIdentifier;

public final class OrderReceiptComponent {
  /**
   * Each call returns a fresh Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two required inputs until build(); both start null and must be set through their
   * setters.
   */
  public static final class Builder {
    private ConsumerInstructions dependencies;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if either
     * setter was never called, so a half-configured builder fails here rather than on first
     * injection.
     */
    public OrderReceiptInjector build() {
      Preconditions.checkBuilderRequirement(dependencies, ConsumerInstructions.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new OrderReceiptComponentImpl(dependencies, applicationComponent);
    }

    public Builder dependencies(ConsumerInstructions dependencies) {
      // The value is passed through Preconditions.checkNotNull before it is stored.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Passing null throws NullPointerException at once, so build() only finds a null field when
     * this setter was skipped.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static final class OrderReceiptComponentImpl implements OrderReceiptInjector {
    private final AppComponent component;

    private final OrderReceiptComponentImpl self = this;

    private Provider<OrderIdentifier> orderIdentifierProvider;

    private Provider<OrderManager> orderManagerProvider;

    private Provider<ProductRepository> productRepositoryProvider;

    private Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

    private Provider<OrderProductsRepository> orderServiceProvider;

    private Provider<OrderProductsSource> orderRepositoryProvider;

    private Provider<OrderReceiptPresenter> orderApiProvider;

    private Provider<OrderProductsApi> orderReceiptProvider;

    /**
     * The AppComponent is stored before initialize runs because injectFragment later reads the
     * tracker from it; the ConsumerInstructions is used only inside initialize and is not kept as
     * a field.
     */
    private OrderReceiptComponentImpl(ConsumerInstructions dependencies,
        AppComponent applicationComponentParam) {
      this.component = applicationComponentParam;
      initialize(dependencies, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(ConsumerInstructions dependencies, final AppComponent applicationComponentParam) {
      // DoubleCheck makes the identifier be read from ConsumerInstructions once per component and
      // reused for every later get().
      this.orderIdentifierProvider = DoubleCheck.provider(OrderIdentifierFactory.create(dependencies));
      // The order manager is not memoised; each get() asks the AppComponent again and throws
      // NullPointerException if it returns null.
      this.orderManagerProvider = new app.feature.orderreceipt.OrderReceiptComponent.OrderReceiptComponentImpl.OrderManagerSupplier(applicationComponentParam);
      // Like the order manager supplier, this anonymous provider and the next one delegate to the
      // AppComponent on every get() and reject null with a NullPointerException.
      this.productRepositoryProvider = new Provider<ProductRepository>() {
        @Override
        public ProductRepository get() {
          return Preconditions.checkNotNullFromComponent(applicationComponentParam.getProductRepository());
        }
      };
      this.remoteConfigRepositoryProvider = new Provider<RemoteConfigRepository2>() {
        @Override
        public RemoteConfigRepository2 get() {
          return Preconditions.checkNotNullFromComponent(applicationComponentParam.getRemoteConfigRepository());
        }
      };
      // The create calls capture the provider fields as they stand at that moment, so each field
      // used here must be assigned above; moving a line earlier would hand over a null provider
      // and fail only on its first get().
      this.orderServiceProvider = OrderProductsRepositoryFactory.create(orderIdentifierProvider, orderManagerProvider, productRepositoryProvider, remoteConfigRepositoryProvider);
      // Wrapping the repository factory in DoubleCheck means the repository is built on the first
      // get() and that same instance is returned afterwards.
      this.orderRepositoryProvider = DoubleCheck.provider((Provider) orderServiceProvider);
      this.orderApiProvider = OrderReceiptPresenterFactory.create(orderRepositoryProvider);
      // The presenter is memoised the same way, so every fragment injected through this component
      // receives one shared instance.
      this.orderReceiptProvider = DoubleCheck.provider((Provider) orderApiProvider);
    }

    @Override
    public void injectMembers(OrderReceiptFragment fragment) {
      injectFragment(fragment);
    }

    private OrderReceiptFragment injectFragment(OrderReceiptFragment instance) {
      // The tracker is fetched from the AppComponent at each injection rather than through a
      // stored provider, and a null result throws NullPointerException before the presenter is
      // set.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(component.getFirebaseTracker()));
      // DoubleCheck builds lazily, so the first injection is what first runs the memoised
      // providers; any failure from them surfaces here rather than when the component is built.
      OrderReceiptFragment_MembersInjector.injectOrderReceipt(instance, orderReceiptProvider.get());
      return instance;
    }

    /**
     * Named provider for the order manager that does the same delegation as the anonymous
     * providers above, holding its own reference to the AppComponent.
     */
    private static final class OrderManagerSupplier implements Provider<OrderManager> {
      private final AppComponent appComponent;

      OrderManagerSupplier(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OrderManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOrderManager());
      }
    }
  }
}
