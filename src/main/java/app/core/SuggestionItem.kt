package app.core

/** Names the sources a location search merges its suggestions from. */
class SuggestionItem {
    enum class SourceType { HISTORY, ONLINE, CONTACTS }
}
