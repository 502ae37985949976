/*
 * Turns a list of Payment objects into clickable RecyclerView rows, each drawn by an
 * EosUiListItemPayment view. The ListAdapter compares lists with BasePaymentDiffCallback.
 * onCreateViewHolder builds every row through AvailablePaymentItemViewHolder.from, and
 * onBindViewHolder hands the item at that position to bind. bind fills in the texts and a
 * placeholder logo, then replaces the logo either from a resource stream looked up by key or from
 * the payment's logo URL. A row can be clicked only when FeatureChecker reports status 0 and the
 * payment is selectable.
 */
package de.rendavia.mticket.buyticket.payment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.rendavia.mticket.FeatureChecker
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.model.payment.Payment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItemPayment
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import java.io.IOException
import java.io.InputStream

class AvailablePaymentListAdapter(private val onClick: (Payment) -> Unit) :
  ListAdapter<Payment, RecyclerView.ViewHolder>(BasePaymentDiffCallback()) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever creates AvailablePaymentItemViewHolder,
    // whatever the viewType.
    val itemHolder = holder as AvailablePaymentItemViewHolder
    val item: Payment = getItem(position)
    itemHolder.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return AvailablePaymentItemViewHolder.from(parent, onClick)
  }

  class AvailablePaymentItemViewHolder(
    private val view: EosUiListItemPayment,
    private val onClick: (Payment) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    //region ViewHolder Methods
    fun bind(item: Payment) {
      payment = item

      // A positive status replaces the subtitle with its message, and any nonzero status disables
      // the row further down; a negative status disables it but keeps the hint text.
      val status = FeatureChecker.isAvailable(itemView.context, payment.neededFeatures)

      view.headlineText = payment.name
      view.subtitleText = payment.hintText
      if (status.status > 0) {
        // override subtitle text with status text
        view.subtitleText = view.getContext().getString(status.messageId)
      }

      // The placeholder is set before any loading starts, so a recycled row never keeps the
      // previous payment's logo while the new one loads or when no logo can be found.
      view.paymentImageDrawable =
        ResourcesCompat.getDrawable(
          view.getContext().getResources(),
          R.drawable.eos_ms_payment_logo_unknown,
          view.getContext().getTheme()
        )
      val ident: String? = payment.logoResourceIdentifier
      if (ident != null) {
        TickeosLibraryInternal.asyncOpenResourceByKey(
          view.getContext(),
          this,
          ident
        ) { ident1: String?, stream: InputStream? ->
          if (stream != null) {
            loadImageFromStream(ident1, stream)
          } else {
            loadImage(payment.logoUrl, view)
          }
        }
      } else {
        loadImage(payment.logoUrl, view)
      }
      // Example: a selectable payment whose status is 1 is still disabled, and it gets no new
      // click listener. The enabled branch installs a listener that passes this bind call's item
      // to onClick.
      if (status.status != 0 || !payment.isSelectable) {
        view.setEnabled(false)
      } else {
        view.setEnabled(true)
        view.setOnClickListener(View.OnClickListener { v: View? ->
          onClick.invoke(item)
        })
      }
    }
    //endregion

    //region Helper Methods
    private fun loadImageFromStream(ident: String?, stream: InputStream) {
      LogCat.v(TAG, "loadImageFromStream ident=" + ident + " stream=" + stream)

      // Using the default density with null Resources makes the drawable take the stream's pixels
      // at baseline density instead of a density inferred from a resource folder.
      val tv = TypedValue()
      tv.density = TypedValue.DENSITY_DEFAULT
      val drawable: Drawable? = Drawable.createFromResourceStream(null, tv, stream, null)
      LogCat.v(
        TAG,
        "drawable.getIntrinsicHeight()=" + drawable!!.getIntrinsicHeight()
      )
      view.paymentImageDrawable = drawable
      // This method closes the stream after decoding it; a failure to close is only logged.
      try {
        stream.close()
      } catch (e: IOException) {
        LogCat.e(TAG, "IOException: " + e.message)
      }
    }

    private fun loadImage(url: String?, payment: EosUiListItemPayment) {
      // isGraphic rejects empty or whitespace-only URLs, so the placeholder stays in that case.
      if (url != null && TextUtils.isGraphic(url)) {
        val paymentIcon: ImageView? = payment.paymentIcon
        if (paymentIcon != null) {
          // Coil's shared loader fetches the URL asynchronously and writes the result straight
          // into the icon view.
          val imageLoader: ImageLoader = Coil.imageLoader(paymentIcon.getContext())
          val builder = ImageRequest.Builder(paymentIcon.getContext())
          builder.data(url)
          builder.target(paymentIcon)
          val request: ImageRequest = builder.build()
          imageLoader.enqueue(request)
        }
      }
    }
    //endregion

    //region Properties
    private lateinit var payment: Payment
    //endregion

    companion object {
      private const val TAG = "AvailablePaymentItemViewHolder"

      @SuppressLint("ClickableViewAccessibility")
      fun from(
        parent: ViewGroup,
        onClick: (Payment) -> Unit
      ): AvailablePaymentItemViewHolder {
        // The row is built in code with the payment image style attribute instead of being
        // inflated, so its layout params are set by hand: full width, height wrapping content.
        val customItem = EosUiListItemPayment(
          parent.getContext(),
          null,
          R.attr.eosUiListItemPaymentImageStyle
        )
        customItem.layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        customItem.cardState = 2
        return AvailablePaymentItemViewHolder(customItem, onClick)
      }
    }
  }
}
