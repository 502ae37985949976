package app.core

/**
 * An exception that contains the failure of each request made during an NTP sync.
 */
class NtpSyncException(val exceptions: List<Pair<String, Throwable>>): Throwable() {
    /**
     * One line per failed request, naming its target and throwable; an empty list yields only the
     * header line.
     */
    override val message: String
        get() {
            val builder = StringBuilder()
            builder.append("NTP sync failed!")
            builder.append('\n')
            for (pair in exceptions) {
                builder.append("Request to " + pair.first + ": " + pair.second)
                builder.append('\n')
            }
            return builder.toString()
        }

}
