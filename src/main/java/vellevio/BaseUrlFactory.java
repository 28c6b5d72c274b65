/*
 * Dagger factory for the base URL string, taken as the order code from OrderCodeArgs;
 * provideBaseUrl throws NullPointerException if that code is null, and each get reads it again.
 */
package vellevio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory<String> {
  private final OrderCodeArgs orderCodeArgs;

  public BaseUrlFactory(OrderCodeArgs orderCodeArgs) {
    this.orderCodeArgs = orderCodeArgs;
  }

  @Override
  public String get() {
    return provideBaseUrl(orderCodeArgs);
  }

  public static BaseUrlFactory create(OrderCodeArgs orderCodeArgs) {
    return new BaseUrlFactory(orderCodeArgs);
  }

  public static String provideBaseUrl(OrderCodeArgs orderCodeArgs) {
    return Preconditions.checkNotNullFromProvides(orderCodeArgs.getOrderCode());
  }
}
