package app.core

/** The main activity, which asks for the camera before the departure QR scan, under the name the QR entry uses. */
typealias ContextActivity = BaseNavigationActivity
