/*
 * Common base for every entry of the options list. It holds the JSON-backed fields (type, text,
 * info, icon, icon tint, required backend) and runtime state that Gson skips. Subclasses decide
 * whether a backend enables them, whether they are visible for an auth type and what happens when
 * the user picks them. Text and info may be resource keys: resolveTextAndInfo stores resolved
 * values, and the getters fall back to the raw strings until it has run. The context and fragment
 * arrive through setters, and subclasses use them for preferences and navigation.
 */
package de.rendavia.mticket.options.items;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.StringBuilderUtils;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.helper.ResourceUtils;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

import java.util.Objects;

public abstract class BaseOptionItem {

    protected String type;
    protected String text;
    protected String info;
    /**
     * The icon defaults to an empty string rather than null, and tinting defaults to on, unless
     * the parsed data sets them.
     */
    protected String icon = "";
    protected boolean iconTint = true;
    protected String requiredBackend;
    /**
     * Transient fields are skipped by JSON handling and left out of equals, so two items parsed
     * from the same JSON compare equal whether or not their text was resolved or a fragment
     * attached.
     */
    private transient CharSequence mResolvedText;
    private transient CharSequence mResolvedInfo;
    @Nullable private transient InfoOptionFragment mFragment;
    private transient Context mContext;

    @Override
    public boolean equals(@Nullable Object o) {
        if(this == o) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so items of different subclasses
        // never compare equal, even with identical fields.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseOptionItem item = (BaseOptionItem) o;
        return Objects.equals(type, item.type)
                && Objects.equals(text, item.text)
                && Objects.equals(info, item.info)
                && Objects.equals(icon, item.icon)
                && Objects.equals(iconTint, item.iconTint)
                && Objects.equals(requiredBackend, item.requiredBackend);
    }

    /**
     * Items without a checkbox report unchecked; FingerprintOptionItem overrides this with a
     * stored preference.
     */
    public boolean getCheckboxState() {
        return false;
    }

    public Context getContext() {
        return mContext;
    }

    /** an optional icon string **/
    public String getIcon() {
        return icon;
    }

    /** the additional info text, resolved from the resources if possible **/
    @Nullable
    public CharSequence getInfo() {
        if(mResolvedInfo == null) {
            return info;
        }
        return mResolvedInfo;
    }

    @Nullable
    public InfoOptionFragment getOptionFragment() {
        return mFragment;
    }

    /** optional requirement for a backend this item is active with **/
    public String getRequiredBackend() {
        return requiredBackend;
    }

    /** the displayed text, resolved from the resources if possible **/
    @Nullable
    public CharSequence getText() {
        if(mResolvedText == null) {
            return text;
        }
        return mResolvedText;
    }

    /** the (not translatable) item type **/
    public String getType() {
        return type;
    }

    public boolean hasIconTint() {
        return iconTint;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal items always get equal
        // hashes.
        return Objects.hash(type, text, info, icon, requiredBackend);
    }

    /**
     * Tells whether the given backend enables this item; subclasses answer either with a fixed
     * value or with a backend feature flag.
     */
    public abstract boolean isRequiredLicenceActive(@NonNull Backend backend);

    /**
     * Visible for every auth type unless a subclass narrows it.
     */
    public boolean isVisible(MobileShopAuthType authType) {
        return true;
    }

    /**
     * performs the action of this item
     * @param optionFragment the fragment showing this item
     */
    public abstract void onAction(@NonNull InfoOptionFragment optionFragment);

    /**
     * Overwrites both resolved values on each call; from then on the getters return them instead
     * of the raw strings wherever the helper produced a non-null value.
     */
    public void resolveTextAndInfo(Resources resources) {

        mResolvedText = ResourceUtils.resolveStringOrCopy(resources, text);
        mResolvedInfo = ResourceUtils.resolveStringOrCopy(resources, info);

    }

    public void setContext(Context context) {
        mContext = context;
    }

    /** an optional icon string **/
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOptionFragment(InfoOptionFragment fragment) {
        mFragment = fragment;
    }

    /** optional requirement for a backend this item is active with **/
    public void setRequiredBackend(String requiredBackend) {
        this.requiredBackend = requiredBackend;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BaseOptionItem{");
        builder.append(", text=").append(text);
        builder.append(", info=").append(info);
        return StringBuilderUtils.appendValue(builder.append(", icon='"), icon, "'}");
    }
}
