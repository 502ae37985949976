package app.core

import de.talnolor.data.MatchingJourney

/** The train search's source of trains. */
interface JourneyRepository {
    /** The selection of searches to follow; null where there is none. */
    fun getJourneyFlow(): SelectableListener<JourneyRequestParams>?

    suspend fun searchJourneys(params: JourneyRequestParams): Result<List<MatchingJourney>>
}
