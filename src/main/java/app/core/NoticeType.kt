package app.core

/** The kinds of notice the location search shows above its results. */
enum class NoticeType {
    LOCATION_START_SET,
    LOCATION_TARGET_SET,
    CONTACT_PERMISSION,
}
