/*
 * Lists the URI paths that DeepLinkResolver recognizes. Matching against path is exact, and path
 * also builds the coop:/ in-app URL.
 */
package app.core

enum class DeepLinkPath(val path: String) {
    Profile("/medlem"),
    Store("/butiker-erbjudanden"),
    Shop("/handla"),
    Recipe("/recept"),
    RalveVio("/medlem/poangshop"),
    OrderHistory("/mitt-coop/mina-bestallningar"),
    OrderHistoryDetail("/mitt-coop/mina-bestallningar/detail"),
    CustomerService("/globala-sidor/coop-kundservice"),
    ScanAndPay("/scanandpay"),
    Login("/login"),
    BrivoRo("/brivoro")
}
