package app.core

import android.widget.Toast
import androidx.lifecycle.Observer
import de.talnolor.utils.Text

/** Shows the favourite page's messages (a duplicate favourite, too many favourites) as a toast. */
internal class MessageEventAction(private val owner: OnboardingFavoritePage) : Observer<Text> {
    override fun onChanged(value: Text) {
        Toast.makeText(owner.context, value.get(owner.context), Toast.LENGTH_SHORT).show()
    }
}
