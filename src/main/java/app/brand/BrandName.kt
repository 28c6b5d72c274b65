/*
 * Holds a brand's name as a single read-only string property.
 */
package app.brand

class BrandName(val brandName: String)
