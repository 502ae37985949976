/*
 * Draws the top edge of a shape with a circular notch, using the same geometry as the Material
 * bottom app bar cradle. The notch is shifted sideways from the given center by horizontalOffsett.
 * getEdgePath either draws one straight line, or a line to the notch, a small corner arc, the main
 * notch arc, a second corner arc and a line to the end.
 */
package eos.uptrade.ui_components

import app.core.LinearBlend
import com.google.android.material.bottomappbar.BottomAppBarTopEdgeTreatment
import com.google.android.material.shape.ShapePath

internal class EosUiTicketShape(
    private val fabMargin: Float,
    roundedCornerRadius: Float,
    private val cradleVerticalOffset: Float,
    private val horizontalOffsett: Float,
) : BottomAppBarTopEdgeTreatment(fabMargin, roundedCornerRadius, cradleVerticalOffset) {

    /**
     * getEdgePath uses these fixed 10f values; the constructor's roundedCornerRadius goes only to
     * the superclass.
     */
    private val mfabDiameter = 10f
    private val roundedCornerRadius = 10f

    companion object {
        private const val ANGLE_UP = 270F
        private const val ANGLE_LEFT = 180F
        private const val ARC_HALF = 180F
        private const val ARC_QUARTER = 90F
    }

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        if (mfabDiameter == 0f) {
            shapePath.lineTo(length, 0f)
            return
        }

        // The notch radius is half of this; for example, fabMargin 5 gives 5*2+10 = 20, so
        // horizontalOffset is 10.
        val horizontalOffsetWithMargin = fabMargin * 2 + mfabDiameter
        val fabConfigurationAnimationProgress: Float = interpolation
        val horizontalOffset: Float = horizontalOffsetWithMargin / 2f
        val roundedCornerOffset: Float = fabConfigurationAnimationProgress * roundedCornerRadius
        val cradleHorizontalOffsetLinear: Float = center + horizontalOffsett
        val cradleVerticalOffsetLinear: Float = LinearBlend.blend(
            1,
            fabConfigurationAnimationProgress,
            horizontalOffset,
            cradleVerticalOffset * fabConfigurationAnimationProgress
        )
        // The main arc's circle is centered cradleVerticalOffsetLinear above the edge. At a ratio
        // of 1 or more it no longer reaches the edge line, so only a straight line is drawn.
        val verticalCutoffRatio: Float = cradleVerticalOffsetLinear / horizontalOffset
        if (verticalCutoffRatio >= 1f) {
            shapePath.lineTo(length, 0f)
            return
        }

        val verticalOffsetToTangent: Float = cradleVerticalOffsetLinear + roundedCornerOffset
        // Pythagoras gives the horizontal distance to where a corner arc meets the notch. With
        // radius 10, corner offset 10 and vertical offset 0: sqrt(20² - 10²) ≈ 17.32. Then
        // cutOffAngle = atan(17.32/10) ≈ 60° and cradleArcAngle = 30°.
        val horizontalOffsetFromEdge: Float =
            Math.sqrt(
                ((horizontalOffset + roundedCornerOffset) *
                        (horizontalOffset + roundedCornerOffset)).toDouble()
                        - (verticalOffsetToTangent * verticalOffsetToTangent)
            ).toFloat()
        val cutOffAngle: Float =
            Math.toDegrees(Math.atan(horizontalOffsetFromEdge.toDouble() / verticalOffsetToTangent)).toFloat()
        val cradleArcAngle: Float = ARC_QUARTER - cutOffAngle
        val cradleLeftCurveStart: Float = cradleHorizontalOffsetLinear - horizontalOffsetFromEdge
        val cradleRightCurveStart: Float = cradleHorizontalOffsetLinear + horizontalOffsetFromEdge
        shapePath.lineTo(cradleLeftCurveStart, 0f)
        shapePath.addArc(
            cradleLeftCurveStart - roundedCornerOffset,
            0f,
            cradleLeftCurveStart + roundedCornerOffset,
            roundedCornerOffset * 2f,
            ANGLE_UP,
            cutOffAngle
        )
        // Using the example numbers, this arc starts at 150° and sweeps -120°, joining the two
        // corner arcs.
        shapePath.addArc(
            cradleHorizontalOffsetLinear - horizontalOffset,
            -horizontalOffset - cradleVerticalOffsetLinear,
            cradleHorizontalOffsetLinear + horizontalOffset,
            horizontalOffset - cradleVerticalOffsetLinear,
            ANGLE_LEFT - cradleArcAngle,
            cradleArcAngle * 2f - ARC_HALF
        )
        shapePath.addArc(
            cradleRightCurveStart - roundedCornerOffset,
            0f,
            cradleRightCurveStart + roundedCornerOffset,
            roundedCornerOffset * 2f,
            ANGLE_UP - cutOffAngle,
            cutOffAngle
        )
        shapePath.lineTo(length, 0f)
    }

    /**
     * Public override so callers can clone the treatment; it returns the superclass copy.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
