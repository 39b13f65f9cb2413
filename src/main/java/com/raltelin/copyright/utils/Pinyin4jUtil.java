/*
 * Each char is looked up on its own through toPinyin. getPinYin appends the char's first reading,
 * and getPinYinHeadChar appends only that reading's first letter. Chars with no reading are copied
 * unchanged.
 */
package com.raltelin.copyright.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin with pinyin4j; other characters pass through unchanged.
 */
public class Pinyin4jUtil {

    public static String getPinYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = toPinyin(c);
            // A char with several readings contributes only the first one the library returns.
            sb.append(pinyin != null ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    public static String getPinYinHeadChar(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = toPinyin(c);
            sb.append(pinyin != null ? pinyin[0].charAt(0) : c);
        }
        return sb.toString();
    }

    private static String[] toPinyin(char c) {
        // Lowercase, with no tone numbers and ü written as v, so each reading is made of plain
        // ASCII letters.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return pinyin == null || pinyin.length == 0 ? null : pinyin;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // This format combination is valid, so the checked exception is rethrown unchecked
            // instead of being declared to callers.
            throw new IllegalStateException(e);
        }
    }
}
