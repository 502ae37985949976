package app.core

/**
 * A startup task ordered by its priority (lower priorities run first).
 */
abstract class TaskBase(val priority: TaskPriority) : Comparable<TaskBase> {
    override fun compareTo(other: TaskBase): Int = priority.compareTo(other.priority)
}
