package app.core

/**
 * A size made of a width and a height, each a [Dimension].
 */
public class SizeValue(
    /** Width of the area. */
    public val width: Dimension,

    /** Height of the area. */
    public val height: Dimension,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeValue) return false

        // Compares width and height only, matching hashCode.
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = width.hashCode()
        // Combines the hashes as data classes do: width hash 2 and height hash 3 give 31 * 2 + 3 =
        // 65.
        result = 31 * result + height.hashCode()
        return result
    }

    public override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    public companion object {
        public val ZERO: SizeValue = SizeValue(Dimension.Undefined, Dimension.Undefined)
    }
}
