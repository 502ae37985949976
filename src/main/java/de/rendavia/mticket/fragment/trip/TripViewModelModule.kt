package de.rendavia.mticket.fragment.trip

/** The trip screen's view model, made for one trip. */
interface TripViewModelModule {

    interface TripFragmentViewModelFactory {
        fun create(tripDatabaseId: Long): TripFragmentViewModel
    }
}
