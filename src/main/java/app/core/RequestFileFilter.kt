package app.core

import java.io.File
import java.io.FileFilter

/**
 * Accepts only files whose name contains "_RES.".
 */
class RequestFileFilter : FileFilter {

    /**
     * Matching is case-sensitive, so "_res." does not match.
     */
    override fun accept(file: File) = file.name.contains("_RES.", false)
}
