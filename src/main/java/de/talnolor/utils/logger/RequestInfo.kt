package de.talnolor.utils.logger

import de.talnolor.utils.extension.flatten
import de.talnolor.utils.extension.toMap

import java.io.File
import java.io.FileReader
import java.io.FileWriter

/**
 * Captures basic information about an HTTP request
 */
data class RequestInfo(
    val time: String,
    val url: String,
    val httpMethod: String,
    val headers: Map<String, String>?
) {
    /**
     * Write information about a request to a file, one value per line followed by the flattened headers
     */
    fun write(file: File) {
        // Time, url and method must hold no line breaks, since read takes them back by line
        // position.
        FileWriter(file).use {
            it.write(time + "\n" + url + "\n" + httpMethod + "\n")
            if (headers != null)
                it.write(headers.flatten())
        }
    }

    companion object {
        /**
         * Reads request information back from a file written by [write]
         */
        fun read(file: File): RequestInfo {
            FileReader(file).use {
                val lines = it.readLines()
                // The three fixed lines are required; any header lines after them are optional.
                if (lines.size < 3) throw IllegalArgumentException("$file cannot be read as RequestInfo")

                return RequestInfo(
                    lines[0],
                    lines[1],
                    lines[2],
                    lines.subList(3, lines.size).toMap()
                )
            }
        }
    }
}
