package com.hyphenate.easeui.widget.chatrow;

/**
 * Payload of a customer-service notice row (JSON in the "onway" attribute). type picks what the
 * row shows: 1-6 a person (headimg) with content and mobile, 7 and 9 a money amount (content)
 * under a hint (title), 8 content only.
 */
public class EaseCharPathOnline {
    private int type;
    private String name;
    private String title;
    private String content;
    private String mobile;
    private String headimg;
    private String img;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getImg() {
        return img;
    }
}
