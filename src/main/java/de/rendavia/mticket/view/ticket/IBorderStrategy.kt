package de.rendavia.mticket.view.ticket

import android.graphics.Canvas

/** How a ticket header view draws its border, once it knows its size. */
interface IBorderStrategy {
    fun drawBorder(canvas: Canvas)
    fun setDimension(width: Int, height: Int)
}
