package accountmenu;

import app.mymoney.EngagementView;

import se.ixvalor.coop.feature.profilenavigation.mymoney.MyMoneyFragment;

/**
 * Stores the supplied presenter in MyMoneyFragment's presenter field.
 */
public final class AccountMenuInjector {
  private AccountMenuInjector() {
  }

  public static void injectEngagementView(MyMoneyFragment instance, EngagementView presenter) {
    instance.presenter = presenter;
  }
}
