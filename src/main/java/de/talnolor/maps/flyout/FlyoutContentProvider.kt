package de.talnolor.maps.flyout

/** What a flyout shows; the map screens use this name for [FlyoutProvider]. */
typealias FlyoutContentProvider = FlyoutProvider
