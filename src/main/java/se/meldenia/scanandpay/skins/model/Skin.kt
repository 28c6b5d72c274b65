/*
 * Describes one skin as read from Firestore: its active date window, an optional store
 * restriction, and image and animation references for the cart, checkout and scanner screens.
 */
package se.meldenia.scanandpay.skins.model

import java.io.Serializable
import java.util.Date

/**
 * The default values let Firestore build it without arguments.
 */
data class Skin(
        val startDate: Date = Date(),
        val endDate: Date = Date(),
        val activeStores: List<String>? = null,
        val cartImage: String? = null,
        val cartOfferBadgeImage: String? = null,
        val checkoutTopBannerImage: String? = null,
        val scannerBottomImage: String? = null,
        val scannerLeftImage: String? = null,
        val scannerRightImage: String? = null,
        val scannerTopImage: String? = null,
        val scannerAnimation: String? = null,
        val scannerAnimationEans: List<String>? = null
) : Serializable
