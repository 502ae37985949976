package de.rendavia.mticket;

import de.rendavia.mticket.model.resource.Resource;

import java.io.File;

/** Told about downloaded shop resources (images, templates). */
public interface TickeosLibraryResourceDownloadListener {
    void onResourceDownloaded(Resource resource, File file);

    void onResourceDownloadFinished(boolean isNewContent);
}
