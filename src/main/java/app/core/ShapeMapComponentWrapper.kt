/*
 * Turns a shape component into map shapes: the main shape carries colour, points, width, z-index,
 * visibility and a converted style, and an optional outline is added beneath it.
 */
package app.core

import android.content.Context

/**
 * Adds the shape of a [DefaultMapShapeComponent] and, if it has one, its outline to the map.
 */
class ShapeMapComponentWrapper(override val mapObjectComponent: DefaultMapShapeComponent) :
    MapObjectComponent(mapObjectComponent) {

    override fun build(context: Context, map: Any) {
        // map must be a ListenerRegistry, else the cast throws ClassCastException.
        val registry = map as ListenerRegistry
        with(mapObjectComponent) {
            // Only a shape that is still null gets added, so calling build again does not create
            // duplicates.
            if (shape == null) {
                val options = ShapeOptions()
                options.color = this.color
                options.addPoints(path)
                options.width = width
                options.zIndex = zIndex
                options.visible = isVisible
                options.style = style?.let { ShapeStyleConverter.convert(it) }
                shape = registry.addShape(options)
            }
            // The outline is added only when hasOutline is set; it uses its own colour, width and
            // z-index and gets no style.
            if (outlineShape == null && hasOutline) {
                val options = ShapeOptions()
                options.color = outlineColor
                options.addPoints(path)
                options.width = outlineWidth
                options.zIndex = outlineZIndex
                options.visible = isVisible
                outlineShape = registry.addShape(options)
            }
        }
    }

    override fun remove() = mapObjectComponent.remove()
    override fun markInvalid() = mapObjectComponent.markInvalid()
}
