/*
 * Presents an ActionInfo as a removable entry with a bold title in a location list, built on an
 * empty Location. Title, icon and loading flag are MutableLiveData seeded from the action, so
 * callers can change them later. The loading flag also serves as the item's can-save data.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.Location

class MapActionItem(context: Context, val action: ActionInfo) : LocationItem(context, Location()) {

    val title = MutableLiveData<CharSequence>(action.title)
    val icon = MutableLiveData<Drawable>(ContextCompat.getDrawable(context, action.iconRes))
    @get:JvmName("isLoadingData")
    val isLoading = MutableLiveData(false)

    override fun isLocationItem(): Boolean = true

    override fun getCanSaveData(): LiveData<Boolean> = isLoading

    override fun showsDirection(): Boolean = true

    override val iconData: LiveData<Drawable>
        get() = icon

    /**
     * Every action type except CURRENT_POS can expand.
     */
    override val isExpandable: Boolean
        get() = action.type != ActionInfo.Type.CURRENT_POS

    override val typeface: Typeface = Typeface.DEFAULT_BOLD

    override val titleData: LiveData<CharSequence>
        get() = title

    override fun isRemovable(): Boolean = true
}

/** The list's action items (current position, pick on the map) under the name the location item base uses. */
typealias SpecialLocationItem = MapActionItem
