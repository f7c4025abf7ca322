/*
 * Holder of one card's public fields: a name, two counts, an image path.
 */
package com.welrarex.view.cardview;

public class CardDataItem {

    public String userName;
    public int imageNum;
    public int likeNum;
    public String imagePath;
}
