package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.tariff.ExternalLink

/**
 * Base of the booking screens: hosts the content of [createContent] in a root layout, tells the
 * screen when its content is ready (each resume) and detached, and opens the booking links.
 */
abstract class BaseBookingFragment : ScreenFragment() {

    var rootLayout: ConstraintLayout? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConstraintLayout(requireContext()).apply {
            id = View.generateViewId()
            createContent(inflater, this)?.let { addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        }.also { rootLayout = it }

    /** The screen's content, put into [parent]. */
    abstract fun createContent(inflater: LayoutInflater, parent: ConstraintLayout?): View?

    /** Each time the screen with its content is resumed. */
    protected open fun onContentReady() {}

    /** When the content's view goes. */
    protected open fun onContentDetached() {}

    open fun onRequestPermissionsResult(result: Map<String, Boolean>) {}

    override fun onResume() {
        super.onResume()
        onContentReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onContentDetached()
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        super.onPermissionsResult(result)
        onRequestPermissionsResult(result)
    }

    /** Shows [view] while [visible] is true (else gone), for the lifetime of the screen's view. */
    fun bindVisible(view: View?, visible: LiveData<Boolean>) {
        if (view != null) BindingUtils.bindVisibleOrGone(view, viewLifecycleOwner, visible)
    }

    /** Opens [link]; a booking link (xbook) is searched again with its request through [search]. */
    fun callLink(link: ExternalLink, search: (RequestParams3) -> Unit) {
        val requestParams = link.requestParams
        if (link.type == ContentLinkType.TARIFF_XBOOK && requestParams != null) {
            search(requestParams)
        } else {
            LinkHandler.open(requireActivity(), link, FragmentNavigation.getNavigation(this), null)
        }
    }
}
