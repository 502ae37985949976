package app.core

/** Writes the lines typed on the line filter screen (comma separated) into the request; none clears the filter. */
internal class LineFilterParamsModifier(private val fragment: LineFilterFragment) : (ConnectionRequestParams) -> Unit {
    override fun invoke(params: ConnectionRequestParams) {
        val lines = fragment.lineFilterInput?.text?.toString().orEmpty()
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }
        params.lines = lines.ifEmpty { null }?.toTypedArray()
    }
}
