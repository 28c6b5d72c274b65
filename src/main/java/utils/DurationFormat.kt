package utils

/**
 * A travel time in whole minutes as the shipping info's directions label shows it: "25 min", or from an hour on
 * "1 tim 5 min".
 */
fun formatDuration(minutes: Int): String =
    if (minutes < 60) "$minutes min" else "${minutes / 60} tim ${minutes % 60} min"
