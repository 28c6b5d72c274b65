package tracing

import logging.Logger

/**
 * A named section of work whose steps are logged, when [enabled], with the time since [begin].
 */
class TraceSection(private val name: String, private val enabled: Boolean) {

    private var label: String = ""
    private var startNanos: Long = 0

    fun begin(label: String) {
        this.label = label
        startNanos = System.nanoTime()
        if (enabled) Logger.d("%s.%s: begin", name, label)
    }

    fun mark(message: String, vararg args: Any?) {
        if (enabled) Logger.d("%s.%s: %s (%d ms)", name, label, message.format(*args), elapsedMillis())
    }

    fun event(message: String) {
        if (enabled) Logger.d("%s.%s: %s (%d ms)", name, label, message, elapsedMillis())
    }

    fun end() {
        if (enabled) Logger.d("%s.%s: end (%d ms)", name, label, elapsedMillis())
    }

    private fun elapsedMillis() = (System.nanoTime() - startNanos) / 1_000_000

    companion object
}

/** A trace section for [name]; it logs only when [enabled]. */
fun TraceSection.Companion.create(name: String, enabled: Boolean): TraceSection = TraceSection(name, enabled)
