/*
 * Carries a list of layout blocks for a customer credit view and passes it through a Parcel as a
 * count followed by each block's own written data.
 */
package de.rendavia.mticket.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.model.product.BaseLayoutBlock;

import java.util.ArrayList;
import java.util.List;

public class CustomerCreditResponse implements Parcelable {

    private List<BaseLayoutBlock> layout_blocks = new ArrayList<>();

    public CustomerCreditResponse() {
        this((List<BaseLayoutBlock>) null);
    }

    /**
     * Copies the blocks into the class's own list; a null argument, as from the no-argument
     * constructor, leaves the list empty rather than null.
     */
    public CustomerCreditResponse(List<BaseLayoutBlock> layoutBlocks) {
        if (layoutBlocks != null) {
            this.layout_blocks.addAll(layoutBlocks);
        }
    }

    public CustomerCreditResponse(Parcel in) {
        // Each block is read back through BaseLayoutBlock.CREATOR with no class name in the
        // parcel, so the count written first decides how many blocks are read; e.g. 3 means three
        // successive createFromParcel calls.
        final int size = in.readInt();
        layout_blocks = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            layout_blocks.add(BaseLayoutBlock.CREATOR.createFromParcel(in));
        }
    }

    public List<BaseLayoutBlock> getLayoutBlocks() {
        return layout_blocks;
    }

    public static final Creator<CustomerCreditResponse> CREATOR = new Creator<CustomerCreditResponse>() {
        @Override
        public CustomerCreditResponse createFromParcel(Parcel in) {
            return new CustomerCreditResponse(in);
        }

        @Override
        public CustomerCreditResponse[] newArray(int size) {
            return new CustomerCreditResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(layout_blocks.size());
        for (BaseLayoutBlock baseLayoutBlock : layout_blocks) {
            baseLayoutBlock.writeToParcel(dest, flags);
        }
    }
}
