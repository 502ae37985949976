/*
 * Turns a map entry into a mapped-key/value pair; a non-String key throws ClassCastException.
 */
package app.core

object EntryKeyPairMapper : Function1<Map.Entry<*, *>, Pair<*, *>> {
    public override fun invoke(
        it: Map.Entry<*, *>,
      ): Pair<*, *> {
        return Pair(
          PropertyNameMapper.map(
            it.key as String,
          ),
          it.value,
        )
    }
}
