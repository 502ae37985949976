package app.core

/**
 * A record whose repeatCount is zero adds no entries.
 */
class RecordTypeTable(
    types: NameTableProto.Types,
    strings: Array<String>,
) : TypeTableBase(
    strings,
    types.nameIndexList.takeIf { it.isNotEmpty() }?.toSet() ?: emptySet(),
    // Each record stands for repeatCount consecutive entries
    types.recordList.flatMap { record ->
        List(record.repeatCount) { _ -> record }
    },
)
