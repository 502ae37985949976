/*
 * Shows an image resource in a plain image view and picks which image to show from events sent by
 * other instances. An instance under a sub field handler only announces its content resource
 * identifier through an IMAGE_CHANGED event on resume and withdraws it through IMAGE_REMOVED on
 * pause. A top-level instance listens for these events and tracks them in two parallel lists. It
 * shows the most recently announced identifier, falling back to its own content identifier.
 * Loading first tries an async open by key; download callbacks then load the file directly or
 * retry once new resources arrive.
 */
package de.rendavia.mticket.view.viewtypes;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import de.rendavia.mticket.TickeosLibraryResourceDownloadListener;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.model.resource.Resource;
import de.rendavia.mticket.view.FieldEvent;
import de.rendavia.mticket.view.FieldEventListener;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderDumbView;
import de.tickeos.mobile.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ViewTypeImage extends ViewType
        implements TickeosLibraryResourceDownloadListener, TickeosLibraryInternal.ResourceOpenListener, FieldEventListener {

    private static final String TAG = "ViewTypeImage";

    /**
     * Action names are prefixed with the full class name.
     */
    public static final String ACTION_IMAGE_CHANGED = ViewTypeImage.class.getName().concat(".IMAGE_CHANGED");
    public static final String ACTION_IMAGE_REMOVED = ViewTypeImage.class.getName().concat(".IMAGE_REMOVED");

    /**
     * Extra key under which the events carry the announced resource identifier.
     */
    public static final String EXTRA_IDENT = ViewTypeImage.class.getName().concat(".IDENT");

    // Reference to the imageview inside the layoutview
    private ImageView mImageView;

    /**
     * The identifier currently wanted; open and download results for any other identifier are
     * ignored.
     */
    private String mResourceIdentifier;
    /**
     * The identifier last decoded successfully; it stays null until the first success, which lets
     * onResourceDownloadFinished retry.
     */
    private String mLoadedIdentifier;

    // list of views which sent an image changed event, represented as two separate lists
    private ArrayList<ViewType> mImageChangeSources;
    /**
     * Parallel to mImageChangeSources: entry i holds the identifier announced by source i. Both
     * lists are created only in a top-level instance's onResume.
     */
    private ArrayList<String> mImageChangeIdents;

    public ViewTypeImage(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
        // Disabled, since the image takes no clicks.
        setViewEnabled(false);
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model) {
        // The parent view is passed for layout parameters only; false keeps the inflated layout
        // unattached.
        View layout = inflater.inflate(R.layout.eos_ms_tickeos_layoutfield_image,
                getLayoutFieldManager().getParentView(), false);
        mImageView = layout.findViewById(R.id.imageview);
        return new EosUiViewHolderDumbView((ViewGroup) layout);
    }

    @Override
    public void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites) {
        //do nothing
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {
        //do nothing
    }


    private void addImageChange(FieldEvent event) {

        // May be null when the sending field has no content resource; such an entry, if last,
        // makes updateImage hide the image.
        final String ident = event.getExtras().getString(EXTRA_IDENT);
        mImageChangeIdents.add(ident);

        mImageChangeSources.add(event.getSource());
    }

    @Nullable
    private String getContentResourceIdent() {
        return getModel().getContent().getResourceIdentifier();
    }

    private String getWantedResourceIdent() {

        String wantedIdent;

        // The last announcement wins. Example: A announces "x", then B announces "y", so "y" is
        // shown; if B withdraws, "x" is shown; with both withdrawn, the own content identifier is
        // used.
        if (mImageChangeIdents.size() > 0) {
            wantedIdent = mImageChangeIdents.get(mImageChangeIdents.size() - 1);
        } else {
            wantedIdent = getContentResourceIdent();
        }
        return wantedIdent;
    }

    private void removeImageChange(ViewType source) {

        // The same index is valid in both lists because entries are always added and removed in
        // pairs.
        int pos = mImageChangeSources.indexOf(source);
        if (pos >= 0) {
            mImageChangeSources.remove(pos);
            mImageChangeIdents.remove(pos);
        }
    }

    /**
     * Loads the image from the given file into the image view.
     */
    @SuppressWarnings("deprecation")
    private void loadImageFromFile(String identifier, File file) {
        // Try-with-resources closes the stream; an IOException is only printed, and the image
        // stays unchanged.
        try (FileInputStream fis = new FileInputStream(file)) {
            loadImageFromStream(identifier, fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadImageFromStream(String identifier, InputStream inputStream) {
        LogCat.v(TAG, "loadImageFromStream ident=" + identifier + " stream=" + inputStream);

        final TypedValue value = new TypedValue();
        // The stream is treated as default density, and no Resources are passed to the decoder.
        value.density = TypedValue.DENSITY_DEFAULT;

        final Drawable drawable = Drawable.createFromResourceStream(null, value, inputStream, null);
        // Undecodable data is logged, and the view and mLoadedIdentifier stay unchanged.
        if (drawable == null) {
            LogCat.v(TAG, "could not decode ident=" + identifier);
            return;
        }

        LogCat.v(TAG, "drawable.getIntrinsicHeight()=" + drawable.getIntrinsicHeight());

        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(View.VISIBLE);

        // Recorded only after the drawable is set, so it names what is actually shown.
        mLoadedIdentifier = identifier;
    }

    /**
     * Opens the currently wanted image, or hides the image view if none is wanted.
     */
    private void updateImage() {

        // Recomputed on each call from the current announcements.
        mResourceIdentifier = getWantedResourceIdent();
        if (mResourceIdentifier == null) {
            // The view is hidden only if something was loaded before; otherwise it stays as
            // inflated.
            if (mLoadedIdentifier != null) {
                mImageView.setImageDrawable(null);
                mImageView.setVisibility(View.GONE);
            }
        } else {
            // This instance is both sender and listener, so the result arrives in onOpen.
            TickeosLibraryInternal.asyncOpenResourceByKey(getContext(),
                    this, mResourceIdentifier, this);
        }
    }

    @Override
    public void onResourceDownloadFinished(boolean isNewContent) {
        LogCat.v(TAG, "onResourceDownloadFinished success=" + isNewContent);
        // Retries only when new content arrived and nothing has been shown yet; an image already
        // on screen is not reloaded by this path.
        if (isNewContent && mLoadedIdentifier == null) {
            // no image loaded yet, try again with the new resources
            updateImage();
        }
    }

    @Override
    public void onResourceDownloaded(Resource resource, File file) {
        LogCat.v(TAG, "onResourceDownloaded resource=" + resource + " file=" + file);
        // Only the currently wanted resource is loaded, and only when a file came with it.
        if (mResourceIdentifier != null && mResourceIdentifier.equals(resource.getIdentifier())) {
            // the resource downloaded is the one wanted, and we have a file
            if (file != null) {
                loadImageFromFile(mResourceIdentifier, file);
            }
        }
    }

    @Override
    public void onOpen(String identifier, @Nullable InputStream is) {
        // A stream for an identifier that is no longer wanted, e.g. after an IMAGE_CHANGED event,
        // is dropped.
        if (is != null && identifier.equals(mResourceIdentifier)) {
            loadImageFromStream(identifier, is);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset to the own content identifier; this is the value a sub-handler instance announces.
        mResourceIdentifier = getContentResourceIdent();

        // A sub-handler instance only sends its announcement and does not call updateImage itself.
        if (getContainerFieldHandler().isSubFieldHandler()) {
            final FieldEvent fe = new FieldEvent(ACTION_IMAGE_CHANGED);
            fe.initExtras().putString(EXTRA_IDENT, mResourceIdentifier);
            notifyEvent(fe);

        } else {
            // The top level listens for field events and resource downloads only while resumed;
            // onPause unregisters both.
            getContainerFieldHandler().addEventListener(this);
            // listen for resource downloads while resumed
            TickeosLibraryInternal.addResourceDownloadListener(this);

            // prepare the list of image change sources and identifiers
            mImageChangeSources = new ArrayList<>();
            // The lists are recreated on every resume, so announcements from before a pause are
            // discarded.
            mImageChangeIdents = new ArrayList<>();

            updateImage();
        }
    }

    @Override
    public void onPause() {

        if (getContainerFieldHandler().isSubFieldHandler()) {

            // Withdraws the identifier announced in onResume, so the top-level instance drops this
            // source's entry.
            final FieldEvent fe = new FieldEvent(ACTION_IMAGE_REMOVED);
            fe.initExtras().putString(EXTRA_IDENT, mResourceIdentifier);
            notifyEvent(fe);

        } else {

            TickeosLibraryInternal.removeResourceDownloadListener(this);
            // stop listening for field events
            getContainerFieldHandler().removeEventListener(this);
        }

        super.onPause();
    }

    @Override
    public void onFieldEvent(FieldEvent event) {

        if (ACTION_IMAGE_CHANGED.equals(event.getAction())) {

            // Remove-then-add keeps at most one entry per source and moves a re-announcing source
            // to the end.
            removeImageChange(event.getSource());
            addImageChange(event);
            // The view is refreshed only while resumed; otherwise only the lists change.
            if (isResumed()) {
                updateImage();
            }

        } else if (ACTION_IMAGE_REMOVED.equals(event.getAction())) {

            // Removing the source's entry makes the previous announcement, or the own content
            // identifier, the wanted one.
            removeImageChange(event.getSource());
            if (isResumed()) {
                updateImage();
            }
        }
    }
}
