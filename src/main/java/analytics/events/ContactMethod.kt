/*
 * Maps each way a user can make contact to its lowercase analytics token.
 */
package analytics.events

enum class ContactMethod(val value: String) {
    MANUAL("manual"),
    PHONE_NR_TAP("phone_nr_tap"),
    PDF_OPEN("pdf_open"),
    FACEBOOK_LINK("facebook_link"),
    INSTAGRAM_LINK("instagram_link"),
    EMAIL("email"),
}
