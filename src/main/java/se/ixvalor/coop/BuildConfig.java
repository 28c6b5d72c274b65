package se.ixvalor.coop;

/**
 * Build settings of the app.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "se.ixvalor.coop";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10095;
  public static final String VERSION_NAME = "10.9.5";

  private BuildConfig() {
  }
}
