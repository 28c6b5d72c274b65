package app.scanning

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An [Executor] wrapper whose enqueued and future tasks can be cancelled with [shutdown].
 *
 * @param executor The executor on which to run the tasks.
 */
internal class GuardedExecutor(private val executor: java.util.concurrent.Executor) : java.util.concurrent.Executor {
    private val isShutdown = AtomicBoolean()

    /** Runs [command] unless this executor has been shut down. */
    private fun runIfNotShutdown(command: Runnable) {
        if (isShutdown.get()) {
            return
        }
        command.run()
    }

    override fun execute(command: Runnable) {
        // Checked here so nothing is queued after shutdown.
        if (isShutdown.get()) {
            return
        }
        // Checked again when the task runs, so tasks queued before shutdown become no-ops. A task
        // already running is not interrupted.
        executor.execute { runIfNotShutdown(command) }
    }

    /** Causes all enqueued tasks to become no-ops. */
    fun shutdown() {
        isShutdown.set(true)
    }
}
