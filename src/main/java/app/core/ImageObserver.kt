package app.core

import android.widget.ImageView
import haf.BookingDetailsViewModel

/**
 * Shows a sales platform image: loaded from its URL, or the drawable resource it names.
 */
class ImageObserver(private val view: ImageView, private val screen: BaseScreenFragment) : (BookingDetailsViewModel.SalesPlatformImage?) -> Unit {
    override fun invoke(image: BookingDetailsViewModel.SalesPlatformImage?) {
        if (image == null) {
            view.setImageDrawable(null)
        } else if (image.isUrl) {
            (view as? de.talnolor.ui.view.OnlineImageView)?.setImageUrl(image.locator)
        } else {
            val context = screen.requireContext()
            view.setImageResource(context.resources.getIdentifier(image.locator, "drawable", context.packageName))
        }
    }
}
