package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import de.talnolor.data.MapGeometry

/** The geometries of a live list (e.g. the view model's service areas): the difference to the last list is shown or hidden. */
class LiveDataGeometrySource(private val geometries: LiveData<List<MapGeometry>>) : MapGeometrySource<MapGeometry> {
    private val shown = LinkedHashSet<MapGeometry>()

    override fun bind(context: Context, owner: LifecycleOwner, show: (MapGeometry) -> Unit, hide: (MapGeometry) -> Unit) {
        geometries.observe(owner) { list ->
            val next = LinkedHashSet(list.orEmpty())
            for (gone in shown.filter { it !in next }) {
                shown.remove(gone)
                hide(gone)
            }
            for (added in next.filter { it !in shown }) {
                shown.add(added)
                show(added)
            }
        }
    }
}
