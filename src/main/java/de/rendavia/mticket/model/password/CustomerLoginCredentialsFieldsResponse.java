package de.rendavia.mticket.model.password;

import de.rendavia.mticket.model.product.BaseLayoutBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The form of the customer's login credentials (user name, password) as the shop server sends it.
 */
public class CustomerLoginCredentialsFieldsResponse {

    private List<BaseLayoutBlock> layout_blocks = new ArrayList<>();

    public List<BaseLayoutBlock> getLayoutBlocks() {
        return layout_blocks;
    }
}
