package haf

/** The journey planner's error answer as thrown to callers: the app's [app.core.RequestException]. */
typealias HciServiceException = app.core.RequestException
