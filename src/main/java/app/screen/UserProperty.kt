/*
 * Describes the user properties known to analytics as a sealed hierarchy, each tagged with the
 * phase from which it is included. Identity entries carry only that phase, while property keys
 * also carry a property name. Every concrete type gives both values as defaults, so a plain
 * constructor call yields the standard values.
 */
package app.screen

sealed class UserProperty {
    /**
     * Defaults across the subclasses run from 1 to 4, for example LoggedIn 1, ShoppingLists 2,
     * TotalPurchases 3 and SavedRecipes 4.
     */
    abstract val includedFromPhase: Int

    sealed class UserIdentity : UserProperty() {
        data class UserId(
            override val includedFromPhase: Int = 1,
        ) : UserIdentity()
    }

    /**
     * Because these are data classes, two instances of one subtype built with default arguments
     * compare equal, so each subtype works as a single key value.
     */
    sealed class PropertyKey : UserProperty() {
        abstract val propertyName: String

        data class LoggedIn(
            override val includedFromPhase: Int = 1,
            override val propertyName: String = "login_status",
        ) : PropertyKey()

        data class Member(
            override val includedFromPhase: Int = 1,
            override val propertyName: String = "member",
        ) : PropertyKey()

        data class CustomerSegment(
            override val includedFromPhase: Int = 1,
            override val propertyName: String = "customer_segment",
        ) : PropertyKey()

        data class CustomerType(
            override val includedFromPhase: Int = 1,
            override val propertyName: String = "customer_type",
        ) : PropertyKey()

        data class TotalPurchases(
            override val includedFromPhase: Int = 3,
            override val propertyName: String = "total_purchases",
        ) : PropertyKey()

        data class ShoppingLists(
            override val includedFromPhase: Int = 2,
            override val propertyName: String = "shopping_lists",
        ) : PropertyKey()

        data class SavedRecipes(
            override val includedFromPhase: Int = 4,
            override val propertyName: String = "saved_recipes",
        ) : PropertyKey()

        data class SeldaVik(
            override val includedFromPhase: Int = 2,
            override val propertyName: String = "saved_carts",
        ) : PropertyKey()

        /**
         * Groups the store and zip code selections so that code can match both with one Selected
         * branch; both default to phase 2.
         */
        sealed class Selected : PropertyKey() {
            data class SelectedStoreId(
                override val includedFromPhase: Int = 2,
                override val propertyName: String = "selected_store_id",
            ) : Selected()

            data class SelectedZipCode(
                override val includedFromPhase: Int = 2,
                override val propertyName: String = "selected_zip_code",
            ) : Selected()
        }

        data class ApiMode(
            override val includedFromPhase: Int = 2,
            override val propertyName: String = "api_mode",
        ) : PropertyKey()
    }
}
