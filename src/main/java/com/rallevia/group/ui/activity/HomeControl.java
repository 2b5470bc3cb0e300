package com.rallevia.group.ui.activity;

/**
 * describe:首页控制
 */
public class HomeControl {
    /**
     * 每页消息数
     */
    public static final int pageNum = 10;
}
