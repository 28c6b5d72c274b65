/*
 * Supplies the order identifier held by the detail module. Each get() asks the module again, and a
 * null from the module throws NullPointerException instead of being passed on.
 */
package app.orderhistorydetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.ixvalor.data.occ.OrderIdentifier;

public final class OrderIdentifierFactory implements Factory<OrderIdentifier> {
  private final OrderHistoryDetailModule module;

  public OrderIdentifierFactory(OrderHistoryDetailModule module) {
    this.module = module;
  }

  @Override
  public OrderIdentifier get() {
    return provideOrderIdentifier(module);
  }

  public static OrderIdentifierFactory create(OrderHistoryDetailModule module) {
    return new OrderIdentifierFactory(module);
  }

  public static OrderIdentifier provideOrderIdentifier(OrderHistoryDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getOrderIdentifier());
  }
}
