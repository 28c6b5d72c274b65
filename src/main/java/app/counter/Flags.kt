package app.counter

// Intentionally does nothing with the flag.
fun apply(debug: Boolean) {
}
