package app.core

import android.content.Context
import de.talnolor.data.AppDatabase
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.shortcuts.ShortcutType

class ShortcutRepository(
	val context: Context
) {

	/**
	 * Obtained once, when the repository is built, from the database instance for this context.
	 */
	val db = AppDatabase.getInstance(context).shortcutDao

	/**
	 * Creates a new shortcut for a given location
	 */
	suspend fun addShortcut(location: SmartLocation) {
		ShortcutAddTask(
			context,
			db,
			ShortcutType.TAKE_ME_THERE,
			ShortcutLocationData(location)
		).run()
	}

	suspend fun addCandidateShortcut(candidate: SmartLocationCandidate) {
		// An incomplete candidate is skipped without notice: no shortcut is created and no error
		// is raised.
		if (candidate.isComplete) {
			ShortcutCandidateAddTask(
				context,
				db,
				ShortcutType.TAKE_ME_THERE,
				null,
				CandidateShortcutData(candidate)
			).run()
		}
	}

	/** Creates a shortcut for the departures of a station (the request's station and settings). */
	suspend fun addRequest(request: StationBoardRequest) {
		val station = request.startLocation ?: return
		ShortcutCreator(context, db, ShortcutType.STATION_TABLE, { station.name.orEmpty() }, { request }).create()
	}

	/** Marks the shortcut of a location as used now, so it ranks as recent. */
	suspend fun refreshLocationShortcut(location: SmartLocation) {
		addShortcut(location)
	}

}
