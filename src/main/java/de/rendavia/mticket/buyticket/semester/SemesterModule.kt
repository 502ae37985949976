/*
 * Binds SemesterRepositoryImpl as the implementation of SemesterRepository.
 */
package de.rendavia.mticket.buyticket.semester

internal interface SemesterModule {
    fun semesterRepository(semester: SemesterRepositoryImpl): SemesterRepository
}
