/*
 * Holds one stored message row: a nullable Long id that greenDAO fills after insert, an int type
 * code and a data string. MsgRecordDao.readEntity uses the no-argument constructor and then sets
 * each field.
 */
package com.rallevia.group.dbmanager;

/**
 * describe:消息记录，data 为时间线条目的 JSON（MainBean）
 */
public class MsgRecord {
    private Long id;
    private int type;
    private String data;

    public MsgRecord() {
    }

    public MsgRecord(Long id, int type, String data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
