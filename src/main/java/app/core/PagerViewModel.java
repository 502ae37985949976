package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

public final class PagerViewModel extends ViewModel{
	// Pages that can be selected.
	@NonNull
	public List<TariffItem3> items = Collections.emptyList();
	// Index of the selected page.
	@NonNull
	public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
	@NonNull
	public final LiveData<Boolean> isSelectionValid = Transformations.map(selectedIndex, new IndexToBoolean());
	@NonNull
	public final LiveData<Boolean> hasPreviousItem = Transformations.map(selectedIndex, new LastIndexPredicate(this));
	// Follows the selected page's state; false on the last page.
	@NonNull
	public final MediatorLiveData<Boolean> nextEnabled = new MediatorLiveData<>();
	@NonNull
	public final LiveData<Boolean> isLastItem = Transformations.map(selectedIndex, new IndexToLastState(this));

	/**
	 * Selects the page at the given index; indices out of range are ignored.
	 */
	public final void select(final int selectedItemIndex){
		// Indices outside the list, including any index on an empty list, change nothing.
		if(selectedItemIndex >= 0 && selectedItemIndex < items.size()){
			MutableLiveData<Integer> selectedIndex = this.selectedIndex;
			// Minus one means nothing is selected yet, so no old source is removed.
			int prevIndex = selectedIndex.getValue() != null ? selectedIndex.getValue() : -1;
			// Reselecting the current page leaves the selection and nextEnabled untouched.
			if(prevIndex == selectedItemIndex)
				return;

			// setValue is delivered at once, before nextEnabled is updated below, so selectedIndex
			// observers see the new page first.
			selectedIndex.setValue(selectedItemIndex);
			MediatorLiveData<Boolean> nextEnabled = this.nextEnabled;

			// Detach the old page first so only the selected page drives nextEnabled.
			if(prevIndex >= 0){
				nextEnabled.removeSource(items.get(prevIndex).getState().getLiveData());
			}
			// The last page adds no source, so nextEnabled stays false until another page is
			// selected.
			if(selectedItemIndex == items.size() - 1){
				nextEnabled.setValue(false); // don't collect anymore on last.
			}else{
				// MediatorLiveData addSource and setValue require the main thread, so select must
				// run there.
				LiveData data = items.get(selectedItemIndex).getState().getLiveData();
				nextEnabled.addSource(data, new SourceObserver(nextEnabled, 0));
			}
		}
	}
}
