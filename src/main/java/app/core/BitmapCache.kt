package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Bitmaps stored as PNG files under the app's files dir ("bitmaps/<id>.png"), by a numeric id
 * that put returns.
 */
open class BitmapCache(context: Context) {
    private val dir = File(context.filesDir, "bitmaps")

    fun put(bitmap: Bitmap): Int {
        dir.mkdirs()
        var id = (System.currentTimeMillis() and 0x7fffffff).toInt()
        while (File(dir, "$id.png").exists()) id++
        File(dir, "$id.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return id
    }

    fun get(id: Int): Bitmap? = File(dir, "$id.png").takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }

    fun getBitmap(id: Int): Bitmap? = get(id)

    fun remove(id: Int) {
        File(dir, "$id.png").delete()
    }
}
