/*
 * Carries three strings with no validation or defaults, so any field never set reads as null.
 */
package com.soldatro.ceramahagymoffline;

/**
 * Plain holder for three string fields.
 */
public class GetDataAdapter {

    /**
     * Fields are public, so callers may skip the getters and setters; both paths read and write
     * the same values.
     */
    public String TextUrl;
    public String ImageTitleName;
    public String ImageServerUrl;

    public String getTextUrl() {
        return TextUrl;
    }

    public void setTextUrl(String textUrl) {
        this.TextUrl = textUrl;
    }

    public String getImageServerUrl() {
        return ImageServerUrl;
    }

    public void setImageServerUrl(String imageServerUrl) {
        this.ImageServerUrl = imageServerUrl;
    }

    public String getImageTitleName() {
        return ImageTitleName;
    }

    public void setImageTitleName(String imageTitleName) {
        this.ImageTitleName = imageTitleName;
    }
}
