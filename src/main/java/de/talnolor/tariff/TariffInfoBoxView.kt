/*
 * Inflates a vertical tariff info box layout and fills it from a TariffInfoBoxDefinition, putting
 * the name in the title and the box's messages in a details list backed by a
 * ConnectionSectionAdapter. Binding runs as a coroutine in the lifecycle scope of the view tree's
 * owner. If no owner is found yet, the definition is parked and replayed from onAttachedToWindow.
 */
package de.talnolor.tariff

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import app.core.CacheManager
import app.core.ConnectionItemClickListener
import app.core.ConnectionSectionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TariffInfoBoxView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0) {
    /**
     * Lookups are lazy, so they run on first access, after init has inflated the layout into this
     * view.
     */
    private val titleView by lazy { findViewById<AppCompatTextView>(R.id.title) }
    private val subtitleView by lazy { findViewById<AppCompatTextView>(R.id.subtitle) }
    private val priceView by lazy { findViewById<AppCompatTextView>(R.id.price) }
    private val validityView by lazy { findViewById<AppCompatTextView>(R.id.validity) }
    private val infoTextView by lazy { findViewById<AppCompatTextView>(R.id.info_text) }
    private val iconView by lazy { findViewById<AppCompatImageView>(R.id.icon) }
    private val button by lazy { findViewById<Button>(R.id.button) }

    private val closeButton by lazy { findViewById<ImageButton>(R.id.close_button) }
    private val footerView by lazy { findViewById<View>(R.id.footer) }
    private val detailsView by lazy { findViewById<CustomListView>(R.id.details) }

    // Kept until the view is attached and a lifecycle owner can be found
    private var pendingTariffInfoBox: TariffInfoBoxDefinition? = null

    init {
        orientation = VERTICAL
        // Inflating with this as root adds the layout's children to this view, and every lazy
        // findViewById above depends on that.
        LayoutInflater.from(context).inflate(R.layout.haf_view_tariff_info_box, this)
    }

    private fun bindMessageList(listView: CustomListView, groupKey: String?, tariffInfoBox: TariffInfoBoxDefinition) {
        val provider = CacheManager.getInstance(listView.context)
        listView.setAdapter(ConnectionSectionAdapter(listView.context, provider.getEntry(groupKey), tariffInfoBox))
        listView.setOnItemClickListener(ConnectionItemClickListener(listView.context))
        // Hides the list when the adapter has no rows, so an adapter count of 0 gives GONE and the
        // empty details area takes no space.
        listView.visibility = if (listView.adapter.getCount() > 0) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val pending = pendingTariffInfoBox
        // Cleared before the replay, so if setTariffInfoBox still finds no owner it stores the box
        // again instead of leaving a stale one.
        pendingTariffInfoBox = null
        pending?.let { setTariffInfoBox(it) }
    }

    fun setTariffInfoBox(tariffInfoBox: TariffInfoBoxDefinition) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.run {
            launch {
                showTariffInfoBox(tariffInfoBox)
            }
        } ?: run {
            // A later call before attachment overwrites this field, so only the last box set is
            // shown.
            pendingTariffInfoBox = tariffInfoBox
        }
    }

    // Views are updated on the main thread
    private suspend fun showTariffInfoBox(tariffInfoBox: TariffInfoBoxDefinition) =
        withContext(Dispatchers.Main.immediate) {
            titleView.text = tariffInfoBox.name
            bindMessageList(detailsView, tariffInfoBox.messageGroupKey, tariffInfoBox)
        }
}
