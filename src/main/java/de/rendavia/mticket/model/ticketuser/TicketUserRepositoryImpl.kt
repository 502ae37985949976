/*
 * Keeps ticket users in two places: the DAO holds each user's data map as JSON plus a flag telling
 * whether an avatar exists, and the avatar bitmap sits as a PNG named after the user id in an
 * avatars folder under fileDir. toEntity and toModel convert between the two forms, and toModel
 * reads the PNG back only when the flag is set. Writes go to the DAO first, then to disk. Deletes
 * also remove the user's favorites and avatar file. Each file helper first creates the avatars
 * folder if it is missing.
 */
package de.rendavia.mticket.model.ticketuser

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.gson.reflect.TypeToken

import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.LogCat

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class TicketUserRepositoryImpl @Inject constructor(private val fileDir: File,
                               private val ticketUserDao: TicketUserDao,
                               private val favoriteRepository: FavoriteRepository) : TicketUserRepository {
    
    /**
     * Ends with a separator so file names can be appended directly.
     */
    private val avatarPath = "avatars${File.separator}"
    /**
     * Gson needs the full generic type to build a HashMap<String, String> rather than a raw map.
     */
    private val hashMapTypeToken = object : TypeToken<HashMap<String, String>>() {}.type
    private val classTag = "TicketUserRepositoryImpl"

    
    private fun deleteImageFromStorage(id: Long) {
        folderGuard()

        val fileList = File(avatarDirectory).list()
        // Listing first means a missing file is skipped quietly; user 7 maps to Avatar7.png.
        if (fileList != null && fileList.contains("Avatar$id.png")) {
            File("$avatarDirectory" + "Avatar$id.png").delete()
        }
    }

    private fun folderGuard() {
        val folder = File(avatarDirectory)
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    /**
     * Rebuilt on each access, so a folder path like /files becomes /files/avatars/.
     */
    private val avatarDirectory: String
        get() = "${fileDir.absolutePath}${File.separator}$avatarPath"

    private fun loadBitmapFromStorage(userId: Long): Bitmap? {
        folderGuard()

        return try {
            FileInputStream("$avatarDirectory" + "Avatar$userId.png").use { fis ->
                BitmapFactory.decodeStream(fis)
            }
        } catch (e: FileNotFoundException) { //may happen, when folder is empty
            LogCat.stackTrace(classTag, e)
            null
        }
    }

    private fun saveBitmapToStorage(userId: Long, storeBitmap: Bitmap?): Boolean {
        folderGuard()

        // A null icon writes nothing and returns false, though the folder is still created.
        if (storeBitmap == null) return false

        return try {
            FileOutputStream("$avatarDirectory" + "Avatar$userId.png").use { out ->
                storeBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            return true
        } catch (e: Throwable) {
            LogCat.stackTrace(classTag, e)
            false
        }
    }

    private fun TicketUser.toEntity(): TicketUserEntity {
        // hasIcon only records whether a bitmap is in memory; the bitmap itself is written by
        // insertOrUpdate.
        return TicketUserEntity(id, GsonUtils.getGson().toJson(data), decodedIcon != null)
    }

    internal fun TicketUserEntity.toModel(): TicketUser {

        // A JSON null gives null from Gson, which is replaced by an empty map.
        return TicketUser(id, GsonUtils.getGson().fromJson<Map<String, String>>(data, hashMapTypeToken)
                ?: emptyMap(),
                if (hasIcon) loadBitmapFromStorage(id) else null
        )
    }

    override suspend fun delete(user: TicketUser) {
        ticketUserDao.delete(user.id)
        // Favorites that point at this user id are removed along with the row and the avatar file.
        favoriteRepository.deleteFavoriteWithTicketUserId(user.id)
        deleteImageFromStorage(user.id)
    }

    override suspend fun get(id: Long): TicketUser? = ticketUserDao[id]?.toModel()

    override fun getAll(): Flow<List<TicketUser>> {
        val ticketUserEntitiesFlow = ticketUserDao.getAll()
        // Every emission from the DAO runs toModel on each row again, so avatars are decoded from
        // disk on each update.
        return ticketUserEntitiesFlow.map { matchedTicketUserEntities ->
            matchedTicketUserEntities.map { ticketUserEntity -> ticketUserEntity.toModel() }
        }
    }

    override suspend fun getByData(data: HashMap<String, String>): TicketUser? {
        val json = GsonUtils.getGson().toJson(data)
        // strip the enclosing braces of the JSON object
        val trimmedJson = json.substring(1, json.length - 1)
        // For example, {"a":"b"} is passed as "a":"b".
        return ticketUserDao.getByData(trimmedJson)?.toModel()
    }

    override suspend fun insertOrUpdate(user: TicketUser) {
        val userId = ticketUserDao.upsert(user.toEntity())

        // The PNG is named after the id that upsert returns, not user.id; the save result is
        // ignored.
        saveBitmapToStorage(userId, user.decodedIcon)
    }
}
