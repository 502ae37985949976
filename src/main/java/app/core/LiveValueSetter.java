/*
 * Adapts HistoryViewModel2 to TabSource by writing each index passed to setValue into the view
 * model's selectedIndex.
 */
package app.core;

public final class LiveValueSetter implements TabSource {
    public final HistoryViewModel2 viewModel;

    public LiveValueSetter(HistoryViewModel2 historyViewModel2) {
        this.viewModel = historyViewModel2;
    }

    @Override
    public final void setValue(int index) {
        this.viewModel.selectedIndex.setValue(index);
    }
}
