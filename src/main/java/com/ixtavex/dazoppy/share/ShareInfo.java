/*
 * Serializable share payload with an id, an image path, an int message, a title and a url. The
 * shown share handlers read only the title and the url.
 */
package com.ixtavex.dazoppy.share;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public int id;
    public String imagePath;
    public int message;
    public String title;
    public String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The only setter for message; it stores the int unchanged.
     */
    public void setMessageFromInt(int message) {
        this.message = message;
    }
}
