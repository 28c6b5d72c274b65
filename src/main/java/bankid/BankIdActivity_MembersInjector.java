/*
 * Dagger members injector for the BankID activity. The static injectView writes the given
 * presenter straight into the activity's field.
 */
package bankid;

import app.bankid2.BankIdView;
import dagger.MembersInjector;
import se.ixvalor.coop.feature.bankid.BankIdActivity;

/**
 * Sets BankIdActivity's injected presenter.
 */
public final class BankIdActivity_MembersInjector implements MembersInjector<BankIdActivity> {
  private BankIdActivity_MembersInjector() {
  }

  @Override
  public void injectMembers(BankIdActivity instance) {
  }

  /**
   * The presenter field is assigned directly, so it must stay non-private for this line to
   * compile.
   */
  public static void injectView(BankIdActivity instance, BankIdView presenter) {
    instance.presenter = presenter;
  }
}
