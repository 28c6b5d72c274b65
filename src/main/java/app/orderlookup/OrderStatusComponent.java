/*
 * Wires the order status dialog. build() takes the app component and a presenter module and
 * returns an injector that sets the dialog's presenter. The list model, built over the app's order
 * manager, is memoized, and so is the order identifier. The presenter made from both is memoized
 * as well, so every dialog injected by one instance shares a single presenter.
 */
package app.orderlookup;

import app.cart4.OrderManager;
import app.di.AppComponent;
import app.orders.list.OrderListModel;
import app.orders.list.OrderListModelFactory;
import app.orders.list.OrderListPresenterContract;
import app.orders.list.OrderListPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import quavano.QuavaNoDialog;
import quavano.QuavaNoDialogInjector;

import se.ixvalor.data.occ.OrderIdentifier;

public final class OrderStatusComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent sharedModule;

    private PresenterModule orderModule;

    private Builder() {
    }

    public Builder setSharedModule(AppComponent sharedModule) {
      this.sharedModule = Preconditions.checkNotNull(sharedModule);
      return this;
    }

    public Builder setOrderModule(PresenterModule orderModule) {
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    /**
     * Throws IllegalStateException if either module is missing. The app component is not stored on
     * the instance; only StatusProvider keeps a reference to it.
     */
    public QuavaNoPresenterImpl build() {
      Preconditions.checkBuilderRequirement(orderModule, PresenterModule.class);
      Preconditions.checkBuilderRequirement(sharedModule, AppComponent.class);
      return new ComponentImpl(orderModule, sharedModule);
    }
  }

  private static final class ComponentImpl implements QuavaNoPresenterImpl {
    private final ComponentImpl self = this;

    private Provider<OrderListPresenterContract> statusPresenter;

    private ComponentImpl(PresenterModule orderModule, AppComponent sharedModule) {

      initialize(orderModule, sharedModule);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final PresenterModule orderModule,
        final AppComponent sharedModule) {
      // statusFactory is assigned here even though it is declared further down. Declaration order
      // does not matter; what matters is that this line runs before the presenter factory reads it
      // two lines below.
      this.statusFactory = DoubleCheck.provider((Provider) OrderListModelFactory.create(new StatusProvider(sharedModule)));
      // Kept as a local, since only the presenter factory needs it.
      Provider<OrderIdentifier> orderIdentifierProvider = DoubleCheck.provider(OrderIdentifierFactory.create(orderModule));
      this.statusPresenter = DoubleCheck.provider((Provider) OrderListPresenterFactory.create(statusFactory, orderIdentifierProvider));
    }

    private Provider<OrderListModel> statusFactory;

    @Override
    public void inject(QuavaNoDialog dialog) {
      injectView(dialog);
    }

    private QuavaNoDialog injectView(QuavaNoDialog instance) {
      // The first inject creates the list model and presenter; later injects reuse both.
      QuavaNoDialogInjector.injectPresenter(instance, statusPresenter.get());
      return instance;
    }

    private static final class StatusProvider implements Provider<OrderManager> {
      private final AppComponent sharedModule;

      StatusProvider(AppComponent sharedModule) {
        this.sharedModule = sharedModule;
      }

      @Override
      public OrderManager get() {
        return Preconditions.checkNotNullFromComponent(sharedModule.getOrderManager());
      }
    }
  }
}
