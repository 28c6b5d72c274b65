/*
 * Supplies the configuration string from SettingsModule.provideConfigString each time get is
 * called; it keeps no cached value itself.
 */
package app.injection.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStringProvider implements Factory<String> {
  private final SettingsModule settingsModule;

  public ConfigStringProvider(SettingsModule settingsModule) {
    this.settingsModule = settingsModule;
  }

  @Override
  public String get() {
    return newInstance(settingsModule);
  }

  public static ConfigStringProvider create(SettingsModule settingsModule) {
    return new ConfigStringProvider(settingsModule);
  }

  public static String newInstance(SettingsModule settingsModule) {
    // A null from the module raises NullPointerException here, so callers never receive a null
    // string.
    return Preconditions.checkNotNullFromProvides(settingsModule.provideConfigString());
  }
}
