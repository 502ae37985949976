package de.rendavia.mticket.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** The fee a payment method adds: its amount and the cart's total price with it. */
@Parcelize
class Fee(
    val amount: BigDecimal? = null,
    @SerializedName("total_price") val totalPrice: BigDecimal? = null,
) : Parcelable {
    fun hasTotalPrice(): Boolean = totalPrice != null
}
