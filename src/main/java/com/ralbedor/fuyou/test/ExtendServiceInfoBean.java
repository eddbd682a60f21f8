package com.ralbedor.fuyou.test;

import java.io.Serializable;

public class ExtendServiceInfoBean implements Serializable {

    public String title;
    public String contentPath;

    public ExtendServiceInfoBean() {
    }

    /**
     * In the test data contentPath is an asset file URL, not body text.
     */
    public ExtendServiceInfoBean(String title, String contentPath) {
        this.title = title;
        this.contentPath = contentPath;
    }

    @Override
    public String toString() {
        return "ExtendServiceInfoBean{" +
                "title='" + title + '\'' +
                ", contentPath='" + contentPath + '\'' +
                '}';
    }
}
