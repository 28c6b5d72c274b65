package se.meldenia.scanandpay.remote.wifi;

import android.net.wifi.WifiNetworkSpecifier;

/**
 * WifiSpecifierFactory
 *
 * Factory for creating {@link WifiNetworkSpecifier} builders.
 */

public final class WifiSpecifierFactory {
    /**
     * Returns a new, unconfigured builder on each call; callers configure it before building.
     */
    public static WifiNetworkSpecifier.Builder newSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
