package com.umeng.socialize.media;

/**
 * Stand-in for the social-share SDK's web page card, which cannot be had: a value object with the
 * page's address, title and description, handed to the app's ShareHelper.
 */
public class UMWebPage {
    private final String url;
    private String title = "";
    private String description = "";

    public UMWebPage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
