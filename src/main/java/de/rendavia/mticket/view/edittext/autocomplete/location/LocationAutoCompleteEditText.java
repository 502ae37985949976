/*
 * Location input field that asks a server for matching locations and offers them as suggestions.
 * After the base class's debounce, update() sends the text to a LocationAutoCompleteTask when it
 * is at least three characters long. Otherwise update() only reapplies the current suggestions. A
 * successful result becomes mAcPoints. applyCandidatesInternal() then merges mAcPoints with the
 * caller-supplied additional points and pushes the merged list to setCandidates(). A typed text
 * counts as a chosen location only when it equals a candidate's complete name exactly. A result
 * without a location list is passed to the invalid-response listener.
 */
package de.rendavia.mticket.view.edittext.autocomplete.location;

import android.content.Context;
import android.util.AttributeSet;

import de.rendavia.mticket.autocomplete.AutoCompleteResult;
import de.rendavia.mticket.model.location.BaseLocation;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.view.edittext.autocomplete.AutoCompleteEditText;
import de.rendavia.mticket.view.edittext.autocomplete.AutocompleteAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationAutoCompleteEditText extends AutoCompleteEditText<BaseLocation, AutoCompleteResult<BaseLocation>> {
    /**
     * Text of one or two characters still triggers update() through the base threshold, but sends
     * no request.
     */
    private static final int REQUEST_MIN_LENGTH = 3;

    private List<BaseLocation> mAcPoints;
    private List<BaseLocation> mAdditionalPoints;

    /**
     * Only set by the (Context, String) constructor; the XML constructors leave it null.
     */
    private String mUrl;

    /**
     * Holds the most recently started task; results from any other task are ignored in
     * onPostExecute.
     */
    private LocationAutoCompleteTask mAsyncTask;
    private OnInvalidResponseListener mInvalidResponseListener;

    public LocationAutoCompleteEditText(Context context, String url) {
        super(context);
        mUrl = url;
    }

    public LocationAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationAutoCompleteEditText(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always returns a new list, empty for null, so the removeAll and addAll below never change
     * the caller's list or mAcPoints.
     */
    private static <T> List<T> newList(List<T> t) {
        return t == null ? new ArrayList<T>() : new ArrayList<>(t);
    }

    /**
     * Additional points are moved to the front without duplicates: with fetched [A, B, C] and
     * additional [B, D], removeAll gives [A, C] and the insert gives [B, D, A, C]. Duplicate
     * detection uses BaseLocation.equals.
     */
    private void applyCandidatesInternal() {
        List<BaseLocation> candidates = newList(mAcPoints);
        if (mAdditionalPoints != null) {
            candidates.removeAll(mAdditionalPoints);
            candidates.addAll(0, mAdditionalPoints);
        }
        setCandidates(candidates);
    }

    /**
     * Clearing the field makes the identity check in onPostExecute fail for the cancelled task
     * even if its result still arrives.
     */
    @Override
    public void cancelUpdate() {
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
            mAsyncTask = null;
        }
    }

    @Override
    public AutocompleteAdapter<BaseLocation> createAdapter(List<BaseLocation> candidates) {
        return new LocationListAdapter(getContext(), candidates);
    }

    /**
     * Returns the first candidate whose complete name equals the current text exactly, or null
     * when the text matches no candidate.
     */
    public BaseLocation getLocation() {
        BaseLocation station = null;
        String name = getText();
        List<BaseLocation> candidates = getCandidates();
        for (BaseLocation candidate : candidates) {
            if (candidate.getCompleteName().equals(name)) {
                station = candidate;
                break;
            }
        }
        return station;
    }

    /**
     * Exact, case-sensitive match against the current candidates; the base class uses it to skip
     * lookups once a suggestion has been picked.
     */
    @Override
    public boolean isEntryValid(CharSequence text) {
        String currentText = text.toString();
        for (BaseLocation candidate : getCandidates()) {
            if (candidate.getCompleteName().equals(currentText)) {
                return true;
            }
        }

        return false;
    }

    public void onInvalidResponse(BaseHttpResponse response) {
        if (mInvalidResponseListener != null) {
            mInvalidResponseListener.onInvalidResponse(response);
        }
    }

    /**
     * Applied immediately against the last fetched points, so extra locations appear without a new
     * request; null removes them.
     */
    public void setAdditionalPoints(List<BaseLocation> additionalPoints) {
        mAdditionalPoints = additionalPoints;
        applyCandidatesInternal();
    }

    public void setOnInvalidResponseListener(
            OnInvalidResponseListener invalidResponseListener) {
        mInvalidResponseListener = invalidResponseListener;
    }

    @Override
    public void update() {
        // Text at or above the request length starts a network lookup; shorter text only
        // redisplays the existing merged candidates.
        if (getText().length() >= REQUEST_MIN_LENGTH) {
            setProgressBarVisibile(true);

            mAsyncTask = new LocationAutoCompleteTask(getContext(), mUrl) {

                @Override
                public LocationAutoCompleteResult doInBackground(String... search) {
                    // Names the worker thread so it can be told apart in thread dumps and logs.
                    Thread.currentThread().setName("LocationAutoCompleteTask");
                    return super.doInBackground(search);
                }

                @Override
                public void onPostExecute(LocationAutoCompleteResult result) {
                    super.onPostExecute(result);

                    // A task cancelled by cancelUpdate() must not touch the view or replace
                    // candidates.
                    if (isCancelled()) {
                        return;
                    }

                    // Only the latest task may update the field, so a slow reply for older text
                    // cannot overwrite newer results.
                    if (mAsyncTask == this) {
                        setProgressBarVisibile(false);
                        // A null result only hides the progress bar; a result whose list is null
                        // is reported as an invalid response instead.
                        if (result != null) {
                            List<BaseLocation> acLocations = result.getAutocompleteResult();
                            if (acLocations != null) {
                                mAcPoints = acLocations;
                                applyCandidatesInternal();
                            } else {
                                onInvalidResponse(result.getResponse());
                            }
                        }
                    }
                }

            };
            mAsyncTask.execute(getText());
        } else {
            applyCandidatesInternal();
        }
    }

    public interface OnEmptyResponseListener {

        void onEmptyResponse();
    }

    /**
     * Receives the server response when a lookup result carries no location list.
     */
    public interface OnInvalidResponseListener {

        void onInvalidResponse(BaseHttpResponse response);
    }
}
