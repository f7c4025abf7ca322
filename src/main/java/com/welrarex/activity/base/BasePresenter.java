package com.welrarex.activity.base;

/**
 * Base interface for presenter (two APIs for life cycle)
 */
public interface BasePresenter {
	
	void start();
	
	/**
	 * AbstractBasePresenter implements this by clearing its subscriptions and dropping them.
	 */
	public void onDestroy();
}
