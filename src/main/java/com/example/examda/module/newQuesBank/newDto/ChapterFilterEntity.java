/*
 * Holds a chapter filter parsed by Gson from JSON: the question types of a chapter, each a name
 * and id, and a list of integer ids. The static factory parses a whole string into one instance.
 */
package com.example.examda.module.newQuesBank.newDto;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 章节筛选条件 (Gson bean of the "list" object). Only the question type entry is read by a present
 * screen (NQ03); the other fields come with the callback that fills that screen.
 */
public class ChapterFilterEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 题目类型 of the chapter. */
    private java.util.List<TypesName> types;
    /** 题量 to choose from (章节范围). */
    private java.util.List<Integer> chapterIds;

    public java.util.List<TypesName> getTypes() {
        return types;
    }

    public java.util.List<Integer> getChapterIds() {
        return chapterIds;
    }

    /**
     * Returns null for an empty input; malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static ChapterFilterEntity getChapterFilterEntity(String json) {
        // Gson fills the private fields by reflection without setters, so field names must match
        // the JSON keys. A key that is missing leaves its list null.
        return new Gson().fromJson(json, ChapterFilterEntity.class);
    }

    /**
     * 题目类型: name and id of one question type.
     */
    public static class TypesName implements Serializable {
        /**
         * Kept separately because the nested class is serialized on its own with its outer list.
         */
        private static final long serialVersionUID = 1L;

        private String typeName;
        private String typeId;

        public String getTypeName() {
            return typeName;
        }

        public String getTypeId() {
            return typeId;
        }
    }
}
