/*
 * Handles a tap on a tariff info box through the owner's info-box click handler, either opening
 * the box's external link or pushing a tariff list screen for its fare sets.
 */
package app.core

import android.os.Bundle
import android.view.View
import de.talnolor.tariff.ExternalLinkOpener
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffListFragment
import de.talnolor.tracking.Webbug
import de.talnolor.utils.JsonParcel

public class TariffInfoBoxClickListener(val owner: TariffInfoBoxHolder,
	val groupDefinition: TariffInfoBoxGroupDefinition,
	val infoBox: TariffInfoBoxDefinition) : View.OnClickListener {
	override fun onClick(view: View) {
		// Nothing happens when no click listener is set; a set one is cast to
		// TariffInfoBoxSelectionHandler, which supplies the navigator, context, connection and
		// request params.
		val listener = owner.navigation.infoBoxClickListener ?: return
		val handler = listener as TariffInfoBoxSelectionHandler
		val externalLink = infoBox.externalLink
		val navigator = handler.navigator
		// An external link with content takes precedence and is given the handler's connection,
		// request params and this box before opening; otherwise a non-empty fare set list is
		// required, else the click is ignored.
		if (externalLink != null && externalLink.content != null) {
			externalLink.connection = handler.connection
			externalLink.requestParams = handler.requestParams
			externalLink.tariffInfoBox = infoBox
			ExternalLinkOpener.open(handler.context, externalLink, navigator, "tariffinfobox-selected")
		} else if (infoBox.fareSets != null && !infoBox.fareSets.isEmpty()) {
			// The box and its group definition travel as JSON parcels built with their
			// serializers, under keys named after TariffListScreen.
			val bundle = Bundle()
			val boxSerializer = TariffInfoBoxDefinition.serializer()
			bundle.putParcelable(
				"de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX",
				JsonParcel(JsonParcel.Payload.FromSerializableX(infoBox, boxSerializer))
			)
			val groupSerializer = TariffInfoBoxGroupDefinition.serializer()
			bundle.putParcelable(
				"de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX_GRP_DEF",
				JsonParcel(JsonParcel.Payload.FromSerializableX(groupDefinition, groupSerializer))
			)
			val fragment = TariffListFragment()
			fragment.arguments = bundle
			Webbug.trackEvent(
				"tariffinfobox-selected", Webbug.TrackingParam2(
					"type", "tariff-overview"
				)
			)
			navigator.push(fragment, 7)
		}
	}
}
