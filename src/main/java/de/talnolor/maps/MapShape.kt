package de.talnolor.maps

/** A shape drawn on the map (a line, a circle): colours, width, line style, drawing order. */
interface MapShape {
    val colorFg: Int
    val colorBg: Int
    var highlight: Boolean
    var style: ShapeStyle
    var width: Float
    var zIndex: Int
}
