package loyalty

/**
 * Each source maps to the grouping identifier built by PointGroupingId.of from its number.
 */
enum class PointSource(val pointGroupingIdentifier: Int?) {
  FROM_COOP(PointGroupingId.of(5)),
  FROM_DISCOUNT(PointGroupingId.of(6)),
  FROM_COOP_CAMPAIGN(PointGroupingId.of(1)),
  FROM_MASTER_CARD(PointGroupingId.of(2)),
  FROM_PARTNER_OFFERS(PointGroupingId.of(3)),
  FROM_XTRA_POINTS(PointGroupingId.of(4));
}
