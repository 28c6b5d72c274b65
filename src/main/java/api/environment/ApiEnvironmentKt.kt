/*
 * Classifies base url types and maps environments to bracketed labels.
 */
package api.environment

/**
 * Only the five listed types return true; any other, such as ECOMMERCE, returns false.
 */
fun BaseUrlType.isRecipeOrShoppingType(): Boolean {
  return when(this) {
    BaseUrlType.DKE_CATEGORY,
    BaseUrlType.RECIPES,
    BaseUrlType.MOBILE_API,
    BaseUrlType.DIGITAL,
    BaseUrlType.SHOPPING_LIST -> true
    else -> false
  }
}

/**
 * The when has no else branch, so adding an EnvironmentType constant breaks compilation here until
 * it gets a label.
 */
fun EnvironmentType.toLabel(): String = when(this) {
  EnvironmentType.STAGE -> "[STAGE]"
  EnvironmentType.PROD -> "[PROD]"
  EnvironmentType.DEV -> "[DEV]"
  EnvironmentType.BETA -> "[BETA]"
}
