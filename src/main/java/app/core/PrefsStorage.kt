/*
 * Gives static access to preference-backed stores built from one shared context holder.
 * initStorage must run first, because every other method casts instance to PrefsStorageImpl and
 * fails while it is null. Plain stores live in preference files prefixed storage_, and encrypted
 * ones in files prefixed haf_enc_storage_.
 */
package app.core

import android.content.Context
import android.util.Log
import java.io.File

object PrefsStorage {
   @JvmField
   var instance: EmptyMarker2? = null

   @JvmStatic
   fun createStore(): BitmapCache {
      return BitmapCache((instance as PrefsStorageImpl).context)
   }

   @JvmStatic
   fun getSecurePrefs(storeName: String): EncryptedPreferenceStore {
      val context = (instance as PrefsStorageImpl).context
      return try {
         EncryptedPreferenceStore(context, storeName)
      } catch (e: Throwable) {
         Log.e(
            "EncryptedSharedPrefMapStorage",
            "SharedPreferences haf_enc_storage_$storeName possibly corrupted - clear data"
         )
         e.printStackTrace()
         context.getSharedPreferences("haf_enc_storage_$storeName", Context.MODE_PRIVATE).edit().clear().apply()
         EncryptedPreferenceStore(context, storeName)
      }
   }

   @JvmStatic
   fun getStoragePrefs(name: String): PreferenceStore {
      val context = (instance as PrefsStorageImpl).context
      // Characters other than letters and digits are not kept in the preferences file name
      val sanitized = StringBuilder(name)
      // For example, the name "a.b-c" becomes the file "storage_a_b_c", so distinct names can map
      // to the same file.
      for (i in 0 until sanitized.length) {
         if (!Character.isLetterOrDigit(sanitized[i])) {
            sanitized.setCharAt(i, '_')
         }
      }
      val fileName = StringBuilder("storage_").append(sanitized.toString()).toString()
      val sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
      return PreferenceStore(sharedPreferences)
   }

   @JvmStatic
   fun getMap(name: String): PreferenceStore = getStoragePrefs(name)

   @JvmStatic
   fun initStorage(context: Context) {
      // Only the first context given is kept, and later calls are ignored.
      if (instance == null) {
         instance = PrefsStorageImpl(context)
      }
   }

   @JvmStatic
   fun clearAll() {
      val context = (instance as PrefsStorageImpl).context
      // Returns without doing anything when the shared_prefs directory cannot be listed.
      for (file in File(context.filesDir.parentFile, "shared_prefs").listFiles() ?: return) {
         val name = file.name
         if (file.isFile && name.startsWith("storage_")) {
            if (name.endsWith(".xml")) {
               // Clears the preferences named by the file name without its extension before the
               // file is deleted.
               context.getSharedPreferences(name.substring(0, name.lastIndexOf('.')), 0).edit().clear().commit()
            }

            // Any storage_ file that cannot be deleted stops the loop with an exception, leaving
            // later files untouched.
            if (!file.delete()) {
               throw RuntimeException("unable to delete file")
            }
         }
      }
   }
}
