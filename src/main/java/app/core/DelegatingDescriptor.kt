/*
 * Wraps a Visibility, taking its name from it and normalizing by converting the delegate's
 * normalized result back.
 */
package app.core

abstract class DelegatingDescriptor(final override val delegate: Visibility) :
  DescriptorVisibility() {
    final override val name: String
        get() = delegate.name

    final override fun normalize(): DescriptorVisibility {
        return DescriptorVisibilities.toDescriptorVisibility(
          delegate.normalize(),
        )
    }
}
