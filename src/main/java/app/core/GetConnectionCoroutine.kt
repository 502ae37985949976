/*
 * Streams ConnectionIntents for one connection of the current list and fetches it again each time
 * the consumer confirms. Each intent carries a callback that releases a semaphore, and the loop
 * acquires that semaphore before each refresh, so exactly one refresh runs per confirmation. If
 * the list state or the connection at the index is missing, the producer is closed at once.
 * awaitClose then keeps the producer alive until it is closed or cancelled.
 */
package app.core

import androidx.lifecycle.viewModelScope
import de.talnolor.data.Connection
import kotlin.jvm.internal.Ref

class GetConnectionCoroutine(
        private val viewModel: ConnectionViewModel,
        private val connectionIndex: Int
) : suspend (ProducerScope<ConnectionIntent>) -> Unit {

    /**
     * This throws if the current state is not a ConnectionView.
     */
    override suspend operator fun invoke(producer: ProducerScope<ConnectionIntent>) {
        (viewModel.state.value as ConnectionView)
                .listState
                ?.getConnection(connectionIndex)
                ?.let { currentConnection ->
                    val connection = Ref.ObjectRef<Connection>()
                    connection.element = currentConnection
                    // The semaphore has one permit that is already taken, so the first acquire
                    // suspends until the consumer invokes the first intent's callback.
                    val confirmationAtomic = Semaphore(1, 1)
                    producer.launch {
                        producer.send(
                                ConnectionIntent(connection.element, null, {
                                    confirmationAtomic.release()
                                })
                        )
                        // If the coroutine was cancelled while sending, it returns here instead of
                        // waiting for a confirmation that may never come.
                        if (!isActive)
                            return@launch
                        confirmationAtomic.acquire()
                        // Always reload from the originally selected connection
                        var updatedConnectionOrError =
                                viewModel.loader.refreshConnection(currentConnection)
                        while (true) {
                            // After a failed refresh, the last good connection is sent again
                            // together with the error message. After a successful refresh, the
                            // error is null.
                            connection.element =
                                    updatedConnectionOrError.getOrNull()
                                            ?: connection.element

                            producer.send(
                                    ConnectionIntent(
                                            connection.element,
                                            errorMessage =
                                                    updatedConnectionOrError
                                                            .exceptionOrNull()?.message,
                                            {
                                                confirmationAtomic.release()
                                            }
                                    )
                            )
                            if (!isActive)
                                return@launch
                            confirmationAtomic.acquire()
                            updatedConnectionOrError =
                                    viewModel.loader.refreshConnection(currentConnection)
                        }
                    }
                }
                ?: producer.close()

        // This suspends until the channel closes, either through the close above or through
        // cancellation by the collector.
        producer.awaitClose {}
    }
}
