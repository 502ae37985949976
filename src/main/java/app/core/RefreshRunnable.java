/*
 * Runs one of two jobs, fixed by the constructor used. With a fragment, it toggles the search
 * form's buttons by whether the input has text. Otherwise, it dispatches an
 * EmergencyMenuActionHandler for the target through the target's dispatcher.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

public final class RefreshRunnable implements Runnable{
	public final BatchProcessor target;
	public final LocationSearchFragment fragment;
	public final int type;
	public RefreshRunnable(BatchProcessor target){
		this.target = target;
		this.fragment = null;
		this.type = 0;
	}
	/** The location search's form: type 2 shows the clear button while there is text, else the voice button. */
	public RefreshRunnable(LocationSearchFragment fragment, int type){
		this.target = null;
		this.fragment = fragment;
		this.type = type;
	}
	@Override
	public final void run(){
		if (fragment != null) {
			EditText input = fragment.getSearchInput();
			// A missing input counts as empty, so the voice button shows and the clear button
			// hides.
			boolean empty = input == null || input.getText().length() == 0;
			if (fragment.getClearButton() != null) {
				fragment.getClearButton().setVisibility(empty ? View.GONE : View.VISIBLE);
			}
			if (fragment.getVoiceButton() != null) {
				fragment.getVoiceButton().setVisibility(empty ? View.VISIBLE : View.GONE);
			}
			return;
		}
		// Reached only through the first constructor, where target is set and fragment is null.
		BatchProcessor callback = target;
		callback.dispatcher.dispatch(new EmergencyMenuActionHandler(callback));
	}
}
