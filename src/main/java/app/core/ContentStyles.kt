package app.core

/** The content style templates from the server info. */
data class ContentStyles(val tpls: List<ContentStyleTemplate>)
