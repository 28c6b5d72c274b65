/*
 * Supplies the OrderIdentifier held by a ConsumerInstructions object as a Dagger factory. get()
 * delegates to orderIdentifierOf, which reads dependencies.orderIdentifier() on every call and
 * turns a null result into a NullPointerException.
 */
package app.feature.orderreceipt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.data.occ.OrderIdentifier;

public final class OrderIdentifierFactory implements Factory<OrderIdentifier> {
  /**
   * Source of the identifier; it is read on each get(), not at construction.
   */
  private final ConsumerInstructions dependencies;

  public OrderIdentifierFactory(ConsumerInstructions dependencies) {
    this.dependencies = dependencies;
  }

  public static OrderIdentifierFactory create(ConsumerInstructions dependencies) {
    return new OrderIdentifierFactory(dependencies);
  }

  /**
   * The value is checked through Preconditions.checkNotNullFromProvides and returned, so caching depends on the
   * DoubleCheck in the component.
   */
  public static OrderIdentifier orderIdentifierOf(ConsumerInstructions dependencies) {
    return Preconditions.checkNotNullFromProvides(
        dependencies.orderIdentifier());
  }

  @Override
  public OrderIdentifier get() {
    return orderIdentifierOf(dependencies);
  }
}
