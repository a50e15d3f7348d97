/*
 * Turns Chinese text into toneless lower-case pinyin through pinyin4j, one char at a time, with
 * one shared output format built by a lazily created singleton. Readings are joined with no
 * separator, so "北京A1" becomes "beijinga1".
 */
package com.bravoza.library.methods.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音.
 */
public class PinyinConverter {

    /** The instance. */
    private static PinyinConverter instance;

    /** 小写、无声调, ü 写作 v. */
    private final HanyuPinyinOutputFormat format;

    /**
     * 私有化.
     */
    private PinyinConverter() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 gives "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 获取实例.
     *
     * @return the instance
     */
    public static synchronized PinyinConverter getInstance() {
        // getInstance is synchronized, so concurrent first calls build only one instance; the
        // format is never changed after construction.
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * 转为拼音.
     *
     * @param text the text
     * @return the lower-case pinyin without tones; characters that are not Chinese are kept, in lower case
     */
    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a char that is not Chinese, which falls to the branch
                // that keeps the char.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A bad format combination is treated like a char with no reading.
                readings = null;
            }
            // 多音字取第一个读音.
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
