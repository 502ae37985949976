/*
 * One adapter serves two unrelated callbacks over a single untyped target. As a summary-result
 * callback it expects the target to be a Map and adds each built summary to it through
 * ViewTypeMultipleSubProduct. As a window Predicate it expects a SplitPairRule and tests activity
 * pairs against that rule's filters. Which role works depends on what the creator passed, and
 * calling the other method fails with a ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.extensions.core.util.function.Predicate;

import de.rendavia.mticket.model.SummaryResult;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.viewtypes.ViewTypeMultipleSubProduct;

import java.util.Map;

public final class CallbackAdapter implements Predicate, FieldHandler.SummaryResultCallback {
    /**
     * Held untyped; each method casts it to the type it needs.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override // de.rendavia.mticket.view.FieldHandler.SummaryResultCallback
    public final void onSummaryResultBuilt(SummaryResult summaryResult) {
        ViewTypeMultipleSubProduct.addSubProductSummary((Map) this.target, summaryResult);
    }

    /**
     * The argument must be an android.util.Pair whose two elements are Activity objects.
     */
    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        // The activity pair matches the rule when one of the rule's filters matches it.
        return ((SplitPairRule) this.target).getFilters().stream().anyMatch(filter -> filter.matchesActivityPair((Activity) ((Pair) obj).first, (Activity) ((Pair) obj).second));
    }
}
