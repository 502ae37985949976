package app.core

/**
 * Maps a [KotlinType] to its string form.
 */
object ToStringFunction : (KotlinType) -> String {
    /**
     * This lets toString be passed wherever a (KotlinType) -> String is expected.
     */
    override fun invoke(p1: KotlinType): String {
        return p1.toString()
    }
}
