/*
 * Gives each presenter a shared subscription container that onDestroy clears and then sets to
 * null.
 */
package com.welrarex.activity.base;

import rx.subscriptions.CompositeSubscription;

public abstract class AbstractBasePresenter implements BasePresenter {
	protected CompositeSubscription subscriptions = new CompositeSubscription();

	@Override
	public void onDestroy() {
		if (subscriptions != null) {
			subscriptions.clear();
		}
		subscriptions = null;
	}

}
