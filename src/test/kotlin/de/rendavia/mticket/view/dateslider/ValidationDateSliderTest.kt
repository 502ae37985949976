package de.rendavia.mticket.view.dateslider

import de.rendavia.mobileservice.core.model.ContentDto
import de.rendavia.mticket.model.manifest.Semester
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The validity start window of a ticket's date field. */
@RunWith(RobolectricTestRunner::class)
class ValidationDateSliderTest {

    /** A break ticket bought in the break before the next semester starts today, and today is inside its window. */
    @Test
    fun breakTicketCanStartTodayBeforeTheSemester() {
        val now = GregorianCalendar(2026, Calendar.MARCH, 10, 10, 0).timeInMillis
        val semester = Semester(1, 0, "SoSe", GregorianCalendar(2026, Calendar.APRIL, 1).timeInMillis / 1000,
            GregorianCalendar(2026, Calendar.SEPTEMBER, 30, 23, 59, 59).timeInMillis / 1000)
        val slider = ValidationDateSlider.newUninitedSlider(now, ContentDto(interval = "semester", daysInFuture = 60,
            semesterTicket = true, semesterTicketInBreak = true), true)
        slider.setSemesterList(listOf(semester))
        slider.init()

        assertEquals(GregorianCalendar(2026, Calendar.MARCH, 10).time, slider.initialTime!!.time)
        assertEquals(0, slider.cmpValidtity(slider.initialTime))
    }
}
