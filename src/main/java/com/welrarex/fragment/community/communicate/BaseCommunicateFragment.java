/*
 * Base for communicate fragments that reload their data whenever an event arrives on the RxBus tag
 * RX_COMMUNICATE_REFRESH; subclasses supply refreshData. The subscription is made when the view is
 * created and released in onDestroy.
 */
package com.welrarex.fragment.community.communicate;

import android.os.Bundle;
import android.view.View;

import com.welrarex.fragment.base.NewBaseFragment;
import com.welrarex.utils.rx.Event;
import com.welrarex.utils.rx.EventSubscriber;
import com.welrarex.utils.rx.RxBus;

import rx.Observable;

public abstract class BaseCommunicateFragment extends NewBaseFragment {

    private Observable<Event> register;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops any subscription from an earlier view creation first. A fragment whose view is
        // rebuilt therefore keeps a single subscription and calls refreshData once per event.
        if (register != null) {
            RxBus.get().unregister("RX_COMMUNICATE_REFRESH", register);
        }
        register = RxBus.get().register("RX_COMMUNICATE_REFRESH", new EventSubscriber<Event>() {
            @Override
            public void onEvent(Event event) {
                refreshData();
            }
        });
    }

    public abstract void refreshData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RX_COMMUNICATE_REFRESH", register);
    }
}
