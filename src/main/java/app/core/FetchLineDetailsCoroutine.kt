package app.core

import android.content.Context
import de.talnolor.data.Product
import de.talnolor.utils.AppUtils

class FetchLineDetailsCoroutine(
    private val product: Product,
    private val service: LineDetailsTarget,
    private val context: Context
) {
    suspend fun run() {
        // Fetch the line details; a missing line id or a failed request gives null
        val result = product.lineId
            ?.let { LineDetailsFetcher(context).requestLineDetails(it, product.id, true) }
            ?.getOrNull()

        // Show the line info of the result, then update the view's loading state on the UI thread
        val view = (service as LineDetailsViewTarget).view
        if (result != null) {
            // Without info items the list keeps its earlier adapter and click listener.
            result.infoItems?.let { items -> AppUtils.runOnUiThread(Runnable {
                view.infoList.adapter = InfoTextAdapter(
                    view.context,
                    ViewConfigProvider.getInstance(view.context).getConfig("LineInfo"),
                    items
                )
                view.infoList.onItemClickListener = InfoItemClickListener(view.context)
            }) }
        }
        // Runs on every path, so loading ends even when the line id is missing or the fetch fails.
        AppUtils.runOnUiThread(LoadingStateRunnable(view, false))
    }
}
