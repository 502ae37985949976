package de.talnolor.utils

import android.graphics.Rect

/** The client a request tells the journey planner about. */
interface HciInterfaceClient {
    val clientID: String
    val appname: String?
    val useragent: String?
    val clientLayout: String?
    val versionCode: Int
    val bounds: Rect?
}
