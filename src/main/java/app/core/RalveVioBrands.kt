/*
 * Maps BrandType constants to Android resource ids and turns free-text brand names back into
 * constants. logoResource and imageResource are exhaustive whens over the enum. The first yields a
 * nullable drawable id; the second always yields an id, which can be a drawable or a color.
 * brandFromName normalises a name and then matches it exactly against lowercase keys. sortStrings
 * orders display strings with a Collator for the app's forced locale. The object holds no state,
 * so its functions can be called in any order and from anywhere.
 */
package app.core

import se.ixvalor.coop.R
import java.text.Collator
import java.util.Collections

/**
 * Kotlin object, so there is one instance with no fields. Every result depends only on the
 * argument passed in.
 */
object RalveVioBrands {
    @JvmStatic
    fun logoResource(brandType: BrandType): Int? {
        // The when is used as the return value and has no else branch, so it must cover every
        // BrandType. Adding a constant to the enum stops compilation until a branch is added here
        // and in imageResource. Callers must handle null, which is returned only for the constants
        // grouped a few lines below.
        return when (brandType) {
            BrandType.BLIXTEN -> R.drawable.ralvevio_blixten_logo
            BrandType.BROTHERS -> R.drawable.ralvevio_brothers_logo
            BrandType.CDON -> R.drawable.ralvevio_cdon_logo
            BrandType.COOP -> R.drawable.ralvevio_coop_logo
            BrandType.COOP_SE -> R.drawable.ralvevio_coop_online
            BrandType.CYKELKRAFT -> R.drawable.ralvevio_cykelkraft_logo
            BrandType.FILMSTADEN -> R.drawable.ralvevio_filmstaden_logo
            BrandType.HALLON -> R.drawable.ralvevio_hallon_logo
            BrandType.HURTIGRUTEN -> R.drawable.ralvevio_hurtigruten_logo
            BrandType.HALLSVERIGERENT -> R.drawable.ralvevio_hall_sverige_rent_logo
            BrandType.JUNIBACKEN -> R.drawable.ralvevio_junibacken_logo
            BrandType.JUNKYARD -> R.drawable.ralvevio_junkyard_logo
            BrandType.LISEBERG -> R.drawable.ralvevio_liseberg_logo
            BrandType.LIVE_IT -> R.drawable.ralvevio_live_it_logo
            // These four constants share one branch and have no logo, so logoResource returns null
            // for them. Each of them still gets an image from imageResource, so screens can show
            // the picture without a logo.
            BrandType.LOST_CITY, BrandType.KATASTROFINSAMLING, BrandType.MOODS, BrandType.SUPERMONTH -> null
            BrandType.MELODIFESTIVALEN -> R.drawable.ralvevio_melodifestivalen_logo
            BrandType.NEXTORY -> R.drawable.ralvevio_nextory_logo
            BrandType.NORDIC_CHOICE_HOTELS -> R.drawable.ralvevio_nordic_choice_hotels_logo
            BrandType.POLARN_O_PYRET -> R.drawable.ralvevio_polarn_opyret_logo
            BrandType.SAS -> R.drawable.ralvevio_sas_logo
            BrandType.SF_ANYTIME -> R.drawable.ralvevio_sf_anytime_logo
            BrandType.SF_BIO -> R.drawable.ralvevio_sf_logo
            BrandType.SF_KIDS -> R.drawable.ralvevio_sf_kids_logo
            BrandType.SKISTAR -> R.drawable.ralvevio_skistar_logo
            BrandType.SVENSKA_BIN -> R.drawable.ralvevio_svenska_bin_logo
            BrandType.SWEDEN_BY_BIKE -> R.drawable.ralvevio_sweden_by_bike_logo
            BrandType.TALLINK_SILJA -> R.drawable.ralvevio_tallink_silja_logo
            BrandType.TIDNINGSKUNGEN -> R.drawable.ralvevio_tidningskungen_logo
            BrandType.VIAPLAY -> R.drawable.ralvevio_viaplay_logo
            BrandType.VI_SKOGEN -> R.drawable.ralvevio_vi_i_skogen_logo
            BrandType.WE_EFFECT -> R.drawable.ralvevio_we_effect_logo
            BrandType.WHITE_GUIDE -> R.drawable.ralvevio_whiteguide_logo
            BrandType.DROSE_AND_NORBERG -> R.drawable.ralvevio_drose_logo
            BrandType.SKANSEN -> R.drawable.ralvevio_skansen_logo
            BrandType.BRIS -> R.drawable.ralvevio_bris_logo
            BrandType.FRIENDS -> R.drawable.ralvevio_friends_logo
            BrandType.ADLIBRIS -> R.drawable.ralvevio_adlibris_logo
            BrandType.GOLFHAFTET -> R.drawable.ralvevio_golfhaftet_logo
            BrandType.CMORE -> R.drawable.ralvevio_cmore_logo
            BrandType.STENA_LINE -> R.drawable.ralvevio_stena_logo
            BrandType.HOTELLPREMIEN -> R.drawable.ralvevio_hotellpremien_logo
            BrandType.STROMMA -> R.drawable.ralvevio_stromma_logo
            BrandType.TUI -> R.drawable.ralvevio_tui_logo
            BrandType.SYNOPTIK -> R.drawable.ralvevio_synoptik_logo
            BrandType.SCR -> R.drawable.ralvevio_scr_logo
            BrandType.SJ -> R.drawable.ralvevio_sj_logo
            BrandType.TICKETMASTER -> R.drawable.ralvevio_ticketmaster_logo
            BrandType.HOCKEY_All_SVENSKAN -> R.drawable.ralvevio_hockey_all_svenska_logo
            BrandType.COOP_LEGO -> R.drawable.ralvevio_lego_logo
            BrandType.VOI -> R.drawable.ralvevio_voi_logo
            BrandType.VI -> R.drawable.ralvevio_vi_logo
            BrandType.KOKET -> R.drawable.ralvevio_kok_logo
            BrandType.HAPPY_GOLFER -> R.drawable.ralvevio_happy_golfer_logo
            BrandType.JUL_KALENDER_2020 -> R.drawable.ralvevio_2020_jul_kalender_logo
            BrandType.ESPRESSO -> R.drawable.ralvevio_espresso_logo
            BrandType.PERFORM_IQ -> R.drawable.ralvevio_performiq_logo
            BrandType.UNDERBARA_BARN -> R.drawable.ralvevio_underbara_logo
            BrandType.FAMILJENS_JURIST -> R.drawable.ralvevio_familjens_jurist_logo
            BrandType.VACCINE_FORWARD -> R.drawable.ralvevio_vaccine_forward_logo
            BrandType.KOKSBUTIKEN -> R.drawable.ralvevio_koksbutiken_logo
            BrandType.ACCESSOARBUTIKEN -> R.drawable.ralvevio_accessoarbutiken_logo
            BrandType.HEMMABUTIKEN -> R.drawable.ralvevio_hemmabutiken_logo
            BrandType.FRITIDSBUTIKEN -> R.drawable.ralvevio_fritidsbutiken_logo
            BrandType.GAVOBUTIKEN -> R.drawable.ralvevio_gavobutiken_logo
            // This is the only logo id here without the ralvevio_ prefix, so searching the
            // drawables by that prefix will not find it.
            BrandType.COOP_KITCHEN_AID -> R.drawable.kitchen_aid_logo
            BrandType.VARRUSET -> R.drawable.ralvevio_varruset_logo
        }
    }

    fun imageResource(brandType: BrandType): Int {
        return when (brandType) {
            BrandType.BLIXTEN -> R.drawable.ralvevio_blixten_img
            BrandType.BROTHERS -> R.drawable.ralvevio_brothers_img
            BrandType.CDON -> R.drawable.ralvevio_cdon_img
            BrandType.COOP -> R.drawable.ralvevio_coop_img
            // Several constants point at the same image; for example, the SF_ANYTIME, SF_BIO and
            // FILMSTADEN branches all return ralvevio_sf_img. Equal image ids therefore do not
            // mean equal brand types, so don't use this id to tell brands apart.
            BrandType.COOP_SE -> R.drawable.ralvevio_coop_img
            BrandType.CYKELKRAFT -> R.drawable.ralvevio_cykelkraft_img
            BrandType.FILMSTADEN -> R.drawable.ralvevio_sf_img
            BrandType.HALLON -> R.drawable.ralvevio_hallon_img
            BrandType.HURTIGRUTEN -> R.drawable.ralvevio_hurtigruten_img
            BrandType.HALLSVERIGERENT -> R.drawable.ralvevio_hall_sverige_rent_img
            BrandType.JUNIBACKEN -> R.drawable.ralvevio_junibacken_img
            BrandType.JUNKYARD -> R.drawable.ralvevio_junkyard_img
            BrandType.LISEBERG -> R.drawable.ralvevio_liseberg_img
            BrandType.LIVE_IT -> R.drawable.ralvevio_live_it_img
            BrandType.LOST_CITY -> R.drawable.ralvevio_lostcity_img
            BrandType.MELODIFESTIVALEN -> R.drawable.ralvevio_melodifestivalen_img
            BrandType.NEXTORY -> R.drawable.ralvevio_nextory_img
            BrandType.NORDIC_CHOICE_HOTELS -> R.drawable.ralvevio_nordic_choice_hotels_img
            BrandType.POLARN_O_PYRET -> R.drawable.ralvevio_polarn_opyret_img
            BrandType.SAS -> R.drawable.ralvevio_sas_img
            BrandType.SF_ANYTIME -> R.drawable.ralvevio_sf_img
            BrandType.SF_BIO -> R.drawable.ralvevio_sf_img
            BrandType.SF_KIDS -> R.drawable.ralvevio_sf_kids_img
            BrandType.SKISTAR -> R.drawable.ralvevio_skistar_img
            BrandType.SVENSKA_BIN -> R.drawable.ralvevio_svenska_bin_img
            BrandType.SWEDEN_BY_BIKE -> R.drawable.ralvevio_sweden_by_bike_img
            BrandType.TALLINK_SILJA -> R.drawable.ralvevio_tallink_silja_img
            BrandType.TIDNINGSKUNGEN -> R.drawable.ralvevio_tidningskungen_img
            BrandType.VIAPLAY -> R.drawable.ralvevio_viaplay_img
            BrandType.VI_SKOGEN -> R.drawable.ralvevio_vi_i_skogen_img
            BrandType.WE_EFFECT -> R.drawable.ralvevio_we_effect_img
            BrandType.WHITE_GUIDE -> R.drawable.ralvevio_whiteguide_img
            BrandType.DROSE_AND_NORBERG -> R.drawable.ralvevio_drose_img
            BrandType.SKANSEN -> R.drawable.ralvevio_skansen_img
            BrandType.BRIS -> R.drawable.ralvevio_bris_img
            BrandType.FRIENDS -> R.drawable.ralvevio_friends_img
            BrandType.ADLIBRIS -> R.drawable.ralvevio_adlibris_img
            BrandType.GOLFHAFTET -> R.drawable.ralvevio_golfhaftet_img
            BrandType.CMORE -> R.drawable.ralvevio_cmore_img
            BrandType.STENA_LINE -> R.drawable.ralvevio_stena_img
            BrandType.HOTELLPREMIEN -> R.drawable.ralvevio_hotellpremien_img
            BrandType.STROMMA -> R.drawable.ralvevio_stromma_img
            BrandType.TUI -> R.drawable.ralvevio_tui_img
            BrandType.SYNOPTIK -> R.drawable.ralvevio_synoptik_img
            BrandType.SCR -> R.drawable.ralvevio_scr_img
            BrandType.SJ -> R.drawable.ralvevio_sj_img
            BrandType.TICKETMASTER -> R.drawable.ralvevio_ticketmaster_img
            BrandType.HOCKEY_All_SVENSKAN -> R.drawable.ralvevio_hockey_all_svenska_img
            BrandType.COOP_LEGO -> R.drawable.ralvevio_lego_img
            BrandType.VOI -> R.drawable.ralvevio_voi_img
            BrandType.VI -> R.drawable.ralvevio_vi_img
            BrandType.KOKET -> R.drawable.ralvevio_kok_img
            BrandType.HAPPY_GOLFER -> R.drawable.ralvevio_happy_golfer_img
            BrandType.JUL_KALENDER_2020 -> R.drawable.ralvevio_2020_jul_kalender_img
            BrandType.ESPRESSO -> R.drawable.ralvevio_espresso_img
            BrandType.PERFORM_IQ -> R.drawable.ralvevio_performiq_img
            BrandType.UNDERBARA_BARN -> R.drawable.ralvevio_underbara_img
            BrandType.FAMILJENS_JURIST -> R.drawable.ralvevio_familjens_jurist_img
            BrandType.VACCINE_FORWARD -> R.drawable.ralvevio_vaccine_forward_img
            BrandType.KOKSBUTIKEN -> R.drawable.ralvevio_koksbutiken_img
            BrandType.ACCESSOARBUTIKEN -> R.drawable.ralvevio_accessoarbutiken_img
            // The image names for this branch and the next one differ from the brand's own name,
            // while their logos in logoResource keep the brand's name. Look up the drawable names
            // written here when replacing these images.
            BrandType.HEMMABUTIKEN -> R.drawable.ralvevio_inredningsbutiken_img
            BrandType.FRITIDSBUTIKEN -> R.drawable.ralvevio_traningsbutiken_img
            BrandType.GAVOBUTIKEN -> R.drawable.ralvevio_gavobutiken_img
            // This branch and the next return a color resource id, not a drawable id. Code that
            // treats every result of imageResource as a drawable has to cope with a color resource
            // for these two brand types.
            BrandType.COOP_KITCHEN_AID -> R.color.white
            BrandType.VARRUSET -> R.color.white
            BrandType.KATASTROFINSAMLING -> R.drawable.ralvevio_katastrofinsamling
            BrandType.MOODS -> R.drawable.point_shop_moods
            BrandType.SUPERMONTH -> R.drawable.ralvevio_supermanad_10_procent
        }
    }

    /**
     * Returns null when no key matches, so a name received from elsewhere may not resolve to any
     * brand. Several spellings may map to one constant, but each key maps to only one constant.
     */
    @JvmStatic
    fun brandFromName(brandName: String): BrandType? {
        // trim removes surrounding whitespace, and lowercase() converts using the invariant
        // locale, so the result does not depend on the device language. For example, "  SF Bio "
        // becomes "sf bio" and resolves to SF_BIO. Inner spacing is kept as it is, so "sf  bio"
        // with two spaces does not match.
        val name = brandName.trim().lowercase()

        return when (name) {
            "skistar" -> BrandType.SKISTAR
            "stromma" -> BrandType.STROMMA
            "vaccine forward" -> BrandType.VACCINE_FORWARD
            "cdon.com" -> BrandType.CDON
            "2020 julkalender", "2020\u00a0julkalender" -> BrandType.JUL_KALENDER_2020
            "sf anytime" -> BrandType.SF_ANYTIME
            "håll sverige rent" -> BrandType.HALLSVERIGERENT
            "hurtigruten" -> BrandType.HURTIGRUTEN
            "tallink silja" -> BrandType.TALLINK_SILJA
            "fritidsbutiken" -> BrandType.FRITIDSBUTIKEN
            "c more" -> BrandType.CMORE
            "sweden by bike" -> BrandType.SWEDEN_BY_BIKE
            "köksbutiken" -> BrandType.KOKSBUTIKEN
            "cykelkraft.se" -> BrandType.CYKELKRAFT
            "ticketmaster" -> BrandType.TICKETMASTER
            "coop - supermånad aug 2022" -> BrandType.SUPERMONTH
            "happy golfer" -> BrandType.HAPPY_GOLFER
            "hallon" -> BrandType.HALLON
            "coop - kitchenaid" -> BrandType.COOP_KITCHEN_AID
            "katastrofinsamling" -> BrandType.KATASTROFINSAMLING
            "espresso house" -> BrandType.ESPRESSO
            "sf bio" -> BrandType.SF_BIO
            "coop - moods" -> BrandType.MOODS
            "friends" -> BrandType.FRIENDS
            "gåvobutiken" -> BrandType.GAVOBUTIKEN
            "familjens jurist" -> BrandType.FAMILJENS_JURIST
            "junibacken" -> BrandType.JUNIBACKEN
            "junkyard" -> BrandType.JUNKYARD
            "köket.se" -> BrandType.KOKET
            "vårruset" -> BrandType.VARRUSET
            "adlibris.com" -> BrandType.ADLIBRIS
            "sj" -> BrandType.SJ
            "vi" -> BrandType.VI
            "sas" -> BrandType.SAS
            "tui" -> BrandType.TUI
            "voi" -> BrandType.VOI
            "bris" -> BrandType.BRIS
            "coop" -> BrandType.COOP
            "nordic choice hotels" -> BrandType.NORDIC_CHOICE_HOTELS
            "underbara barn mässan" -> BrandType.UNDERBARA_BARN
            "vi-skogen" -> BrandType.VI_SKOGEN
            "live it" -> BrandType.LIVE_IT
            "brothers" -> BrandType.BROTHERS
            "dröse & norberg" -> BrandType.DROSE_AND_NORBERG
            "viaplay" -> BrandType.VIAPLAY
            "svenska bin" -> BrandType.SVENSKA_BIN
            "lost city" -> BrandType.LOST_CITY
            "blixten & co" -> BrandType.BLIXTEN
            "coop - lego" -> BrandType.COOP_LEGO
            "we effect" -> BrandType.WE_EFFECT
            "golfhäftet" -> BrandType.GOLFHAFTET
            "meldenia.se" -> BrandType.COOP_SE
            "hockeyallsvenskan" -> BrandType.HOCKEY_All_SVENSKAN
            "filmstaden" -> BrandType.FILMSTADEN
            "stena line" -> BrandType.STENA_LINE
            "performiq life" -> BrandType.PERFORM_IQ
            "liseberg" -> BrandType.LISEBERG
            "tidningskungen" -> BrandType.TIDNINGSKUNGEN
            "polarn o. pyret" -> BrandType.POLARN_O_PYRET
            "hotellpremien" -> BrandType.HOTELLPREMIEN
            "scr svensk camping" -> BrandType.SCR
            "accessoarbutiken" -> BrandType.ACCESSOARBUTIKEN
            "synoptik" -> BrandType.SYNOPTIK
            "hemmabutiken" -> BrandType.HEMMABUTIKEN
            "nextory" -> BrandType.NEXTORY
            "white guide" -> BrandType.WHITE_GUIDE
            "sf kids" -> BrandType.SF_KIDS
            "melodifestivalen" -> BrandType.MELODIFESTIVALEN
            "skansen" -> BrandType.SKANSEN
            else -> {
                // Unknown names end here, and so do empty or whitespace-only input, which trims to
                // "". There is no fallback brand type.
                null
            }
        }

    }

    /**
     * Sorts the given list in place and returns that same list object, not a copy. Callers holding
     * the list will see the new order, and the list must be mutable.
     */
    fun sortStrings(items: MutableList<String>): MutableList<String> {
        // A Collator compares strings by the forced locale's collation rules instead of by raw
        // UTF-16 code order. With String.compareTo, "Zebra" sorts before "apple" and "å" sorts
        // after "z". A Collator ranks letters by the locale's alphabet first, so "apple" comes
        // before "Zebra", and accented letters go where that locale places them. Collections.sort
        // is stable, so strings the collator treats as equal keep their relative order.
        Collections.sort(items, Collator.getInstance(LocaleManager.forcedLocale))
        return items
    }
}
