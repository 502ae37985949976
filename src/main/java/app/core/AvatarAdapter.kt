/*
 * Shows the store's avatars as image tiles, one per entry of store.avatars. The choice lives in
 * this adapter's selected field, and a tap changes only that field, not the store.
 */
package app.core

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The avatars of the [AvatarStore] in a grid; a tap selects one, which shows highlighted. */
class AvatarAdapter(private val store: AvatarStore) : RecyclerView.Adapter<AvatarAdapter.AvatarHolder>() {
    /**
     * Reads the store's chosen avatar once, at construction; later changes in the store don't
     * reach it.
     */
    var selected: AvatarPicture? = store.selectedAvatarState.value

    class AvatarHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount() = store.avatars.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AvatarHolder(ImageView(parent.context).apply { setPadding(16, 16, 16, 16) })

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        val avatar = store.avatars[position]
        holder.image.setImageDrawable(avatar.picture)
        holder.image.isSelected = avatar == selected
        // The chosen avatar is fully opaque and all others are half transparent.
        holder.image.alpha = if (avatar == selected) 1f else 0.5f
        holder.image.setOnClickListener {
            selected = avatar
            // Rebinds every row, because both the previously highlighted tile and the new one must
            // change.
            notifyDataSetChanged()
        }
    }
}
