/*
 * Wraps the location and calendar into a MailRequest and passes it, with the context, to the mail
 * interactor.
 */
package app.core

import android.content.Context
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar

class ForMailReference(private val receiver: MailInteractor) {
    suspend operator fun invoke(context: Context, location: Location, calendar: MyCalendar) {
        receiver.sendMail(context, MailRequest(location, calendar))
    }
}
