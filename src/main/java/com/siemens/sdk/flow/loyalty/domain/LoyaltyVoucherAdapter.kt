/*
 * Binds vouchers to list rows through ListAdapter, which diffs each submitted list first by
 * voucher id and then by equality. Each row takes its labels from the type attached to the voucher
 * and computes the sponsor distance from the user location given at construction. That same
 * distance text goes to the click callback, so the receiver need not compute it again.
 */
package com.siemens.sdk.flow.loyalty.domain

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.databinding.LoyaltyVoucherListItem2Binding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.utils.Utils

/**
 * Voucher rows: type name, description, code, status and the distance to the sponsor when the
 * user's location is known. A tap hands the voucher, its type and that distance on.
 */
class LoyaltyVoucherAdapter(
    val context: Context,
    private val userLocation: Location?,
    private val onClick: (LoyaltyVoucher, LoyaltyVoucherType, String) -> Unit
) : ListAdapter<LoyaltyVoucher, LoyaltyVoucherAdapter.VoucherViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LoyaltyVoucher>() {
            override fun areItemsTheSame(oldItem: LoyaltyVoucher, newItem: LoyaltyVoucher) = oldItem.id == newItem.id
            // Data class equality covers only the constructor fields, so a change only to the
            // attached type does not rebind the row.
            override fun areContentsTheSame(oldItem: LoyaltyVoucher, newItem: LoyaltyVoucher) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VoucherViewHolder(LoyaltyVoucherListItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) = holder.bind(getItem(position))

    inner class VoucherViewHolder(private val binding: LoyaltyVoucherListItem2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(voucher: LoyaltyVoucher) {
            val utils = Utils.getInstance()
            val type = voucher.type
            binding.loyVoucherCampaignName.text = type?.let { utils.getLabel(it.name) }
            binding.loyVoucherDescription.text = type?.let { utils.getLabel(it.description) }
            binding.loyVoucherCode.text = voucher.voucherCode
            // The enum constant's name is shown as is, e.g. "READY".
            binding.loyVoucherStatus.text = voucher.getStatus(context).name
            val distance = sponsorDistance(type)
            binding.loyVoucherDistance.text = distance
            // Empty text from sponsorDistance means no distance is known, so the view is removed
            // instead of showing a blank line.
            binding.loyVoucherDistance.visibility = if (distance.isEmpty()) View.GONE else View.VISIBLE
            // Rows whose voucher has no type ignore taps, since the callback needs a non-null
            // type.
            binding.root.setOnClickListener { if (type != null) onClick(voucher, type, distance) }
        }
    }

    private fun sponsorDistance(type: LoyaltyVoucherType?): String {
        // Returns empty text when the type, its coordinates or the user location is missing, or
        // when the text does not split into exactly two parts.
        val parts = type?.sponsorLatlng?.split(",") ?: return ""
        if (userLocation == null || parts.size != 2) return ""
        val result = FloatArray(1)
        Location.distanceBetween(userLocation.latitude, userLocation.longitude, parts[0].toDouble(), parts[1].toDouble(), result)
        // Below 1000 m shows whole metres, e.g. 742.6 → "742 m"; otherwise kilometres to one
        // decimal in the default locale, e.g. 2345 → "2.3 km".
        return if (result[0] < 1000) "${result[0].toInt()} m" else String.format("%.1f km", result[0] / 1000)
    }
}
