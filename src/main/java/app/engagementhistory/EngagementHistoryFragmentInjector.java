package app.engagementhistory;

import app.bankid.factory.EngagementHistoryPresenter;

import se.ixvalor.coop.feature.profilenavigation.engagementhistory.EngagementHistoryFragment;

/**
 * Stores the supplied presenter in EngagementHistoryFragment's presenter field.
 */
public final class EngagementHistoryFragmentInjector {
  private EngagementHistoryFragmentInjector() {
  }

  public static void injectPresenter(EngagementHistoryFragment instance,
      EngagementHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
