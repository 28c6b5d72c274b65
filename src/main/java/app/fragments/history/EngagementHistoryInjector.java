/*
 * Static helper that stores a supplied EngagementHistoryPresenter in the presenter field of an
 * EngagementHistoryFragment, replacing any earlier value.
 */
package app.fragments.history;


import app.bankid.factory.EngagementHistoryPresenter;

import se.ixvalor.coop.feature.profilenavigation.engagementhistory.EngagementHistoryFragment;

public final class EngagementHistoryInjector {
  public static void injectDependency(EngagementHistoryFragment instance,
      EngagementHistoryPresenter dependency) {
    instance.presenter = dependency;
  }
}
