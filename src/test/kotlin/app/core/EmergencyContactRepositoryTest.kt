/*
 * Robolectric tests for the emergency contacts, in two ways. The first test drives the repository
 * directly: it inserts and deletes through tasks run on its executor, then checks the observed
 * LiveData list and the image cache. The second test goes through the launched app's list and edit
 * screens. Both tests clear the repository and database singletons first, so each builds fresh
 * instances and does not reuse state from an earlier test.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import org.robolectric.RuntimeEnvironment
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.emergencycontact.storage.room.EmergencyContactDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View
import de.talnolor.android.R
import de.talnolor.main.awaitValue
import de.talnolor.main.launch
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.app.menu.navigationactions.EmergencyContacts

@RunWith(RobolectricTestRunner::class)
class EmergencyContactRepositoryTest {
    @Test
    fun savedContactIsListedWithItsPhotoAndDeletingRemovesRowAndBitmap() {
        val context = RuntimeEnvironment.getApplication()
        PrefsStorage.initStorage(context)
        // Clearing both singletons makes getInstance build a new repository and database for this
        // test.
        EmergencyContactRepository.instance = null
        EmergencyContactDatabase.instance = null
        val repository = EmergencyContactRepository.getInstance(context)
        // The empty observer keeps the LiveData active so its value updates and awaitValue can
        // poll it.
        repository.contacts.observeForever { }
        // A 4x4 bitmap is enough to give the contact a photo for the repository to store in its
        // image cache.
        val photo = BitmapDrawable(context.resources, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        repository.executor.execute(repository.InsertTask(arrayOf(EmergencyContact("Mum", "0421 123", TintedIcon(photo, 0)))))

        // singleOrNull gives null for zero or several rows, so polling goes on until exactly one
        // contact is listed.
        val saved = awaitValue { repository.contacts.value?.singleOrNull() }
        assertEquals("Mum" to "0421 123", saved.name to saved.phoneNumber)
        // The saved row's bitmapStorageId is the key under which the photo is found in the cache.
        assertNotNull(repository.imageCache.get(saved.bitmapStorageId))

        repository.executor.execute(repository.DeleteTask(arrayOf(saved)))
        // takeIf keeps waiting until the list is empty, meaning the delete has reached the
        // observed list, before the cache is checked.
        awaitValue { repository.contacts.value?.takeIf { it.isEmpty() } }
        assertNull(repository.imageCache.get(saved.bitmapStorageId))
    }

    /** The helpers stack (not in this flavour's menus) lists the contacts; one added in the edit screen is listed. */
    @Test
    fun contactAddedInTheEditScreenIsListed() {
        EmergencyContactRepository.instance = null
        EmergencyContactDatabase.instance = null
        val app = launch().get()
        app.navigateTo(EmergencyContacts)
        // Navigation replaces the main container fragment asynchronously, so the list screen is
        // awaited rather than read at once.
        val list = awaitValue { app.viewNavigation!!.mainContainerFragment as? EmergencyContactsFragment }
        list.requireView().findViewById<View>(R.id.emergency_contacts_button_add)!!.performClick()

        val edit = awaitValue { app.viewNavigation!!.mainContainerFragment as? EmergencyContactEditFragment }
        // the user types into both fields (as the input method target)
        for ((field, text) in listOf(R.id.emergency_contact_input_name to "Dad", R.id.emergency_contact_input_phonenumber to "0421 456")) {
            // notifyAlways is turned on before the text is set, so the edit screen receives the
            // change.
            edit.requireView().findViewById<ErasableEditText>(field)!!.apply { notifyAlways = true; inputView.setText(text) }
        }
        edit.requireView().findViewById<View>(R.id.emergency_contact_button_save)!!.performClick()

        // After saving, the list screen is shown again. The wait ends only once its adapter holds
        // one item, and by then the empty hint must be gone.
        val shown = awaitValue { (app.viewNavigation!!.mainContainerFragment as? EmergencyContactsFragment)?.takeIf { it.adapter.itemCount == 1 } }
        assertEquals("Dad" to "0421 456", (shown.adapter.contacts[0] as EmergencyContact).let { it.name to it.phoneNumber })
        assertEquals(View.GONE, shown.requireView().findViewById<View>(R.id.emergency_contacts_empty)!!.visibility)
    }
}
