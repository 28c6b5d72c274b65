package app;

/**
 * Build settings read by the app's shared code.
 */
public final class BuildConfig {
  /** Whether the engineering mode may switch the backend environment at run time. */
  public static final boolean ENVIRONMENT_SWITCHING_ENABLED = true;

  private BuildConfig() {
  }
}
