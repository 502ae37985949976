package eos.uptrade.ui_components.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import eos.uptrade.ui_components.R

import kotlin.math.sin

class WaveDrawable(context: Context): Drawable() {
	private val density: Float = context.resources.displayMetrics.density

	/**
	 * One drawable per entry of layerResIds. The velocity and jitter lists are read by the same
	 * index, so all four lists must stay the same length.
	 */
	private var waveLayers = layerResIds.map { ContextCompat.getDrawable(context, it)!! }

	override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
		super.setBounds(left, top, right, bottom)
		waveLayers.forEach {
			// Integer division, so the scale is a whole number: a 250 px bounds height over a 100
			// px layer gives 2, and anything under 100 px is kept at 1.
			val scale = ((bottom - top) / it.intrinsicHeight).coerceAtLeast(1)
			it.setBounds(0, 0, it.intrinsicWidth * scale, it.intrinsicHeight * scale)
		}
	}


	/**
	 * Kept as one instance so unscheduleSelf can cancel exactly the callback that scheduleSelf
	 * posted.
	 */
	private val invalidateRunnable = Runnable(::invalidateSelf)

	override fun draw(canvas: Canvas) {
		// Simulate the movement of waves by translating the canvas.

		val clockMs = SystemClock.elapsedRealtime()
		val clockWidth = bounds.width()

		waveLayers.forEachIndexed { i, layer ->
			val layerVelocityDpPerSec = layerVelocities[i]
			val layerWaveWidth = layer.bounds.width()

			// Each layer moves at a constant velocity, plus a sine-shaped jitter with its own period.
			val quasiPeriodMs = layerJitterPeriod[i] * 1000L
			val effectiveVelocity = density * velocityRefDipsPerSecond
			// Ranges over ±1/(2π), about ±0.16, repeating once per jitter period.
			val jitterFactor = (sin((clockMs % quasiPeriodMs).toFloat() / quasiPeriodMs * 2.0f * Math.PI) / 2.0 / Math.PI).toFloat()
			val jitterOffset = layerJitter[i] * jitterFactor * layerJitterPeriod[i]
			// Milliseconds for one wave width to scroll past. With a 400 px layer, velocity 2 and
			// an effective velocity of 1 (density 2 × 0.5), this gives 200000 ms.
			val patternPeriod = layerWaveWidth * 1000.0f / (layerVelocityDpPerSec * effectiveVelocity)
			// Wraps the clock to one pattern period, so the float product below stays small.
			val patternPeriodInQuasi = clockMs % patternPeriod.toLong()
			// Kotlin's % keeps the sign of the dividend, so negative velocities give negative
			// offsets.
			var waveOffset = (patternPeriodInQuasi / 1000.0f * layerVelocityDpPerSec + jitterOffset) * effectiveVelocity % layerWaveWidth
			// modulo doesn't work as you'd expect for negative numbers.
			// shift so layer to the left (offset to a negative value)
			if (waveOffset > 0)
				// This leaves the offset in (-width, 0], so the first copy always covers the left
				// edge.
				waveOffset -= layerWaveWidth
			// Draw as many translated copies as are necessary to tile the area.
			while (waveOffset < clockWidth) {
				val saveCount = canvas.save()
				canvas.translate(waveOffset, 0.0f)
				try {
					layer.draw(canvas)
				} finally {
					canvas.restoreToCount(saveCount)
				}

				waveOffset += layerWaveWidth
			}
		}

		unscheduleSelf(invalidateRunnable)
		// Cancelling first keeps at most one redraw pending. The animation then runs about every
		// 100 ms for as long as draw keeps being called.
		scheduleSelf(invalidateRunnable, SystemClock.uptimeMillis() + UPDATE_INTERVAL_MILLIS)
	}

	override fun setAlpha(alpha: Int) {
		waveLayers.forEach { it.alpha = alpha }
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
		waveLayers.forEach { it.colorFilter = colorFilter }
	}

	/**
	 * Reports the layer sizes scaled in setBounds, not the resource sizes.
	 */
	override fun getIntrinsicHeight() = waveLayers.maxOf { it.bounds.height() }
	override fun getIntrinsicWidth() = waveLayers.maxOf { it.bounds.width() }

	override fun getOpacity() = PixelFormat.TRANSLUCENT

	override fun setTintList(tint: ColorStateList?) {
		waveLayers.forEach { it.setTintList(tint) }
	}

	override fun setTintMode(tintMode: PorterDuff.Mode?) {
		waveLayers.forEach { it.setTintMode(tintMode) }
	}

	@RequiresApi(Build.VERSION_CODES.Q)
	override fun setTintBlendMode(blendMode: BlendMode?) {
		waveLayers.forEach { it.setTintBlendMode(blendMode) }
	}

	companion object {
		// Scale applied to the layer velocities on top of the display density.
		private const val velocityRefDipsPerSecond = 0.5f
		private const val UPDATE_INTERVAL_MILLIS = 100L

		private val layerResIds = listOf(R.drawable.eos_ui_wave_0, R.drawable.eos_ui_wave_1, R.drawable.eos_ui_wave_2)
		private val layerVelocities = listOf(2f, -5f, 7f)
		private val layerJitter = listOf(10f, 7f, 7f)
		private val layerJitterPeriod = listOf(47L, 37L, 29L)
	}
}
