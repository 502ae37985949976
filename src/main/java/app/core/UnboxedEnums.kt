package app.core

/** Maps the type ids of message configurations (counted from 1) to ordinals (counted from 0). */
object UnboxedEnums {
    @JvmStatic
    fun ordinal(typeId: Int): Int = typeId - 1
}
