/*
 * Wraps a Runnable as a TimedTask whose run calls taskContext.afterTask even when the block
 * throws.
 */
package app.dispatch

import zo.q0_2

class TimedRunnable(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : TimedTask(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[${q0_2.a(block)}@${q0_2.b(block)}, $submissionTime, $taskContext]"
}
