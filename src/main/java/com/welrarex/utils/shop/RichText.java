package com.welrarex.utils.shop;

/**
 * Prepares server HTML for a WebView.
 */
public class RichText {

    /**
     * Wraps an HTML fragment in a page whose images and tables shrink to the screen width (height
     * kept in proportion) and whose text wraps, so nothing scrolls sideways. Null gives an empty
     * page.
     */
    public static String AutoAdaptationSize(String htmlText) {
        String body = htmlText == null ? "" : htmlText;
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>"
                + "img{max-width:100% !important;height:auto !important;}"
                + "table{max-width:100% !important;}"
                + "body{margin:0;padding:0;word-wrap:break-word;}"
                + "</style></head><body>"
                + body
                + "</body></html>";
    }
}
