/*
 * Joins the order's street and city with ", ", skipping missing parts; a null order yields an
 * empty string.
 */
package app.core

class AddressLabelFormatter(val helper: TaxiOrderViewModel) : (OrderWrapper?) -> Any { override fun invoke(order: OrderWrapper?): Any { return arrayOf(order?.let { TaxiOrderViewModel.extractRequestProperties(helper, it) }?.street, order?.let { TaxiOrderViewModel.extractRequestProperties(helper, it) }?.city).filterNotNull().joinToString(", ") } }
