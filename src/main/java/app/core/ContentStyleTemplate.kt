/*
 * Data holder pairing a template id with its list of marker styles.
 */
package app.core

data class ContentStyleTemplate(
    val id: String, val markerConfig: List<MarkerStyle>
)
