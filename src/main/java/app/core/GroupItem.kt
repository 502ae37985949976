package app.core

/** A connection group as the results offer it for selection, with its sub-groups. */
class GroupItem(val id: String, val name: String? = null, val children: List<SubGroupItem> = emptyList()) {
    /** The configured group's id; null for "_", the one group of a plain search, which no group configuration names. */
    val groupId: String? get() = id.takeIf { it != "_" }
}
