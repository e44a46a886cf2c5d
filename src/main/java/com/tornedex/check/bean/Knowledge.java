package com.tornedex.check.bean;

import java.io.Serializable;

/**
 * One fever-care article of the article list (title, time); its body comes from articleDetail by id.
 */
public class Knowledge implements Serializable {
    private String id;
    private String title;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
