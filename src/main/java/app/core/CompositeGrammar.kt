package app.core

/**
 * Grammar combining the given grammars, where nested composite grammars are flattened.
 */
class CompositeGrammar constructor(sourceGrammars:List<BaseGrammar>) : BaseGrammar(), GrammarSource {

    /**
     * Composites are expanded into their components, so grammars never holds a CompositeGrammar
     * built by this class.
     */
    val grammars: List<BaseGrammar> = ArrayList<BaseGrammar>().apply {
        sourceGrammars.forEach { grammarTree ->
            when (grammarTree) {
                is CompositeGrammar -> addAll(grammarTree.components())
                else -> add(grammarTree)
            }
        }
    }

    override fun components(): List<BaseGrammar> {
        return grammars
    }

}
