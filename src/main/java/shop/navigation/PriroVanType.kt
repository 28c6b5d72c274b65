/*
 * Four shop variants, passed to the presenter when a promotion is chosen.
 */
package shop.navigation

enum class PriroVanType(){
    SHOP_1,
    SHOP_2,
    SHOP_3,
    SHOP_4
}
