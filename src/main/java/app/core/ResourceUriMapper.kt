package app.core

import android.content.res.Resources
import android.net.Uri

class ResourceUriMapper : Transformer {
    override fun apply(value: Any, context: ConverterContext): Uri? {
        // A value that is not a Number throws ClassCastException; a Long ID is narrowed by toInt.
        val resourceId = (value as Number).toInt()
        val androidContext = context.context
        // Check if the resourceId is valid before trying to create a URI to contain it.
        val resourceExists = try {
            androidContext.resources.getResourceEntryName(resourceId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        if (!resourceExists) {
            return null
        }
        return Uri.parse("android.resource://${androidContext.packageName}/${resourceId}")
    }
}
