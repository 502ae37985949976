/*
 * Holds the channel, copied count, block, limit, result and label between suspensions of copyTo.
 * Each resumption stores the result, sets the sign bit of label and re-enters copyTo with this
 * frame, passing null and zero as its other arguments.
 */
package app.core

import kotlin.jvm.internal.Ref

@DebugInfo(c = "io.ktor.utils.io.jvm.nio.WritingKt", f = "Writing.kt", l = [50], m = "copyTo")
class CopyToContinuation protected constructor() : CoroutineFrame(null) {
    
    var channel: ReadChannel? = null
    
    var copied: Ref.LongRef? = null
    
    var block: Function1<*, Unit>? = null
    
    var limit: Long = 0
    
    var result: Any? = null
    
    var label: Int = 0
    
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = (label or Integer.MIN_VALUE)
        
        return ChannelWriting.copyTo(null as ReadChannel?, null, 0L, this)
    }
}
