/*
 * Keeps a shared delegate, set through sFactory, that turns bitmaps into map bitmap descriptors;
 * it must be assigned before fromBitmap is called. The same object also acts as a transformer that
 * hands resource results back unchanged.
 */
package app.core

import android.graphics.Bitmap
import android.os.RemoteException

public object BitmapDescriptorFactoryHolder : BitmapDescriptorTransformer {

    @JvmField
    var sFactory : BitmapDescriptorFactoryDelegate? = null

    @JvmStatic
    fun throwIfOutOfIntRange(
        value: Long,
        name: String
    ) {
        throw IllegalArgumentException("Long value $value of $name doesn't fit into 32-bit integer")
    }

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap?): MapBitmapDescriptor {
        if (bitmap == null) {
            throw NullPointerException("image must not be null")
        }
        return try {
            Checks.checkNotNull(
                BitmapDescriptorFactoryHolder.sFactory,
                "IBitmapDescriptorFactory is not initialized"
            )
            MapBitmapDescriptor(BitmapDescriptorFactoryHolder.sFactory!!.fromBitmap(bitmap))
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun transform(cl: ResourceResult?, km: Options?): ResourceResult? {
        return cl
    }
}
