package com.siemens.sdk.flow.trm.data.json.fnb;

import java.io.Serializable;

public class Store implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
