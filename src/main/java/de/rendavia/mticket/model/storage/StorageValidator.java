/*
 * Static checks that a storage name, key and value meet format and length rules, throwing
 * StorageValidatorException on the first violation.
 */
package de.rendavia.mticket.model.storage;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

import lombok.SneakyThrows;

public class StorageValidator {

    private StorageValidator() {
    }

    @SneakyThrows
    public static void validateStorageKey(@NonNull String key) {
        // Groups of lowercase letters or digits joined by runs of '_' or '-': "ab-c_1" passes,
        // while "-abc", "Abc" and "abc-" fail.
        Pattern keyRegexPattern = Pattern.compile("^[a-z0-9]+(?:[_-]+[a-z0-9]+)*$");

        if (key.length() < 3 || key.length() > 50 || !keyRegexPattern.matcher(key).matches()) {
            throw new StorageValidatorException("The Storage key has a minimum length of 3 characters and a maximum length of 50 characters." +
                    "The key has to match the following pattern: " + keyRegexPattern.pattern());
        }
    }

    @SneakyThrows
    public static void validateStorageName(@NonNull String name) {
        // Only lowercase letters, joined by single underscores: "foo_bar" passes, while "foo__bar"
        // and "foo1" fail.
        Pattern nameRegexPattern = Pattern.compile("^[a-z]+(_[a-z]+)*$");

        if (name.length() < 3 || name.length() > 50 || !nameRegexPattern.matcher(name).matches()) {
            throw new StorageValidatorException("The Storage name has a minimum length of 3 characters and a maximum length of 50 characters. " +
                    "The name has to match the following pattern: " + nameRegexPattern.pattern());
        }
    }

    @SneakyThrows
    public static void validateStorageValue(@NonNull String value) {
        // Counts UTF-16 chars, so a 1024-char limit can hold fewer characters when surrogate pairs
        // are present.
        if (value.length() > 1024) {
            throw new StorageValidatorException(
                    "The value has a maximum length of 1024 characters. The provided value is " + value.length() + " long.");
        }
    }

}
