package de.rendavia.mticket.buyticket.favorite

import androidx.recyclerview.widget.DiffUtil
import de.rendavia.mticket.model.product.BaseFavorite

/** Favorites are the same row when their ids match, and unchanged when name and summary match too. */
class BaseFavoriteDiffCallback : DiffUtil.ItemCallback<BaseFavorite>() {
    override fun areItemsTheSame(oldItem: BaseFavorite, newItem: BaseFavorite): Boolean =
        oldItem.favoriteId == newItem.favoriteId

    override fun areContentsTheSame(oldItem: BaseFavorite, newItem: BaseFavorite): Boolean =
        oldItem.favoriteName == newItem.favoriteName &&
            oldItem.favoriteJsonFieldSummary == newItem.favoriteJsonFieldSummary
}
