/*
 * Models a result in one of three states: Success with data, Loading with optional data, and Error
 * with optional data plus a throwable. Equality needs the same state class and equal data, and for
 * Error also an equal throwable, so Success(x) never equals Loading(x).
 */
package app.core

sealed class Resource<out T> {
    abstract val throwable : Throwable?
    abstract val data : T?
    class Success<T>(override val data : T) : Resource<T>() {
        override val throwable: Throwable?
            get() = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            return data == other.data
        }

        // Null data hashes as 0, so two successes with null data have equal hashes.
        override fun hashCode(): Int = data?.hashCode() ?: 0

        override fun toString(): String = "Resource.success($data)"
    }
    class Loading<T>(override val data: T? = null) : Resource<T>(){
        override val throwable: Throwable?
            get() = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading<*>) return false
            return data == other.data
        }

        override fun hashCode(): Int = data?.hashCode() ?: 0

        override fun toString(): String = "Resource.loading($data)"
    }
    class Error<T>(override val data: T?,override val throwable:Throwable) : Resource<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error<*>) return false
            if (throwable != other.throwable) return false
            return data == other.data
        }

        /**
         * Combines both fields that equals compares; for example, a throwable hash h with null
         * data gives h*31.
         */
        override fun hashCode(): Int = throwable.hashCode() * 31 + (data?.hashCode() ?: 0)

        override fun toString(): String = "Resource.error(throwable=$throwable, value=$data)"
    }
    companion object{
        /**
         * Always builds an Error, even when data is given.
         */
        fun <T> of(data: T?,error: Throwable):Resource<T> = Error(data,error)
    }
}
