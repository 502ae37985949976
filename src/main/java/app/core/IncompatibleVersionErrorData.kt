/*
 * Records the versions found and expected for a class, with its file path.
 */
package app.core

data class IncompatibleVersionErrorData<out T : Any>(
    val actualVersion: T?,
    val compilerVersion: T?,
    val languageVersion: T?,
    val expectedVersion: T?,
    val filePath: String,
    val classId: ClassId
)
