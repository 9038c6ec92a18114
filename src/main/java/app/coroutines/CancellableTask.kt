package app.coroutines

import kotlinx.coroutines.Job

/**
 * Class used to posterior cancel the current execution of a coroutine.
 *
 * @property job the job responsible to execute the coroutine.
 */
data class CancellableTask(
    private val job: Job? = null
) {
    /**
     * Does nothing when the task was built without a job, which is the default.
     */
    fun cancel() {
        job?.cancel()
    }

    override fun toString(): String = "CalnovoTask(job=$job)"
}
