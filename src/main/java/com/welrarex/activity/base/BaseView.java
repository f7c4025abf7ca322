package com.welrarex.activity.base;

/**
 * Base interface that View (or Activity/Fragment) should implement
 */
public interface BaseView<T> {
	
	void setPresenter(T presenter);
	
    /**
     * The activities shown here leave this empty, so errors passed in are not displayed.
     */
    void showErrorMessage(String error);
	
}
