/*
 * Returns whether a page index has another page after it: with 3 pages, indexes 0 and 1 give true
 * and 2 gives false.
 */
package app.core;

public final class LastIndexPredicate implements Function1 {

    public final PagerViewModel owner;

    public LastIndexPredicate(PagerViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object t) {
        Integer index = (Integer) t;
        PagerViewModel pagerViewModel = this.owner;
        return index < pagerViewModel.pages.size() - 1;
    }
}
