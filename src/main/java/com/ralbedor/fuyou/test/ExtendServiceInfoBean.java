package com.ralbedor.fuyou.test;

import java.io.Serializable;

public class ExtendServiceInfoBean implements Serializable {

    public String title;
    public String contentPath;

    public ExtendServiceInfoBean() {
    }

    /**
     * The second argument is stored as contentPath. In the test data it is an asset file URL, not
     * body text.
     */
    public ExtendServiceInfoBean(String title, String content) {
        this.title = title;
        this.contentPath = content;
    }

    @Override
    public String toString() {
        return "ExtendServiceInfoBean{" +
                "title='" + title + '\'' +
                ", contentPath='" + contentPath + '\'' +
                '}';
    }
}
