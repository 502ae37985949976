package de.rendavia.mticket.model.tconnect;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mticket.model.BaseModel;
import de.rendavia.mticket.model.product.BaseLayoutBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The TConnect clients the customer has authorised, one layout block each, as the TConnect list
 * screen shows them.
 */
public class TConnectListResponseBody extends BaseModel {
    @SerializedName("layout_blocks")
    private List<BaseLayoutBlock> layoutBlocks = new ArrayList<>();

    public List<BaseLayoutBlock> getLayoutBlocks() {
        return layoutBlocks;
    }
}
