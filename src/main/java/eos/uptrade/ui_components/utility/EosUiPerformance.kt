/*
 * Logs how long consecutive tasks take under the given tag. beforeExecute marks a start. Each
 * afterExecute logs and records the time since the last mark, then sets a new mark. finished sums
 * the recorded times and compares the total with the time since construction.
 */
package eos.uptrade.ui_components.utility

import android.util.Log

class EosUiPerformance(className: String) {
	val startTime: Long = System.currentTimeMillis()
	var timestamp : Long = 0
	var tag : String = className
	var list : ArrayList<Long> = arrayListOf()

	fun afterExecute(task: String){
		val milliseconds = System.currentTimeMillis() - timestamp
		list.add(milliseconds)

		Log.i(tag, "$milliseconds \t\tMillis for Task: $task")
		// Re-marking here lets back-to-back tasks be timed without a separate beforeExecute
		// between them.
		beforeExecute()
	}

	fun beforeExecute(){
		timestamp = System.currentTimeMillis()
	}

	fun finished(taskNameTag : String) {
		var totalTime: Long = 0

		list.forEach {
			totalTime += it
		}
		// Includes untimed gaps between tasks, so it can exceed totalTime.
		val overall = System.currentTimeMillis() - startTime
		Log.i(tag,"$taskNameTag took $totalTime Millis Total. During a period of: $overall Millis")
		Log.i(tag,"-------------------------------------------------------------")
	}
}
