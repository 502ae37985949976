package app.core;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

/**
 * Firebase library-version extractor that casts the given object to Context and returns whatever
 * string FirebaseCommonRegistrar.a yields for it.
 */
public final class FirebaseVersionExtractor2 implements LibraryVersionComponent.VersionExtractor {

    @Override
    public final String extract(Object context) {
        return FirebaseCommonRegistrar.a((Context) context);
    }
}
