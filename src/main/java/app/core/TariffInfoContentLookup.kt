/*
 * Each call looks up the tariff info content view inside the given box view, returning null when
 * it is not found.
 */
package app.core

import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxView

internal class TariffInfoContentLookup(private val view: TariffInfoBoxView) : Function0<TariffInfoBoxContentView?> {
    override operator fun invoke(): TariffInfoBoxContentView? = view.findViewById(R.id.tariff_info_content)
}
