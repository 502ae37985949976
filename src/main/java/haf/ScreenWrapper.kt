package haf

/** A screen shown in a container, under the name DefaultStackNavigationAction uses: [app.core.ResultStatus.Shown]. */
typealias ScreenWrapper = app.core.ResultStatus.Shown
