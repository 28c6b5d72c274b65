/*
 * Lists the scanning modes that a scan option tile can stand for.
 */
package app.scanning

enum class ScanMode {
    SHOP_ONLINE,
    SUS_SEARCH,
    SCAN_TO_SHOPPING_LIST,
}
