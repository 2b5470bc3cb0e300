/*
 * Holds only a nullable id, the key of a USER_BEAN row.
 */
package com.rallevia.group.dbmanager;

/**
 * describe:用户
 */
public class UserBean {
    private Long id;

    public UserBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
