/*
 * Lets the guide presenter ask its screen to close.
 */
package com.welrarex.activity.home.guide.view;

public interface IGuideView {
    void finishActivity();

}
