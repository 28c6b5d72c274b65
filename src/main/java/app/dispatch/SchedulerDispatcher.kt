/*
 * Hands each runnable to Scheduling.dispatch with the shared SchedulerConfig.taskContext; t1 marks
 * it non-blocking and u1 blocking.
 */
package app.dispatch

import ep.o_2
import yl.g_2
import zo.i0_2

private object SchedulerDispatcher : i0_2() {

    override fun t1(context: g_2, block: Runnable) {
        Scheduling.dispatch(block, SchedulerConfig.taskContext, blocking = false)
    }

    override fun u1(context: g_2, block: Runnable) {
        Scheduling.dispatch(block, SchedulerConfig.taskContext, blocking = true)
    }

    override fun w1(parallelism: Int): i0_2 {
        o_2.a(parallelism)
        // A request at or above the configured parallelism returns this dispatcher itself.
        if (parallelism >= SchedulerConfig.parallelism) return this
        return super.w1(parallelism)
    }
}
