package app.core

/**
 * A screen that gives its menu state through [createEmptyState] and hears permission results
 * through [onPermissionsStateChanged].
 */
open class BaseFragment3 : ScreenFragment() {

    open fun createEmptyState(): ActionMenuState? = null

    override fun getMenuState(): ActionMenuState? = createEmptyState()

    open fun onPermissionsStateChanged(permissions: Map<String, Boolean>) {}

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        super.onPermissionsResult(result)
        onPermissionsStateChanged(result)
    }
}
