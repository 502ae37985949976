/*
 * Holds an authorization request: an optional account, a read-only scope set, a package name and a
 * caller id. The constructor always sets extras to an empty map and options to
 * AccountContext.DEFAULT. Builder only gathers values in public fields.
 */
package app.core;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class AuthRequest {
    @Nullable
    public final Account account;
    public final Set scopes;
    public final Map extras;
    public final String rootPackage;
    public final String callerId;
    public final AccountContext options;
    public Integer cachedHash;
    public final Set allScopes;

    public AuthRequest(@Nullable final Account account, @NonNull final ArraySet set, @NonNull final String rootPackage, @NonNull final String callerId) {
        final AccountContext defaultOptions = AccountContext.DEFAULT;
        this.account = account;
        Set emptySet;
        // A null set gives an empty scope set instead of failing.
        if (set == null) {
            emptySet = Collections.emptySet();
        }
        else {
            // unmodifiableSet returns a view, so later changes to the passed ArraySet still show
            // through scopes.
            emptySet = Collections.unmodifiableSet(set);
        }
        this.scopes = emptySet;
        this.extras = Collections.emptyMap();
        this.rootPackage = rootPackage;
        this.callerId = callerId;
        this.options = defaultOptions;
        // allScopes copies the scopes into a new HashSet. Because extras is empty, it holds the
        // same elements but does not follow later changes to the caller's set.
        final HashSet set2 = new HashSet(this.scopes);
        for (final ScopeProvider provider : (Collection<ScopeProvider>) this.extras.values()) {
            set2.addAll(null);
        }
        this.allScopes = Collections.unmodifiableSet(set2);
    }

    public static final class Builder
    {
        @Nullable
        public Account account;
        public String clientId;
        public ArraySet scopes;
        public String packageName;
    }
}
