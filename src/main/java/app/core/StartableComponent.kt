/*
 * An ItemListener whose companion also exposes a static extension that builds
 * LazyAnnotationDescriptors for an Annotated owner within a JavaResolverContext.
 */
package app.core

/**
 * Calls only [LifecycleCallbacks.onStart], and only when an item is removed.
 */
class StartableComponent : ItemListener {

    override fun onItemAdded(callbacks: LifecycleCallbacks) {
    }

    override fun onItemRemoved(callbacks: LifecycleCallbacks) {
        callbacks.onStart()
    }
    companion object {
        @JvmStatic
        fun JavaResolverContext.wrapAnnotations(
            annotationsOwner: Annotated
        ): LazyAnnotationDescriptors {
            // Always passes false as the third constructor argument.
            return LazyAnnotationDescriptors(this, annotationsOwner, false)
        }
    }
}
