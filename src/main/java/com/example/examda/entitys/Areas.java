/*
 * Describes one province or city read from a server JSON object: its id, name, numeric code and
 * parent id. It is Serializable so it can be put into an Intent as an extra.
 */
package com.example.examda.entitys;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 地区 (province or city); passed between screens as an Intent extra.
 */
public class Areas implements Serializable {

    /**
     * A fixed version id lets a serialized Areas read back as long as its fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String areaName;
    /** 地区编码, sent to the server as areaCode. */
    private int areaCode;
    private String parentId;

    public Areas(String id, String areaName, int areaCode, String parentId) {
        this.id = id;
        this.areaName = areaName;
        this.areaCode = areaCode;
        this.parentId = parentId;
    }

    /**
     * Reads id, areaName, areaCode and parentId; a null object gives null.
     */
    public static Areas getAreas(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Missing keys give "" for the strings and 0 for areaCode.
        return new Areas(json.optString("id"), json.optString("areaName"), json.optInt("areaCode"),
                json.optString("parentId"));
    }

    public String getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public String getParentId() {
        return parentId;
    }
}
