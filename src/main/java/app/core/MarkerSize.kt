package app.core

/** Size of a map marker, from the server's content style (hidden, a dot, small, normal, large). */
enum class MarkerSize {
    HIDDEN,
    DOT,
    SMALL,
    NORMAL,
    LARGE,
}
