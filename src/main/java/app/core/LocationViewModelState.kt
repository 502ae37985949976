package app.core

/** Whether the location input over an expandable map is looking a location up. */
enum class LocationViewModelState { IDLE, LOADING }
