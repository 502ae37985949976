package de.talnolor.maps.pojo

/** Something shown only between two zoom levels; null means no limit on that side. */
interface Zoomable {
    var minZoomlevel: Int?
    var maxZoomlevel: Int?
}
