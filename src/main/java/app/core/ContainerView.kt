package app.core

/**
 * A view of the activity that holds the fragment of one [Container].
 */
interface ContainerView {
    fun getContainerId(): Int

    fun containerId(): Int = getContainerId()

    fun show()

    fun hide()
}
