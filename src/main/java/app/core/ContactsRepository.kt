package app.core

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract

/** Reads the device contacts (needs the READ_CONTACTS permission). */
class ContactsRepository(@JvmField val context: Context) {
    @JvmField
    val contactsAccess = ContextHolder(context)

    /** The contacts' ids and display names, all or those matching [selection] with its [args]. */
    fun query(selection: String?, vararg args: String): Cursor? =
        context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME),
            selection,
            if (args.isEmpty()) null else arrayOf(*args),
            ContactsContract.Contacts.DISPLAY_NAME,
        )

    /**
     * The contact of the cursor's current row, or null when the row has no name (unless
     * [allowNoName]) or, with [needsAddress], no postal address.
     */
    fun readContact(cursor: Cursor, allowNoName: Boolean, needsAddress: Boolean): ContactEntry? {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
        val name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
        if (name.isNullOrEmpty() && !allowNoName) return null
        if (needsAddress && getAddress(id) == null) return null
        return ContactEntry(id, name)
    }

    fun getDisplayName(id: Long): String? =
        context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts.DISPLAY_NAME),
            ContactsContract.Contacts._ID + " = ?",
            arrayOf(id.toString()),
            null,
        )?.use { if (it.moveToFirst()) it.getString(0) else null }

    /** The first postal address of the contact, formatted, or null. */
    fun getAddress(id: Long): String? =
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS),
            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
            arrayOf(id.toString()),
            null,
        )?.use { if (it.moveToFirst()) it.getString(0) else null }
}
