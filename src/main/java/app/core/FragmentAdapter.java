/*
 * One adapter serves three unrelated interfaces by casting the wrapped target to whatever each
 * call expects: a subscriptions fragment for building list items, a one-argument function for
 * mapping doubles, and an activity rule for matching intents. Each method throws
 * ClassCastException if the target is of another type.
 */
package app.core;

import android.content.Intent;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.fragment.app.Fragment;
import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.extensions.core.util.function.Predicate;

import de.talnolor.data.PushEvent;

public final class FragmentAdapter implements DoubleFunction, Predicate, ItemFactory {
    public final Object target;

    public FragmentAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final ListItem createItem(Object obj) {
        // The fragment supplies the context for the new item; requireContext throws if the
        // fragment is not attached.
        Fragment fragment = (SubscriptionsFragment) this.target;
        PushEvent aboEvent = (PushEvent) obj;
        int i = SubscriptionsFragment.DEFAULT_INDEX;
        return new AboEventItem(fragment.requireContext(), aboEvent);
    }

    @Override
    public final double invoke(double d) {
        // Unboxes the target's result; a return value that is not a Double fails the cast.
        return (Double) ((OneArgFunction) this.target).invoke(d);
    }

    @Override
    public final boolean test(Object obj) {
        // True as soon as any filter of the rule matches the intent; a rule with no filters gives
        // false.
        return ((ActivityRule) this.target).getFilters().stream().anyMatch(filter -> filter.matchesIntent((Intent) obj));
    }
}
