/*
 * Builds a descriptor's label from its formatted name, a " | " separator and the name of its kind.
 */
package app.core

object DescriptorLabelFunction : Function1<Descriptor, String> {
    override fun invoke(descriptor: Descriptor): String {
        return DescriptorNames.instance.format(descriptor) + " | " + DescriptorKinds.kindOf(descriptor).getName()
    }
}
