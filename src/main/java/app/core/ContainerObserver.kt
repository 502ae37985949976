package app.core

import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.spf.service.UsageClientMessage
import app.core.SpfServiceUtils.getTextColorOr

/**
 * Fills the container with the usage's details, one line each; a detail with a description
 * shows it when tapped.
 */
class ContainerObserver(private val container: ViewGroup, private val screen: BaseScreenFragment) : (List<UsageClientMessage>?) -> Unit {
    override fun invoke(details: List<UsageClientMessage>?) {
        container.removeAllViews()
        details?.forEach { detail ->
            val line = TextView(container.context)
            line.text = detail.text
            line.setTextColor(detail.getTextColorOr(line.currentTextColor))
            if (detail.description != null) {
                line.setOnClickListener { screen.showDetail(detail) }
            }
            container.addView(line)
        }
    }
}
