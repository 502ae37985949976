package app.core

import androidx.lifecycle.ViewModel

/**
 * Missing class, written from its caller ([BookingScreen]): the view model a booking screen shares,
 * through the activity, with the screens of its navigation stack.
 */
class BookingViewModel : ViewModel()
