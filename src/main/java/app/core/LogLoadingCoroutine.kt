/*
 * A suspending wrapper that has the adapter build its log tree from the lines.
 */
package app.core

suspend fun loadLogLines(logOverviewAdapter: LogOverviewAdapter, logLines: Array<String>) {
    logOverviewAdapter.buildLogTree(logLines)
}
