/*
 * Validates text input with two precompiled patterns, one for the shape of a mobile number and one
 * that searches for disallowed characters; null always fails both checks.
 */
package com.bravoza.library.methods.check;

import java.util.regex.Pattern;

/**
 * 输入校验: 手机号与非法字符.
 */
public class NetworkChecker {

    /** 大陆手机号: 1 开头的 11 位数字. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** 非法字符: 字母、数字、下划线和汉字以外的字符. */
    private static final Pattern ILLEGAL = Pattern.compile("[^\\w\\u4e00-\\u9fa5]");

    /**
     * 是否为手机号.
     *
     * @param text the text
     * @return true, if the text is a mainland mobile number
     */
    public boolean isPhoneNumber(String text) {
        // matches needs the whole text to fit, so "12345678901" passes while "123456789012" or "
        // 12345678901" fails.
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * 是否含有非法字符.
     *
     * @param text the text
     * @return true, if the text holds a character other than a letter, digit, underscore or Chinese character
     */
    public boolean hasIllegalChars(String text) {
        // find succeeds on the first hit anywhere; Java's \w is ASCII only here, so a space,
        // punctuation or an accented letter counts as illegal, and empty text has none.
        return text != null && ILLEGAL.matcher(text).find();
    }
}
