/*
 * Installs a RecordingTracker as the external tracker of the ExternalUsageTracker singleton, fires
 * Webbug events and screens before consent, with consent and after it is withdrawn, and then
 * checks the exact ordered list that arrived. The tracker is process-wide state, so tearDown
 * clears it after each test.
 */
package de.talnolor.tracking

import android.os.Parcel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebbugTest {
    /**
     * Records each event as its name followed by the parameter map's text, so one list keeps both
     * order and params; for example, "tarifffilter-selected" with type=zone becomes
     * "tarifffilter-selected{type=zone}".
     */
    class RecordingTracker : ExternalTracker {
        val events = ArrayList<String>()
        override fun trackEvent(name: String, params: Map<String, String>) {
            events.add(name + params)
        }
        override fun trackScreen(name: String, params: Map<String, String>) {
            events.add("screen:$name")
        }
        /**
         * The interface requires these Parcelable members; nothing is written.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    @After
    fun tearDown() {
        // Clears the shared tracker so that later tests do not record into this instance.
        ExternalUsageTracker.getInstance().externalTracker = null
    }

    @Test
    fun eventsReachTheTrackerUnderTheirDefinedNamesOnlyWithConsent() {
        val tracker = RecordingTracker()
        ExternalUsageTracker.getInstance().externalTracker = tracker

        Webbug.trackEvent("app-brought-to-front")
        assertEquals(emptyList<String>(), tracker.events) // TRACKING_ENABLED_DEFAULT=false

        Webbug.tryEnableTracking(RuntimeEnvironment.getApplication())
        Webbug.trackEvent("app-brought-to-front")
        // Only the TrackingParam is expected to reach the tracker; the Property is absent from the
        // expected params.
        Webbug.trackEvent("tarifffilter-selected", Webbug.TrackingParam("type", "zone"), Webbug.Property("other", "x"))
        // An undefined event name is expected to be dropped.
        Webbug.trackEvent("not-defined")
        Webbug.trackScreen(null, "tariff-overview")
        Webbug.disableTracking()
        // After disableTracking, nothing more may arrive.
        Webbug.trackEvent("app-brought-to-front")

        assertEquals(listOf("app-start{}", "tarifffilter-selected{type=zone}", "screen:tariff-overview"), tracker.events)
    }
}
