package api.environment

/**
 * An enum class that defines the type of a base url.
 */
enum class BaseUrlType {
  /**
   * Persisted in parcels by name, so renaming a constant breaks reading older parcels.
   */
  ECOMMERCE,
  RECIPES,
  MOBILE_API,
  STORES,
  IDENTITY_SERVER,
  EXTERNAL_PERSONALIZATION_SEARCH,
  EXTERNAL_OFFERS,
  EXTERNAL_RECIPE,
  OCC,
  ARTICLE,
  DKE,
  DKE_CATEGORY,
  SHOPPING_LIST,
  DIGITAL,
  IMAGE,
  GMAPS,
  EXTERNAL,
  COOP_WEB,
  LOGIN_WEB,
  BANK_ID_REDIRECT,
  FINANCIAL
}
