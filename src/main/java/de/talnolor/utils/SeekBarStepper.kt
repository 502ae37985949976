/*
 * Snaps a SeekBar to multiples of stepSize, capped at the bar's max. It calls onStepChanged only
 * when the snapped value differs from lastProgress.
 */
package de.talnolor.utils

import android.widget.SeekBar

abstract class SeekBarStepper(val stepSize: Int, var lastProgress: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val mod = progress % stepSize
        var progr = progress / stepSize * stepSize
        // With stepSize 10, progress 17 gives mod 7, which is above 5, so it rounds up to 20.
        // Progress 15 gives mod 5, which is not above 5, so it stays at 10.
        progr = Math.min(if (mod > stepSize / 2) progr + stepSize else progr, seekBar.max)
        seekBar.progress = progr

        // Setting the progress can fire this listener again with the snapped value. That call
        // matches lastProgress and does not report the step twice.
        if (lastProgress != progr) {
            lastProgress = progr
            onStepChanged(seekBar, progr, fromUser)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    abstract fun onStepChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
}
