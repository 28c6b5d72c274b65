package di

/**
 * The product detail graph's input: the reference guid of the bought product, null when the
 * screen was opened without one.
 */
class MyPointsProductDetailModule(val referenceGuid: String?)
