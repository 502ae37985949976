package app.core

import de.talnolor.data.ConSection
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.StyledLineResourceProvider

/**
 * Line style state of a connection section: uses the section's detail line style and the
 * provider's line background color, without stop markers.
 */
public class ConnectionLineStyleState(val section: ConSection,
	val resourceProvider: StyledLineResourceProvider) : LineStyleStateBase() {
	/**
	 * This state always reports layout mode 6.
	 */
	public override val layoutMode: Int
		get() = 6

	/**
	 * The end line copies the main line's style and color. The marker gets the same color even
	 * though its type is NONE.
	 */
	public override fun applyLineStyle() {
		val lineStyle = section.getDetailStyle().lineType
		updateLineStyle(lineStyle)
		updateEndLineStyle(lineStyle)
		val lineBackgroundColor = resourceProvider.lineBackgroundColor
		lineColor.setValue(lineBackgroundColor)
		updateEndLineColor(lineBackgroundColor)
		markerColor.setValue(lineBackgroundColor)
		updateMarkerType(PerlView.StopMarkerType.NONE)
	}
}
