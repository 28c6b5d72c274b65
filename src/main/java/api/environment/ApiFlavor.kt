package api.environment

/**
 * An enum class that defines what flavor of Api to use.
 */
enum class ApiFlavor {
  /**
   * Single flavor; a when over this enum has only one branch to cover.
   */
  HYBRIS
}
