/*
 * Maps the product the line indexes in the common list; null when absent.
 */
package app.core

internal class ProductLambda(private val holder: LineProduct) : Function0<TariffResult.ProductResult?> {
    override fun invoke(): TariffResult.ProductResult? = ProductMapper.createProduct(holder.common.getProdL().getOrNullAt(holder.line.getProdX()) ?: return null, holder.common)
}
