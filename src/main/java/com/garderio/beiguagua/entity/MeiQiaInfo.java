package com.garderio.beiguagua.entity;

/**
 * The user's metadata handed to the chat page.
 */
public class MeiQiaInfo {
    private String name;
    private String tel;

    /**
     * Both values are fixed at construction, since the class has no setters.
     */
    public MeiQiaInfo(String name, String tel) {
        this.name = name;
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
