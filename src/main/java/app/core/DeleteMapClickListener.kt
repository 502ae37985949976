/*
 * Dialog button handler that deletes the map's file, then passes its id to the owner's deletion
 * listener if one is set.
 */
package app.core

import android.content.DialogInterface
import de.talnolor.data.maps.NetworkMap

class DeleteMapClickListener(val map: NetworkMap, val owner: NetworkMapListScreen) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
      map.deleteFile()
      owner.mapDeletedListener?.onMapDeleted(map.id)
    }
}
