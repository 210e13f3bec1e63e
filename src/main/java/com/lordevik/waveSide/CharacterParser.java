/*
 * Converts Chinese text to lowercase Latin letters without spaces, for sorting by first letter. It
 * uses one shared instance with an ICU Transliterator that is created lazily.
 */
package com.lordevik.waveSide;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音，用于按首字母分组排序（如 "张三" → "zhangsan"）
 * 非汉字原样保留
 */
public class CharacterParser {

    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static CharacterParser characterParser = new CharacterParser();
    private Transliterator transliterator;

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 把一个词语转换为拼音（无声调、无空格、小写）
     */
    public String getSelling(String chs) {
        // null gives an empty string, not null.
        if (chs == null) {
            return "";
        }
        try {
            // The Transliterator is built on the first call and reused after that.
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            // The ID "Han-Latin; Latin-ASCII" first turns Han characters into pinyin and then
            // removes accents such as tone marks. The spaces between syllables are then stripped.
            return transliterator.transliterate(chs).replace(" ", "").toLowerCase();
        } catch (Throwable e) {
            // 系统不支持时原样返回
            e.printStackTrace();
            // Catching Throwable covers errors as well as exceptions, such as android.icu being
            // unavailable. The input then comes back unchanged.
            return chs;
        }
    }
}
