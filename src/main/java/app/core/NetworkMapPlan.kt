package app.core

/** One network map plan from the server info, under the name of its group; the links are decoded. */
data class NetworkMapPlan(
    val pdfUri: String?,
    val name: String?,
    val tags: List<String>?,
    val thumbnailUri: String?,
    val uri: String?,
    val zipUri: String?,
    val creator: String?,
    val hash: String?,
    val mapName: String?,
    val validFrom: String?,
    val zipSize: String?,
    val groupHash: String?,
)
