package app.core

/** A connection group as the results offer it for selection, with its sub-groups. */
class GroupItem(val id: String, val name: String? = null, val children: List<SubGroupItem> = emptyList()) {
    val groupId: String get() = id
}
