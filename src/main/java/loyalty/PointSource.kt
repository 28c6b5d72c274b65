package loyalty

/**
 * Each source maps to the grouping identifier built by PointGroupingIdentifier from its number.
 */
enum class PointSource(val pointGroupingIdentifier: Int?) {
  FROM_COOP(PointGroupingIdentifier(5).identifier),
  FROM_DISCOUNT(PointGroupingIdentifier(6).identifier),
  FROM_COOP_CAMPAIGN(PointGroupingIdentifier(1).identifier),
  FROM_MASTER_CARD(PointGroupingIdentifier(2).identifier),
  FROM_PARTNER_OFFERS(PointGroupingIdentifier(3).identifier),
  FROM_XTRA_POINTS(PointGroupingIdentifier(4).identifier);
}
