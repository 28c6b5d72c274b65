package app.fontscale

/**
 * Defines a conversion between DP (display pixels) and SP (scaled pixels) units.
 */
internal interface UnitConverter {

  /** Converts DP to SP. */
  fun dpToSp(dp: Float): Float

  /** Converts SP to DP. */
  fun spToDp(sp: Float): Float
}
