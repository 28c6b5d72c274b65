package app.checkout3

/** Which address checkout asks for: where home delivery goes, or the customer's contact address for pickup. */
enum class AddressType {
    DELIVERY,
    CONTACT,
}
