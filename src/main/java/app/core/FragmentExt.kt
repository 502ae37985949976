@file:JvmName("FragmentExtKt")

package app.core

/** Shows the activity's navigation banner only while the screen on top supports it. */
fun BaseNavigationActivity.setNavigationActivated(activated: Boolean) {
    navigationBanner?.setNavigationActivated(activated)
}
