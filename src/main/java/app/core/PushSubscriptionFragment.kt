/*
 * Reads the interval from a view model held by the activity. onCreate fetches that model, and
 * onCreateView, which needs it already set, binds the begin and end buttons to its live data and
 * hands save clicks to a FragmentClickDispatcher with case 1.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton

/**
 * The interval (commuter) alert's setup screen: shows the begin and end of the abo loaded into the
 * activity's [PushEditViewModel] (see [PushSubscriptionEventHandler]) and saves it on the server.
 */
class PushSubscriptionFragment : ScreenFragment() {
    lateinit var subscriptionData: PushEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope makes this the instance that other fragments of the activity share, so
        // the abo loaded there is seen here.
        subscriptionData = ViewModelProvider(requireActivity())[PushEditViewModel::class.java]
        setTitle(R.string.haf_push_interval_setup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.haf_screen_push_interval, container, false)
        val begin = root.findViewById<ComplexButton>(R.id.push_interval_begin)
        // Tied to viewLifecycleOwner so the observers go away with the view.
        subscriptionData.intervalBeginLive.observe(viewLifecycleOwner, SummaryTimeObserver(this, begin))
        val end = root.findViewById<ComplexButton>(R.id.push_interval_end)
        subscriptionData.intervalEndLive.observe(viewLifecycleOwner, SummaryTimeObserver(this, end))
        root.findViewById<View>(R.id.push_interval_save).setOnClickListener(FragmentClickDispatcher(this, 1))
        return root
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_VALUE = 0
    }
}
