package menu

/**
 * The entries of the profile menu; each menu row says which one it opens.
 */
enum class ProfileMenuType {
    MY_INFO,
    MY_MONEY,
    MEMBER_CARD,
    ORDER_HISTORY,
    SHOPPING_LIST_MENU_ITEM,
    POINTS_SHOP,
    SUS_DECLARATION,
    CUSTOMER_SERVICE,
    FAQ,
    APP_FEEDBACK,
    SETTINGS,
}
