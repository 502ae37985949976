/*
 * Carries the layout blocks that describe customer data fields, together with a usedAuthentication
 * flag. It is built from CustomerDataFieldsResponseDto or from a block list. Through a Parcel it
 * travels as a block count, each block's data, then one byte for the flag. The flag is not taken
 * from the DTO; callers set it with the usedAuthentication(boolean) overload.
 */
package de.rendavia.mticket.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mobileservice.customer.datafields.dto.CustomerDataFieldsResponseDto;
import de.rendavia.mticket.model.product.BaseLayoutBlock;

import app.core.LayoutBlockMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CustomerDataFieldsResponse implements Parcelable {

    private List<BaseLayoutBlock> layout_blocks = new ArrayList<>();
    private boolean usedAuthentication;

    public CustomerDataFieldsResponse() {
        this((List<BaseLayoutBlock>) null);
    }

    /**
     * Copies into the class's own list; null leaves it empty.
     */
    public CustomerDataFieldsResponse(List<BaseLayoutBlock> layoutBlocks) {
        if (layoutBlocks != null) {
            this.layout_blocks.addAll(layoutBlocks);
        }
    }

    public CustomerDataFieldsResponse(Parcel in) {
        final int size = in.readInt();
        layout_blocks = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            layout_blocks.add(BaseLayoutBlock.CREATOR.createFromParcel(in));
        }
        // Read after all blocks because writeToParcel appends the flag byte last; any nonzero byte
        // counts as true.
        usedAuthentication = in.readByte() != 0;
    }

    public List<BaseLayoutBlock> getLayoutBlocks() {
        return layout_blocks;
    }

    public static final Creator<CustomerDataFieldsResponse> CREATOR = new Creator<CustomerDataFieldsResponse>() {
        @Override
        public CustomerDataFieldsResponse createFromParcel(Parcel in) {
            return new CustomerDataFieldsResponse(in);
        }

        @Override
        public CustomerDataFieldsResponse[] newArray(int size) {
            return new CustomerDataFieldsResponse[size];
        }
    };

    public static CustomerDataFieldsResponse fromDto(CustomerDataFieldsResponseDto dto) {
        final CustomerDataFieldsResponse response = new CustomerDataFieldsResponse();
        // Replaces the empty list with one mapped from the DTO blocks through LayoutBlockMapper in
        // the same order; usedAuthentication stays false.
        response.layout_blocks = dto
                .getLayoutBlocks()
                .stream()
                .map(new LayoutBlockMapper())
                .collect(Collectors.toList());
        return response;
    }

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
        dest.writeByte(usedAuthentication ? (byte) 1 : (byte) 0);
    }

    public boolean usedAuthentication() {
        return usedAuthentication;
    }

    public void usedAuthentication(boolean usedAuthentication) {
        this.usedAuthentication = usedAuthentication;
    }
}
