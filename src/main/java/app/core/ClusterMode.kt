package app.core

/** How map markers of a content style are merged into clusters: all, by key, or not at all. */
enum class ClusterMode {
    ALL,
    KEY,
    OFF,
}
