/*
 * Exposes the wrapped Grammar through GrammarProvider while itself extending Grammar.
 */
package app.core

class GrammarWrapper(override val grammar: Grammar) : Grammar(), GrammarProvider
