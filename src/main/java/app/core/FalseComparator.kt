/*
 * Answers false for every pair of tariff items, whatever their contents.
 */
package app.core

object FalseComparator: (TariffItem2, TariffItem2) -> Boolean {
    override fun invoke(p1: TariffItem2, p2: TariffItem2): Boolean = false
}
