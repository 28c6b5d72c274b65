package braberio;

import app.core.CheckoutResult;
import dagger.MembersInjector;
import se.ixvalor.coop.feature.braberio.BrabeRioFragment;

/**
 * Sets the field on BrabeRioFragment directly. The field has to be reachable from this
 * package.
 */
public final class BrabeRioFragmentInjector implements MembersInjector<BrabeRioFragment> {

  /**
   * Assigns whatever is passed, null included, without checking it.
   */
  public static void injectMembers(BrabeRioFragment instance, CheckoutResult viewModelFactory){
    instance.viewModelFactory = viewModelFactory;
  }

  // Injection only goes through the static method above.
  @Override
  public void injectMembers(BrabeRioFragment instance) {
    throw new UnsupportedOperationException();
  }
}
