package haf

/** The web screen under the name the info and feedback entries use: [app.core.WebViewFragment]. */
typealias WebViewScreen = app.core.WebViewFragment
