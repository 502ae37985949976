package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import org.robolectric.RuntimeEnvironment
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class EmergencyContactRepositoryTest {
    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun savedContactIsListedWithItsPhotoAndDeletingRemovesRowAndBitmap() {
        val context = RuntimeEnvironment.getApplication()
        PrefsStorage.initStorage(context)
        EmergencyContactRepository.instance = null
        val repository = EmergencyContactRepository.getInstance(context)
        repository.contacts.observeForever { }
        val photo = BitmapDrawable(context.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        repository.executor.execute(repository.InsertTask(arrayOf(EmergencyContact("Mum", "0421 123", TintedIcon(photo, 0)))))

        val saved = await { repository.contacts.value?.singleOrNull() }
        assertEquals("Mum" to "0421 123", saved.name to saved.phoneNumber)
        assertNotNull(repository.imageCache.get(saved.bitmapStorageId))

        repository.executor.execute(repository.DeleteTask(arrayOf(saved)))
        await { repository.contacts.value?.takeIf { it.isEmpty() } }
        assertNull(repository.imageCache.get(saved.bitmapStorageId))
    }
}
