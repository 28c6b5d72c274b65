/*
 * Assigns the given SeldaVikView to the presenter field of a SeldaVikFragment.
 */
package app.injection2;

import dagger.MembersInjector;
import seldavik.SeldaVikView;

public final class SharingInfoMembersInjector {
  public static void injectSharingInfo(SeldaVikFragment instance, SeldaVikView sharingInfoPresenter) {
    instance.presenter = sharingInfoPresenter;
  }
}
