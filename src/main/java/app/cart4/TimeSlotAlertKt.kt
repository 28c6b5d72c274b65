/*
 * Treats an alert as unavailable when its type is NOT_AVAILABLE or EXPIRED.
 */
package app.cart4

val TimeSlotAlert.isUnavailable: Boolean
    get() = this.type == TimeSlotAlertType.NOT_AVAILABLE || this.type == TimeSlotAlertType.EXPIRED
