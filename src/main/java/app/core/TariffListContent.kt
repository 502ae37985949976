/*
 * Function object that renders the tariff list through TariffItemList, forwarding link clicks and
 * the stored changed flags.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TariffListContent(
    private val tariffs: List<TariffItem?>, private val changedFlags: Int,
    private val onLinkClick: (String?) -> Unit
) :
    Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, p2: Int) {
        // The lowest bit of changedFlags is set before it goes through updateChangedFlags.
        TariffItemList(
            tariffs,
            onLinkClick, composer, updateChangedFlags(changedFlags or 1)
        )
    }

}
