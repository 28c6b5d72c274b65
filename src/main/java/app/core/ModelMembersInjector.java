/*
 * Hands the given AppPreferences to a ListModel through its setRepository method.
 */
package app.core;

import app.di.context.AppPreferences;

public final class ModelMembersInjector {
  public static void injectRepository(ListModel instance, AppPreferences app) {
    instance.setRepository(app);
  }
}
