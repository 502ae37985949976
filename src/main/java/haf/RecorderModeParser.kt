package haf

/**
 * The journey-planner recorder's mode from the config value HCI_RECORDER_MODE: OFF (1), RECORD (2:
 * keep each request and answer in a file) or PLAYBACK (3: answer from those files). Another value
 * throws IllegalArgumentException.
 */
object RecorderModeParser {
    fun parse(value: String): Int = when (value.uppercase()) {
        "OFF" -> 1
        "RECORD" -> 2
        "PLAYBACK" -> 3
        else -> throw IllegalArgumentException("unknown recorder mode $value")
    }
}
