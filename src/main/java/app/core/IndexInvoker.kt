/*
 * Hands the index to the owner's y, then throws NullPointerException, so invoke never returns
 * normally.
 */
package app.core

public final class IndexInvoker(
    private val owner: ByteChannel
) : (Int) -> Nothing {

    override fun invoke(index: Int): Nothing {
        owner.y(index)

        throw NullPointerException()
    }
}
