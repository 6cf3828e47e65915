package com.soldatro.ceramahagymoffline;

/**
 * Plain holder for three string fields. The setter for TextUrl is setPackageUrl, and
 * ImageTitleName is set through setImageTitleNamee.
 */
public class GetDataAdapter {

    public String TextUrl;
    public String ImageTitleName;
    public String ImageServerUrl;

    public String getTextUrl() {
        return TextUrl;
    }

    public void setPackageUrl(String textUrl) {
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

    public void setImageTitleNamee(String Imagetitlename) {
        this.ImageTitleName = Imagetitlename;
    }
}
