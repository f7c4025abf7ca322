/*
 * Declares two setters, each taking a single View and returning nothing.
 */
package com.welrarex.view.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);

}
