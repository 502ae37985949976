/*
 * Wraps the owner, the dismissable source and the shared result reference in an ElementLambda,
 * launches it on the owner's service and returns launch's result.
 */
package app.core

import kotlin.jvm.internal.Ref

class RequestLauncher(
    private val owner: DialogHost,
    private val source: Dismissable,
    private val resultRef: Ref.ObjectRef<Element?>
) : Function0<Any?> {


        override operator fun invoke(): Any? {

            return owner.dependencies.container.service.launch(ElementLambda(this.owner, this.source, this.resultRef))
        }
    }
