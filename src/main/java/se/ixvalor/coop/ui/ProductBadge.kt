/*
 * Enumerates sixteen badge identifiers a product can carry, including two age-limit values.
 */
package se.ixvalor.coop.ui

enum class ProductBadge {
    AGE_LIMIT_18,
    AGE_LIMIT_15,
    NY,
    PB,
    SE,
    VE,
    VPB,
    GOOD_ENVIRONMENTAL_CHOICE,
    KRAV,
    SWAN,
    FSC,
    MSC,
    EU_ECO_FARMING,
    ASC,
    FAIRTRADE,
    KEYHOLE
}
