/*
 * Serializable record of one attached file: its id, file name, size and URL, exposed through
 * read-only getters with no setters or logic.
 */
package com.syvaro.stayfun.option.data;

import java.io.Serializable;

public class Attachment implements Serializable {
    private String fileName;
    private String id;
    private int size;
    private String url;

    public String getFileName() {
        return this.fileName;
    }

    public String getId() {
        return this.id;
    }

    public int getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }
}
