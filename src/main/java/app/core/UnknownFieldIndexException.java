/*
 * Parse exception whose message is a fixed text followed by the unknown field index.
 */
package app.core;

import unnamed.IdFormatter;

public final class UnknownFieldIndexException extends ParseException2 {
    public UnknownFieldIndexException(int index) {
        super(IdFormatter.concat("An unknown field for index ", index));
    }
}
