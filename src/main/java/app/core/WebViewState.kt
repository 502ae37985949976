package app.core

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** What a WebViewContent shows: an HTML document given as a string. */
data class WebContentData(val data: String)

/** The state of a WebViewContent; a new content is loaded into the web view. */
class WebViewState(content: WebContentData) {
    var content: WebContentData by mutableStateOf(content)
}
