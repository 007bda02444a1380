package com.go2.amm.entity;

import org.litepal.crud.DataSupport;

/**
 * A stored market district, read from LitePal by its uniqueId column.
 */
public class DistrictBean extends DataSupport {

    private String uniqueId;
    private String name;

    public DistrictBean(String uniqueId, String name) {
        this.uniqueId = uniqueId;
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }
}
