package app.core

import android.os.Looper
import de.talnolor.data.MyCalendar
import hci.HciStubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** B23: the events list of a day holds the events running that day, each at its stop and time (journey planner's EventLocGeoPos). */
    @Test
    fun eventsOfADayComeWithTheirStopAndTime() {
        val server = HciStubServer.start()
        try {
            ConfigInitializer.instance.set("HCI_URL", server.url())
            val model = EventViewModel()
            model.setDate(context, MyCalendar(ZonedDateTime.of(2026, 10, 20, 12, 0, 0, 0, ZoneId.systemDefault())))
            val end = System.currentTimeMillis() + 5000
            while (model.loading.value != false && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val events = model.eventResult.value!!.events
            assertEquals(listOf("Freimarkt"), events.map { it.name })
            assertEquals("Bremen Hauptbahnhof", events[0].location.name)
            assertEquals("20261020 11:00", events[0].dateTime.format("yyyyMMdd HH:mm"))
        } finally {
            ConfigInitializer.instance.set("HCI_URL", null)
            server.stop()
        }
    }
}
