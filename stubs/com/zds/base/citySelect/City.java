package com.zds.base.citySelect;

import java.util.Locale;

/**
 * Stand-in for the app's base library's city picker (com.zds.base, not served): a district with
 * its city and pinyin.
 */
public class City {
    private String name;
    private String city;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /** The letter the city is listed under: its pinyin initial, or "#". */
    String sectionLetter() {
        String first = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }
}
