/*
 * Combines flows of nullable RequestParams3 with CombineHelper.combineInternal. It passes an array
 * factory sized to the flow count and a transform that emits a RequestParams3 built from the first
 * non-null value, with its source set to null.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines the given flows and emits a copy of the first available value with its source cleared.
 */
class ConnectionFlowCombiner(
    val flows: Array<Flow<RequestParams3?>>,
    val combineTransform: FlowCombiner
) : Flow<RequestParams3?> {
    override suspend fun collect(collector: FlowCollector<RequestParams3?>) {
        CombineHelper.combineInternal(
            { arrayOfNulls<RequestParams3>(flows.size) },
            { values: Array<RequestParams3?> ->
                val first = values.asList().filterNotNull().firstOrNull()
                // Stays null when every slot is null, so null is emitted in that case.
                var result: RequestParams3? = null
                if (first != null) {
                    result = RequestParams3(first)
                    result.source = null
                }
                emit(result)
            },
            collector,
            flows
        )
    }
}
