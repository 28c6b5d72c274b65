package se.meldenia.scanandpay.remote.wifi;

import android.net.wifi.WifiNetworkSuggestion;

/**
 * WifiSuggestionFactory
 *
 * Factory for creating {@link WifiNetworkSuggestion.Builder} instances.
 */

public final class WifiSuggestionFactory {
    /**
     * Returns a new, unconfigured builder on each call; callers set every field before building.
     */
    public static WifiNetworkSuggestion.Builder newSuggestionBuilder() {
        return new WifiNetworkSuggestion.Builder();
    }
}
