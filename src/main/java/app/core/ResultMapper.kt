package app.core

/** Hands the results of a group on as they are; a failed search shows as an empty result. */
class ResultMapper : (CombinedValues?) -> CombinedValues {
    override fun invoke(values: CombinedValues?): CombinedValues = values ?: CombinedValues()

    companion object {
        @JvmField
        val INSTANCE = ResultMapper()
    }
}
