/*
 * Supplies the order identifier from the presenter module on each get(). Unlike the detail-module
 * variant, no null check is made, so a null identifier reaches the caller unchanged.
 */
package app.orderlookup;

import dagger.internal.Factory;

import se.ixvalor.data.occ.OrderIdentifier;

public final class OrderIdentifierFactory implements Factory<OrderIdentifier> {
  private final PresenterModule module;

  public OrderIdentifierFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public OrderIdentifier get() {
    return provideOrderIdentifier(module);
  }

  public static OrderIdentifierFactory create(PresenterModule module) {
    return new OrderIdentifierFactory(module);
  }

  public static OrderIdentifier provideOrderIdentifier(PresenterModule instance) {
    return instance.getOrderIdentifier();
  }
}
