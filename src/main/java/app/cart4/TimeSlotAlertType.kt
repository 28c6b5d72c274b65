/*
 * Time slot alert kinds; TimeSlotAlert parcels them by constant name.
 */
package app.cart4

enum class TimeSlotAlertType {
    EXPIRED,
    NOT_AVAILABLE,
    NONE
}
