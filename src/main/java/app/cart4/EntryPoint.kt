package app.cart4

/**
 * Indicates where the user got access to a cart
 */
enum class EntryPoint
{
    /**
     * The "Add to cart" option from search list
     */
    SEARCH,

    /**
     * The "Add to cart" option from product list
     */
    BROWSE,

    /**
     * The "Add to cart" option from all long lists
     */
    SHOP_1,

    /**
     * The "Add" button on all small lists
     */
    SHOP_2,

    /**
     * The "+ button on the cart button. This is typically only visible after
     * you have added some product already
     */
    SHOP_3,

    /**
     * The "+ button on the cart medium. This medium is shown mainly
     * when you haven't added any product yet
     */
    SHOP_4,

    /**
     * Products that a users has added to the cart from the related products list
     */
    RELATED,

    /**
     * Products a user has added to the cart from the recently bought product list
     */
    RECENTLY_BOUGHT,

    /**
     * The cart screen, i.e. not just the cart button
     */
    CART,

    /**
     * Products a user added to the cart from the saved shopping lists
     */
    SAVED_CART,

    /**
     * Products a user has added to the cart from the previous order
     */
    PREVIOUS_ORDER,

    /**
     * Operations used internally in the app to replace products
     */
    REPLACE_PRODUCTS
}
