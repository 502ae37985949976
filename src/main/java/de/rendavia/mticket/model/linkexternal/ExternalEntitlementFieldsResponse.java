/*
 * Wraps a list of layout blocks and passes it through a Parcel as a count followed by each block,
 * which writes itself. Every constructor leaves a non-null list, and the class has no setter, so
 * getLayoutBlocks and writeToParcel never meet a null list.
 */
package de.rendavia.mticket.model.linkexternal;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.model.product.BaseLayoutBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable response that gives the linkable information about external entitlement system.
 */
@SuppressWarnings({
        "FieldCanBeLocal",
        "DefaultFileTemplate",
        "GrazieInspection",
        "PackageVisibleField"
})
public class ExternalEntitlementFieldsResponse implements Parcelable {

    private List<BaseLayoutBlock> layout_blocks;

    public ExternalEntitlementFieldsResponse() {
        // The cast selects the list constructor over the Parcel one, since a bare null would match
        // both.
        this((List<BaseLayoutBlock>) null);
    }

    public ExternalEntitlementFieldsResponse(List<BaseLayoutBlock> layout_blocks) {
        // Copies the given blocks into a new list, so later changes to the caller's list do not
        // reach this object; null yields an empty list.
        this.layout_blocks = new ArrayList<BaseLayoutBlock>();

        if (layout_blocks != null) {
            this.layout_blocks.addAll(layout_blocks);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * List of {@link BaseLayoutBlock}.
     *
     * @return list of {@link BaseLayoutBlock}
     */
    public List<BaseLayoutBlock> getLayoutBlocks() {
        // Returns the internal list itself, so changes made through it appear in the next
        // writeToParcel.
        return layout_blocks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(layout_blocks.size());

        for (BaseLayoutBlock layoutBlock : layout_blocks) {
            // Blocks are written one after another with no type marker, so the reader relies on
            // the leading count and on BaseLayoutBlock.CREATOR to rebuild them.
            layoutBlock.writeToParcel(dest, flags);
        }
    }

    public ExternalEntitlementFieldsResponse(Parcel in) {
        int size = in.readInt();

        this.layout_blocks = new ArrayList<BaseLayoutBlock>();

        for (int i = 0; i < size; i++) {
            // Reads exactly the count written first. Each createFromParcel call must consume the
            // same bytes its block wrote, or every later block reads misaligned data.
            this.layout_blocks.add(BaseLayoutBlock.CREATOR.createFromParcel(in));
        }
    }

    public static final Creator<ExternalEntitlementFieldsResponse> CREATOR = new Creator<ExternalEntitlementFieldsResponse>() {
        @Override
        public ExternalEntitlementFieldsResponse createFromParcel(Parcel in) {
            return new ExternalEntitlementFieldsResponse(in);
        }

        @Override
        public ExternalEntitlementFieldsResponse[] newArray(int size) {
            return new ExternalEntitlementFieldsResponse[size];
        }
    };
}
