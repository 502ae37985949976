/*
 * Holds one CoroutineContext2 instance, exposed read-only as computeContext.
 */
package app.core

class ComputeContextHolder(val computeContext: CoroutineContext2)
