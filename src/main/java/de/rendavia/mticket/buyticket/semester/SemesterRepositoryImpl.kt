/*
 * Adapts SemesterDao to SemesterRepository by converting manifest Semester models to Room
 * SemesterEntity rows and back, field by field. Inserts map each model with toEntity before
 * calling the DAO. Reads query the DAO and map each returned row with toModel.
 */
package de.rendavia.mticket.buyticket.semester

import de.rendavia.mticket.model.manifest.Semester
import de.rendavia.mticket.model.semester.SemesterEntity
import javax.inject.Inject

internal class SemesterRepositoryImpl @Inject constructor(private val semesterDao: SemesterDao) : SemesterRepository {
    // Semester type for which all semesters are returned, regardless of their type
    private var typeNone = 0

    override suspend fun insertAll(semesters: List<Semester>) {
        semesterDao.insertAll(semesters.map { toEntity(it) })
    }

    override suspend fun getAllSemesters(): List<Semester> {
        return semesterDao.getAll().map { toModel(it) }
    }

    override suspend fun getSemestersWithType(semesterType: Int): List<Semester> {
        // Type 0 means no filter. It returns every row rather than querying for semester_type = 0.
        return if (semesterType == typeNone) {
            getAllSemesters()
        } else {
            semesterDao.getSemesterByType(semesterType).map { toModel(it) }
        }
    }

    override suspend fun deleteAll() {
        semesterDao.deleteAll()
    }

    private fun toModel(entity: SemesterEntity): Semester {
        return Semester(
            entity.id,
            entity.semesterType,
            entity.name,
            entity.begin,
            entity.end,
        )
    }

    /**
     * Arguments are positional, so their order must match SemesterEntity's constructor parameters.
     * The same holds for toModel.
     */
    private fun toEntity(model: Semester): SemesterEntity {
        return SemesterEntity(
            model.id,
            model.semesterType,
            model.name!!,
            model.begin,
            model.end,
        )
    }
}
