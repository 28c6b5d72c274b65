package app.cart3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Reads the checked step ids from the module on each get(); a null result is rejected by
 * Preconditions.checkNotNullFromProvides.
 */
public final class IntegerSetFactory implements Factory<Set<Integer>> {
  private final RecipeProgress cartModule;

  public IntegerSetFactory(RecipeProgress cartModule) {
    this.cartModule = cartModule;
  }

  public static IntegerSetFactory create(RecipeProgress cartModule) {
    return new IntegerSetFactory(cartModule);
  }

  public static Set<Integer> newInstance(RecipeProgress cartModule) {
    return Preconditions.checkNotNullFromProvides(cartModule.getCheckedSteps());
  }

  @Override
  public Set<Integer> get() {
    return newInstance(cartModule);
  }
}
