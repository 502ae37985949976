/*
 * Function object that maps a tariff info box definition to its name, which may be null.
 */
package app.core

import de.talnolor.tariff.TariffInfoBoxDefinition

public object TariffInfoBoxNameMapper : (TariffInfoBoxDefinition) -> String? {
    public override fun invoke(tariffInfoBoxDefinition: TariffInfoBoxDefinition): String? {
        return tariffInfoBoxDefinition.name
    }
}
