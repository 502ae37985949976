package app.core

/** Lambda that resolves the given name through its [NameResolvingScope]. */
internal class ResolveLambda(private val owner: NameResolvingScope) : OneArgFunction<LocalizedText, Any?> {

    override fun invoke(text: LocalizedText): Any? {
        // Passes on whatever the scope returns, including null.
        return owner.resolveByName(text)
    }
}
