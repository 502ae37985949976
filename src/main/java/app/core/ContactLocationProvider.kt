/*
 * Searches the device contacts by display name and turns each match into a location entry with a
 * masked photo or a placeholder icon. Each search runs in a ContactSearchTask that reads every
 * cursor row, filters the entries again with matchesQuery, builds a copied Location with its ninth
 * argument set, and collects the entries in a MergingLocationList. The list is posted to results
 * unless the task was cancelled. Without the contacts permission the list stays empty.
 */
package app.core

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract

import androidx.core.content.ContextCompat

import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils

import java.io.InputStream
import java.util.Collections
import java.util.Locale

import app.core.StringConcat

class ContactLocationProvider(context: Context) :
    LocationSearchProvider3(context, 100, 1, false, true) {
    /**
     * Read once when the provider is built, so a later change to the preference does not affect
     * this instance.
     */
    val photosEnabled: Boolean =
        Preferences.instance.getBoolean("LOCATION_SEARCH_CONTACT_WITH_PHOTO", false)
    val contacts = ContactsRepository(context)
    val emojiMask: Drawable? = ContextCompat.getDrawable(context, R.drawable.haf_emoji_mask)

    override fun createTask(): LocationSearchTask {
        return ContactSearchTask()
    }

    inner class ContactSearchTask : LocationSearchTask() {
        override fun search(input: String?, positioning: GeoPositioning?) {
            setLoading(true)
            val res: MutableList<ContactEntry> = ArrayList()
            val list: List<ContactEntry> =
                if (!AppUtils.hasPermission(contacts.contactsAccess.context, Manifest.permission.READ_CONTACTS)) {
                    Collections.unmodifiableList(res)
                } else {
                    // A null input queries all contacts; otherwise input "ann" becomes the pattern
                    // %ann%, which matches the text anywhere in display_name.
                    val cursor: Cursor? = if (input == null) {
                        contacts.query(null)
                    } else {
                        contacts.query(
                            "display_name like ?",
                            StringConcat.concat("%", input, "%")
                        )
                    }
                    if (cursor != null) {
                        // moveToFirst returns false on an empty cursor, so the loop body is
                        // skipped.
                        var hasNext = cursor.moveToFirst()
                        while (hasNext) {
                            // Rows for which readContact returns null are dropped.
                            val next: ContactEntry? = contacts.readContact(cursor, false, false)
                            if (next != null) {
                                res.add(next)
                            }
                            hasNext = cursor.moveToNext()
                        }
                        cursor.close()
                    }
                    Collections.unmodifiableList(res)
                }
            val finalRes = MergingLocationList()
            for (item in list) {
                // Each entry is checked again against the lower-cased input; a null input lets
                // every entry through.
                if (input != null && !LocationSearchProvider3.matchesQuery(input.lowercase(Locale.getDefault()), item.name)) {
                    continue
                }
                val id: Long = item.id
                // The display name is looked up again by id, and entries with a null or empty name
                // are skipped.
                var contactName: String? = contacts.getDisplayName(id)
                if (contactName == null || contactName.isEmpty()) {
                    continue
                }
                // Each run of line breaks becomes a comma and a space, so "Main St\nTown" becomes
                // "Main St, Town".
                contactName = contactName.replace("[\\n\\r]+".toRegex(), ", ")
                val baseLocation = Location(contactName, 2)
                // Copies baseLocation with only the ninth argument set to true and the last argument
                // set to null.
                val contactLocation = Location(
                    baseLocation.name,
                    baseLocation.type,
                    baseLocation.geoPoint,
                    baseLocation.altitude,
                    baseLocation.stationNumber,
                    baseLocation.provider,
                    baseLocation.distance,
                    baseLocation.remoteId,
                    true,
                    baseLocation.icon,
                    baseLocation.iconResource,
                    baseLocation.productMask,
                    baseLocation.wasCurrentPosition,
                    baseLocation.accuracyInMeters,
                    baseLocation.infotexts,
                    baseLocation.interAppUrl,
                    baseLocation.websiteURL,
                    baseLocation.dataGrids,
                    baseLocation.messages,
                    baseLocation.mainMast,
                    baseLocation.isMapSelectable,
                    baseLocation.tariff,
                    baseLocation.extCont,
                    baseLocation.description,
                    baseLocation.contentStyle,
                    baseLocation.mapDisplayMode,
                    baseLocation.mapMarkerContentStyleTemplateId,
                    baseLocation.isFavorable,
                    baseLocation.hasDetails,
                    baseLocation.products,
                    baseLocation.childLocations,
                    baseLocation.floorInfo,
                    null
                )
                // A photo is loaded only when the preference is on and the mask drawable exists;
                // if the contact has no photo or it cannot be decoded, the placeholder is used
                // instead.
                val drawable = if (photosEnabled && emojiMask != null) {
                    val contactPhotoUri: Uri = ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI, id
                    )
                    val contactPhotoInput: InputStream? =
                        ContactsContract.Contacts.openContactPhotoInputStream(
                            contacts.context.contentResolver,
                            contactPhotoUri
                        )
                    val contactPhotoBitmap: Bitmap? = if (contactPhotoInput == null) null else
                        contactPhotoInput.use { BitmapFactory.decodeStream(it) }
                    if (contactPhotoBitmap == null) {
                        ContextCompat.getDrawable(context, R.drawable.haf_emoji_placeholder)
                    } else {
                        BitmapDrawable(
                            Resources.getSystem(),
                            GraphicUtils.mask(contactPhotoBitmap, emojiMask)
                        )
                    }
                } else {
                    ContextCompat.getDrawable(context, R.drawable.haf_emoji_placeholder)
                }
                val entry = LocationEntry(
                    item.name,
                    contactName,
                    drawable,
                    contactLocation,
                    LocationEntry.Source.CONTACTS,
                    -1
                )
                finalRes.add(entry)
                // With a non-empty input the loop stops at four entries; a null or empty input
                // keeps all contacts.
                if (!input.isNullOrEmpty() && finalRes.size == 4) {
                    break
                }
            }
            // Loading is cleared even for a cancelled task, but only a task that was not cancelled
            // hands its list to results.
            setLoading(false)
            if (!isCancelled) {
                results.postValue(finalRes)
            }
        }
    }

}
