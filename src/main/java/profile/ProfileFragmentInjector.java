package profile;

import app.core.CheckoutResult;
import se.ixvalor.coop.feature.home.profile.ProfileFragment;

/** Sets the profile screen's view-model factory (HomeComponent calls it when injecting). */
public final class ProfileFragmentInjector {
  private ProfileFragmentInjector() {
  }

  public static void injectViewModel(ProfileFragment instance, CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
