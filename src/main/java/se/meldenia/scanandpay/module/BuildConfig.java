package se.meldenia.scanandpay.module;

/**
 * Build settings of the scan-and-pay module.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "se.meldenia.scanandpay.module";
    /** Whether the HTTP client logs request and response bodies. */
    public static final boolean LOG_HTTP = false;

    private BuildConfig() {}
}
