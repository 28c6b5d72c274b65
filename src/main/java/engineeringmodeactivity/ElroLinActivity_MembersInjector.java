package engineeringmodeactivity;

import app.elrolin.ElroLinView;
import se.ixvalor.coop.feature.profilenavigation.elrolin.ElroLinActivity;

/** Sets the engineering tools screen's presenter (DaggerElroLinComponent calls it when injecting). */
public final class ElroLinActivity_MembersInjector {
  private ElroLinActivity_MembersInjector() {
  }

  public static void injectPresenter(ElroLinActivity instance, ElroLinView presenter) {
    instance.presenter = presenter;
  }
}
