package com.example.examda.module.consult.utils;

import java.util.List;

/**
 * Tells whether a string list holds a value: an empty list gives false and a null list throws
 * NullPointerException.
 */
public class ListUtils {


    /**
     * 判断一组数据里是否包含某一条数据
     */
    public static boolean containsItem(List<String> src, String value){
        boolean isContains = false;
        if(src.size()>0){
            isContains = src.contains(value);
        }
        return isContains;
    }
}
