/*
 * Checks the order in which StartupTaskRunner runs its tasks: queued tasks by priority (consent,
 * tutorial, server info, then normal), a task's child right after it, then the taskList entries,
 * and a throwing task stops neither the others nor the finish callback. Step records its name
 * under a lock on the shared list and can throw after recording. runAll is launched in
 * GlobalScope, and awaitCompletion is awaited inside runBlocking so the assertions run only after
 * all tasks are done.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupTaskRunnerTest {

    @Test
    fun queuedTasksRunByPriorityThenTheListAndOneFailureStopsNothing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ran = ArrayList<String>()
        var finished = false
        val runner = StartupTaskRunner(activity, object : StartupListener {
            override fun onStartupFinished() { finished = true }
        })

        class Step(val name: String, priority: TaskPriority, val fails: Boolean = false) : ActivityTask(priority) {
            override suspend fun execute(activity: AppCompatActivity) {
                // Locked because the steps may run on threads other than the test's.
                synchronized(ran) { ran.add(name) }
                // Throws only after recording, so the list still shows that the failing step ran.
                if (fails) throw IllegalStateException(name)
            }
        }
        // offered in the start's order; the consent comes first, the tutorial second
        runner.pendingTasks.offer(Step("setup", TaskPriority.NORMAL, fails = true))
        runner.pendingTasks.offer(Step("consent", TaskPriority.OPT_IN))
        // The child added to the tutorial step is expected to run directly after its parent.
        runner.pendingTasks.offer(Step("tutorial", TaskPriority.TUTORIAL).apply { addTask(Step("tutorial-child", TaskPriority.NORMAL)) })
        runner.pendingTasks.offer(Step("server-info", TaskPriority.SERVER_INFO_REQUEST))
        // Goes to taskList rather than pendingTasks and is expected to run after every queued
        // task.
        runner.taskList.add(Step("cleanup", TaskPriority.NORMAL))

        runBlocking {
            val job = GlobalScope.launch { runner.runAll() }
            runner.awaitCompletion(job)
        }
        // setup threw, yet cleanup still ran and the finish callback was still called.
        assertEquals(listOf("consent", "tutorial", "tutorial-child", "server-info", "setup", "cleanup"), ran)
        assertTrue(finished)
    }
}
