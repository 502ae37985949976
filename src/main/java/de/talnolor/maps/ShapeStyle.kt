/*
 * Names the stroke styles: solid, dotted or dashed.
 */
package de.talnolor.maps

enum class ShapeStyle {
    SOLID_STROKED, DOTTED_STROKED, DASHED_STROKED
}
