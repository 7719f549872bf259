/*
 * Converts each character of a name to uppercase, toneless pinyin and joins the results without
 * spaces. The fixed place readings are checked before pinyin4j, so a polyphone gets its place-name
 * reading rather than the first reading pinyin4j lists. getPinYinFirst builds the whole string and
 * keeps only its first letter.
 */
package com.alvivio.ken.pickcitymodule.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市名的拼音（大写、不带声调）。多音字取地名里的读音。
 */
public class PinYinUtils {
    /**
     * Static and shared by every instance; only these four characters get a fixed reading.
     */
    private static final Map<Character, String> PLACE_READINGS = new HashMap<>();

    static {
        PLACE_READINGS.put('重', "CHONG");//重庆
        PLACE_READINGS.put('长', "CHANG");//长沙、长春
        PLACE_READINGS.put('厦', "XIA");//厦门
        PLACE_READINGS.put('都', "DU");//成都
    }

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public PinYinUtils() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as V in the output.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 全拼，如 "北京市" → "BEIJINGSHI"；不是汉字的字符原样（大写）保留
     */
    public String getPinYin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String reading = PLACE_READINGS.get(c);
            if (reading == null) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    // A null result means c is not a Chinese character, so c is kept and
                    // uppercased; for example, 'a' becomes A.
                    reading = readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toUpperCase();
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // Unlike the null case above, here the character keeps its own case.
                    reading = String.valueOf(c);
                }
            }
            sb.append(reading);
        }
        return sb.toString();
    }

    /**
     * 拼音首字母，如 "北京市" → "B"；空名字为 ""
     */
    public String getPinYinFirst(String name) {
        String pinYin = getPinYin(name);
        return pinYin.isEmpty() ? "" : pinYin.substring(0, 1);
    }
}
