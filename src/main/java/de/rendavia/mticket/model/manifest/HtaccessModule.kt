/*
 * Maps an HtaccessRepositoryImpl to the HtaccessRepository type it returns.
 */
package de.rendavia.mticket.model.manifest

interface HtaccessModule {
    fun repository(repository: HtaccessRepositoryImpl): HtaccessRepository
}
