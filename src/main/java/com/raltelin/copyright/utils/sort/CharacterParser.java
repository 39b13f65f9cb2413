package com.raltelin.copyright.utils.sort;

import com.raltelin.copyright.utils.Pinyin4jUtil;

/**
 * Spells Chinese text in lower-case pinyin for sorting and filtering.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String text) {
        return Pinyin4jUtil.getPinYin(text);
    }
}
