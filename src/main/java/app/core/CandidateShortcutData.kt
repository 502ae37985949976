package app.core

import de.talnolor.data.history.SmartLocationCandidate

/** Missing class, written from its caller: the shortcut of a location candidate (complete ones only). */
class CandidateShortcutData(candidate: SmartLocationCandidate) : ShortcutLocationData(candidate)
