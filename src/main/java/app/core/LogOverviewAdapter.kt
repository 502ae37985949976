/*
 * Builds an expandable tree of request logs. At creation it asks RequestLogger to refresh and
 * observes its list of log file names. Each non-null list launches buildLogTree in the owner's
 * lifecycle scope. buildLogTree reads every file on the IO dispatcher and groups the entries under
 * one node per formatted day, then installs the new root. The view holders bind the text, the
 * click listener and the expand or collapse icon.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.MyCalendar
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogOverviewAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) : TreeAdapterBase() {

    init {
        RequestLogger.instance.refreshLogsList()

        // The observer is tied to lifecycleOwner. Every new list launches its own build, and
        // whichever build finishes last sets the root.
        RequestLogger.instance.requestsList.observe(lifecycleOwner) { value ->
            value?.let {
                lifecycleOwner.lifecycleScope.launch {
                    buildLogTree(it)
                }
            }
        }
    }

    suspend fun buildLogTree(requestLogs: Array<String>) {
        val rootNode = RequestLogNode()

        val logFiles = requestLogs.map { LogFileEntry(it) }.sortedWith(LogEntryComparator())

        for (logFile in logFiles) {
            // Files are read one at a time on the IO dispatcher, in sorted order.
            var logData = withContext(Dispatchers.IO) {
                RequestLogger.instance.readLog(logFile.filename)
            }

            // The prefix makes an entry read like "12:03:45.120 - text". An empty log leaves only
            // the time and a trailing space.
            if (logData != "") {
                logData = "- $logData"
            }

            val calendar = MyCalendar().setTimeInMillis(logFile.timestampMillis)
            val date = StringUtils.getNiceDate(context, calendar, true, DateFormatType.NORMAL)

            // Entries are grouped by the formatted date string, found by a linear search of the
            // root's children. A new day node has type 1, which onCreateViewHolder maps to the day
            // layout, and it starts collapsed.
            val dateNode = rootNode.children.filterIsInstance<RequestLogNode>().firstOrNull { it.data == date } ?: RequestLogNode(
                type = 1,
                data = date
            ).also {
                it.expanded = false
                rootNode.add(it)
            }

            dateNode.add(RequestLogNode(data = "${calendar.format("HH:mm:ss.SSS")} $logData", file = logFile))
        }

        // Only the first day in sorted order opens expanded.
        if (rootNode.children.isNotEmpty()) {
            rootNode.children[0].expanded = true
        }

        setRootNode(rootNode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LogNodeViewHolder(
            LayoutInflater.from(context).inflate(
                if (viewType == 1)
                    R.layout.haf_view_log_day
                else
                    R.layout.haf_view_log_entry, parent, false)
        )
    }

    inner class LogNodeViewHolder(itemView: View) : NodeViewHolder(itemView) {
        override fun bind(node: TreeNode) {
            val tv = itemView as TextView
            val file = (node as? RequestLogNode)?.file
            tv.text = (node as? RequestLogNode)?.data

            // A new listener is built on every bind. It captures the entry's file, which is null
            // for day nodes.
            tv.setOnClickListener(LogNodeClickListener(file, this@LogOverviewAdapter, this@LogNodeViewHolder, tv))

            // Only nodes with children get an expand or collapse icon.
            if (node.children.isNotEmpty()) {
                tv.setCompoundDrawablesWithIntrinsicBounds(
                    if (node.expanded)
                        R.drawable.haf_ic_collapse
                    else
                        R.drawable.haf_ic_expand, 0, 0, 0)
            }
        }
    }

    class RequestLogNode(type: Int = 0, data: String = "", val file: LogFileEntry? = null) : ValueNode<String>(type, data)

    class LogFileEntry(val filename: String) {
        // The part of the file name before the first '_' is the log timestamp
        val timestampMillis: Long =
            filename
                .split('_')
                .getOrNull(0)
                ?.toLong()
                ?: 0L
    }
}
