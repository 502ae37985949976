package app.core

import de.talnolor.hci.model.HCIResult

/** The server's raw answer, kept beside what was read from it. */
class ResultHolder(val result: HCIResult)
