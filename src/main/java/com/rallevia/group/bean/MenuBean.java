/*
 * Holds one menu entry name, filled from JSON by Gson in the tests.
 */
package com.rallevia.group.bean;

/**
 * describe:菜单
 */
public class MenuBean {
    private String name;

    public String getName() {
        return name;
    }
}
