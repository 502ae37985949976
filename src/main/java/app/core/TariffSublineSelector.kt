/*
 * A function object that returns a tariff info box definition's subline, shared through one
 * companion instance.
 */
package app.core

import de.talnolor.tariff.TariffInfoBoxDefinition

private class TariffSublineSelector : (TariffInfoBoxDefinition) -> String? {

    override fun invoke(definition: TariffInfoBoxDefinition): String? = definition.subline

    companion object {

        val instance = TariffSublineSelector()
    }
}
