/*
 * Treats POIs with equal ids as the same row, and redraws the row only when a constructor field
 * differs.
 */
package com.siemens.sdk.flow.poi.domain

import androidx.recyclerview.widget.DiffUtil
import com.siemens.sdk.flow.poi.data.TrmPoi

object PoiDiffCallback : DiffUtil.ItemCallback<TrmPoi>() {
    override fun areItemsTheSame(oldItem: TrmPoi, newItem: TrmPoi): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TrmPoi, newItem: TrmPoi): Boolean = oldItem == newItem
}
