/*
 * Builds a tree of id/name nodes from nested JSON by reading each node and then recursing into its
 * childList, keeping the JSON order at every level.
 */
package com.example.examda.module.newQuesBank.entitys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考试分类树的节点, with its sub-nodes in childList.
 */
public class ChapterNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * Empty, never null, for a node without a childList array.
     */
    private List<ChapterNode> children = new ArrayList<ChapterNode>();

    /**
     * Reads id, name and the childList array (each child read the same way).
     */
    public static ChapterNode fromJson(JSONObject json) {
        ChapterNode node = new ChapterNode();
        node.id = json.optString("id");
        node.name = json.optString("name");
        JSONArray childList = json.optJSONArray("childList");
        // A missing childList or one that is not an array counts as size 0, which ends the
        // recursion at a leaf.
        int size = childList != null ? childList.length() : 0;
        for (int i = 0; i < size; i++) {
            node.children.add(fromJson(childList.optJSONObject(i)));
        }
        return node;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChapterNode> getChildren() {
        return children;
    }
}
