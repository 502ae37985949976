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
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.EmergencyContacts
import org.robolectric.Robolectric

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

    @Test
    fun emergencyContactsStackListsTheSavedContacts() {
        val context = RuntimeEnvironment.getApplication()
        PrefsStorage.initStorage(context)
        EmergencyContactRepository.instance = null
        val repository = EmergencyContactRepository.getInstance(context)
        repository.executor.execute(repository.InsertTask(arrayOf(EmergencyContact("Dad", "0421 456", TintedIcon(null, 0)))))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = StackNavigatorTest.CONTAINER })
        val view = object : ContainerView {
            override fun getContainerId() = StackNavigatorTest.CONTAINER
            override fun show() {}
            override fun hide() {}
        }
        val navigator = StackNavigator(activity, hashMapOf(Container.MAIN to view), arrayListOf(), listOf(), ContainerBuilder {})
        navigator.navigateTo(EmergencyContacts)

        val screen = await { (navigator.mainContainerFragment as? EmergencyContactsFragment)?.takeIf { it.adapter.itemCount == 1 } }
        assertEquals("Dad", (screen.adapter.contacts[0] as EmergencyContact).name)
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.emergency_contacts_empty).visibility)
        assertEquals(1, screen.requireView().findViewById<RecyclerView>(R.id.emergency_contacts_list).adapter!!.itemCount)
    }
}
