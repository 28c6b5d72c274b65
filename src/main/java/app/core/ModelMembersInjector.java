package app.core;

import app.di.context.AppPreferences;
import dagger.MembersInjector;

public final class ModelMembersInjector implements MembersInjector<ListModel> {
  /**
   * Assigns the field directly, with no null check.
   */
  public static void injectRepository(ListModel instance, AppPreferences app) {
    instance.setRepository(app);
  }
}
