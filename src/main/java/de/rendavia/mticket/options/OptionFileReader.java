/*
 * Loads the option menu definition from a JSON raw resource and turns it into an OptionStructure.
 * getOptionStructure looks up the primary resource name, falls back to a second name, reads the
 * whole resource as UTF-8 text and parses it with Gson. BaseOptionItemDeserializer handles every
 * BaseOptionItem, so items are built with the context and fragment given here. After parsing, each
 * non-null group resolves its display name against the app resources. A missing resource, a failed
 * read or malformed JSON each end in an empty OptionStructure rather than an exception reaching
 * the caller.
 */
package de.rendavia.mticket.options;

import android.content.Context;
import android.content.res.Resources;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.helper.ResourceUtils;
import de.rendavia.mticket.options.items.BaseOptionItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.MessageBuilder;

public class OptionFileReader {

    private static final String TAG = "OptionFileReader";
    private static final String ENCODING = "UTF-8";

    private String mFilename;
    private String mFallbackFilename;
    private Context mContext;
    private InfoOptionFragment mFragment;

    public OptionFileReader(Context context, String optionFileName, String fallbackFileName,
                            InfoOptionFragment fragment) {
        mContext = context;
        mFilename = optionFileName;
        mFallbackFilename = fallbackFileName;
        mFragment = fragment;
    }

    /**
     * Returns the raw resource id for the primary name, or for the fallback name when the primary
     * is not found; 0 means neither exists, and getOptionStructure checks for 0 before reading.
     */
    private int getResourceId() {
        Resources res = mContext.getResources();
        int resourceId = ResourceUtils.getIdentifier(res, mFilename, "raw");
        if (resourceId == 0) {
            LogCat.e(TAG, "resource file " + mFilename + " not found");
            resourceId = ResourceUtils.getIdentifier(res, mFallbackFilename, "raw");
            if (resourceId == 0) {
                LogCat.e(TAG, "fallback resource file " + mFallbackFilename + " not found");
            } else {
                LogCat.e(TAG, "using fallback resource file " + mFallbackFilename);
            }
        }
        return resourceId;
    }

    private String getResourceName(int resId) {
        // Returned when the id has no entry name, for example 0 when no file was found; the value
        // is only used in a log message.
        String resName = "ResourceNotFound";
        try {
            resName = mContext.getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            LogCat.e(TAG, MessageBuilder.start("No Resource found machting the resid ", resId, ": ").append(e.getMessage()).toString());
        }
        return resName;
    }

    private String readFile(int resourceId) {
        String content = "";

        try {
            InputStream raw = mContext.getResources().openRawResource(resourceId);
            InputStreamReader inputreader = new InputStreamReader(raw, ENCODING);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;

            while ((line = buffreader.readLine()) != null) {
                // Lines are joined without separators, so line breaks disappear; JSON parsing is
                // unaffected because breaks between tokens carry no meaning.
                content = content + line;
            }
            buffreader.close();
            inputreader.close();
            raw.close();
        } catch (FileNotFoundException e) {
            LogCat.e(TAG, MessageBuilder.start("ResourceId ", resourceId, " not found: ").append(e.getMessage()).toString());
        } catch (IOException e) {
            LogCat.e(TAG, "IOException: " + e.getMessage());
        }

        // On a read error the text gathered so far, possibly empty, is returned; an empty string
        // makes Gson return null, which getOptionStructure turns into an empty structure.
        return content;
    }

    public OptionStructure getOptionStructure() {
        GsonBuilder builder = new GsonBuilder();
        Object deserializer = new BaseOptionItemDeserializer(mContext, mFragment);
        builder.registerTypeAdapter(BaseOptionItem.class, deserializer);
        Gson gson = builder.create();

        try {
            int resourceId = getResourceId();
            // When no resource was found, '{}' parses into an OptionStructure with its field
            // defaults, including an empty group list.
            String content = "{}";
            if (resourceId != 0) {
                content = readFile(resourceId);
            }
            OptionStructure optionStructure = gson.fromJson(content, OptionStructure.class);
            if (optionStructure != null) {
                LogCat.d(TAG, "Read option structure from \"" + getResourceName(resourceId) + "\" VU: " + optionStructure.getVU()
                        + " INSTANCE: " + optionStructure.getInstance()
                        + " LANG: " + optionStructure.getLanguage() + " finished");
                // Names are resolved only after parsing, because the resolved name is transient
                // and Gson never fills it.
                for (OptionGroup optionGroup : optionStructure.getOptionGroups()) {
                    if (optionGroup != null) {
                        optionGroup.resolveName(mContext.getResources());
                    }
                }
            } else {
                optionStructure = new OptionStructure();
            }
            return optionStructure;
        } catch (JsonParseException e) {
            LogCat.e(TAG, "JsonSyntaxException while reading file " + mFilename + ": " + e.getMessage());
            return new OptionStructure();
        }
    }
}
