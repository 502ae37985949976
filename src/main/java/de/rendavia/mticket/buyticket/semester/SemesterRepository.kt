/*
 * Contract for storing, reading and clearing manifest Semester models, optionally filtered by an
 * integer semester type.
 */
package de.rendavia.mticket.buyticket.semester

import de.rendavia.mticket.model.manifest.Semester

interface SemesterRepository {
    suspend fun insertAll(semesters: List<Semester>)
    suspend fun getAllSemesters(): List<Semester>
    suspend fun getSemestersWithType(semesterType: Int): List<Semester>
    suspend fun deleteAll()
}
