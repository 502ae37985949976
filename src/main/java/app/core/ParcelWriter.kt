/*
 * Writes fields into an Android Parcel in a tagged layout: each field opens with an int whose low
 * 16 bits hold the field id and whose high 16 bits hold the payload size. Fixed-size values put 4
 * or 8 straight into that size. Variable-size values are wrapped by beginObjectHeader, which
 * reserves a length slot, and finishObjectHeader, which backfills it once the payload is written.
 * Null reference arguments write nothing, so the field is simply absent.
 */
package app.core

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

object ParcelWriter : ResultCallback4 {
    override fun onResult(classId: ClassId) {
    }

    fun writeByte(parcel: Parcel, i: Int, byte: Byte) {
        // 0x40000 is 4 shifted into the high half, meaning a 4-byte payload; the id is not masked,
        // so it must stay below 0x10000 or it spills into the size bits.
        parcel.writeInt(i or 0x40000)
        parcel.writeInt(byte.toInt())
    }

    fun writeBoolean(parcel: Parcel, i: Int, bool: Boolean) {
        parcel.writeInt(i or 0x40000)
        parcel.writeInt(if (bool) 1 else 0)
    }

    /**
     * Unlike its siblings, this takes the field id first and the parcel last.
     */
    fun writeInt(i: Int, i2: Int, parcel: Parcel) {
        parcel.writeInt(i or 0x40000)
        parcel.writeInt(i2)
    }

    fun writeLong(parcel: Parcel, i: Int, j: Long) {
        // 0x80000 puts a size of 8 in the high half for the long payload.
        parcel.writeInt(i or 0x80000)
        parcel.writeLong(j)
    }

    fun writeFloat(parcel: Parcel, i: Int, f: Float) {
        parcel.writeInt(i or 0x40000)
        parcel.writeFloat(f)
    }

    fun writeFloatObject(parcel: Parcel, i: Int, f: Float?) {
        if (f == null) {
            return
        }
        parcel.writeInt(i or 0x40000)
        parcel.writeFloat(f)
    }

    fun writeByteArray(parcel: Parcel, i: Int, byteArray: ByteArray?) {
        if (byteArray == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        parcel.writeByteArray(byteArray)
        finishObjectHeader(parcel, h)
    }

    fun writeBundle(parcel: Parcel, i: Int, bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        parcel.writeBundle(bundle)
        finishObjectHeader(parcel, h)
    }

    fun writeBinder(parcel: Parcel, i: Int, iBinder: IBinder?) {
        if (iBinder == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        parcel.writeStrongBinder(iBinder)
        finishObjectHeader(parcel, h)
    }

    fun writeString(parcel: Parcel, i: Int, str: String?) {
        if (str == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        parcel.writeString(str)
        finishObjectHeader(parcel, h)
    }

    fun writeIntArray(parcel: Parcel, i: Int, intArray: IntArray?) {
        if (intArray == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        parcel.writeIntArray(intArray)
        finishObjectHeader(parcel, h)
    }

    fun writeIntList(parcel: Parcel, i: Int, arrayList: ArrayList<Int>?) {
        if (arrayList == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        val size = arrayList.size
        parcel.writeInt(size)
        for (i2 in 0..size - 1) {
            parcel.writeInt(arrayList[i2])
        }
        finishObjectHeader(parcel, h)
    }

    fun writeStringArray(parcel: Parcel, i: Int, strArray: Array<String>?) {
        if (strArray == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        parcel.writeStringArray(strArray)
        finishObjectHeader(parcel, h)
    }

    /**
     * i2 is handed on as the writeToParcel flags; the object header brackets whatever the object
     * writes.
     */
    fun writeParcelable(parcel: Parcel, i: Int, parcelable: Parcelable?, i2: Int) {
        if (parcelable == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        parcelable.writeToParcel(parcel, i2)
        finishObjectHeader(parcel, h)
    }

    fun <T : Parcelable> writeParcelableArray(parcel: Parcel, i: Int, parcelableArray: Array<out T?>?, i2: Int) {
        if (parcelableArray == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        val length = parcelableArray.size
        parcel.writeInt(length)
        for (i3 in 0..length - 1) {
            val parcelable = parcelableArray[i3]
            // A null element is written as a single 0 int with no payload.
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                writeParcelableInternal(parcel, parcelable, i2)
            }
        }
        finishObjectHeader(parcel, h)
    }

    fun <T : Parcelable> writeParcelableList(parcel: Parcel, i: Int, list: List<T?>?) {
        if (list == null) {
            return
        }
        val h = beginObjectHeader(parcel, i)
        val size = list.size
        parcel.writeInt(size)
        for (i2 in 0..size - 1) {
            val parcelable = list.get(i2)
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                // List elements are always written with flags 0.
                writeParcelableInternal(parcel, parcelable, 0)
            }
        }
        finishObjectHeader(parcel, h)
    }

    fun <T : Parcelable> writeParcelableInternal(parcel: Parcel, t: T, i: Int) {
        val dataPosition = parcel.dataPosition()
        // This 1 is a placeholder later overwritten with the element's byte length; for example,
        // an element that writes 12 bytes ends up prefixed with 12.
        parcel.writeInt(1)
        val dataPosition2 = parcel.dataPosition()
        t.writeToParcel(parcel, i)
        val dataPosition3 = parcel.dataPosition()
        // Seeks back to overwrite the placeholder, then restores the cursor so later writes append
        // after the element.
        parcel.setDataPosition(dataPosition)
        parcel.writeInt(dataPosition3 - dataPosition2)
        parcel.setDataPosition(dataPosition3)
    }

    fun beginObjectHeader(parcel: Parcel, i: Int): Int {
        // -0x10000 sets all 16 high bits, a size of 0xFFFF meaning the real length follows in the
        // next int, written as 0 until finishObjectHeader fills it.
        parcel.writeInt(i or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    fun finishObjectHeader(parcel: Parcel, i: Int) {
        val dataPosition = parcel.dataPosition()
        // i is the position returned by beginObjectHeader, so i - 4 is the length slot; with the
        // header at 100, the slot at 104 and a payload from 108 to 128, 20 is stored at 104 and
        // the cursor returns to 128.
        parcel.setDataPosition(i - 4)
        parcel.writeInt(dataPosition - i)
        parcel.setDataPosition(dataPosition)
    }
}
