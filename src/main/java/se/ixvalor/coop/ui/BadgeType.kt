package se.ixvalor.coop.ui

/**
 * One value for each badge that attribute mapping can produce.
 */
enum class BadgeType {
    NEW_ITEM, // nyhet
    KRAV, // krav
    EKO, // eko
    LOW_PRICE, // always low price
    KEYHOLE, // nyckelhalet
    SWAN, // svanen
    FAIRTRADE, // fairtrade
    AGE_LIMIT_18, // 18 åldersgräns
    MSC // Marine Stewardship Council
}
