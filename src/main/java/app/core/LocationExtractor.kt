/*
 * Maps a type to its constructor's declaration when that declaration is a ClassModel, otherwise
 * null; INSTANCE is shared.
 */
package app.core

public class LocationExtractor : (TypeModel) -> ClassModel? {
    override fun invoke(kotlinType: TypeModel): ClassModel? {
        val descriptor = kotlinType.typeConstructor().declaration() as? ClassModel

        return descriptor
    }


    public companion object {

        @JvmField
        public val INSTANCE: LocationExtractor = LocationExtractor()
    }


}
