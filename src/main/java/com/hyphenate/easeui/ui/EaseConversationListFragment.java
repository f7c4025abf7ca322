/*
 * Keeps one list object of conversations that is handed to the list widget once and afterwards
 * only cleared and refilled. onActivityCreated runs initView and then setUpView, which fills the
 * list and calls init on the widget. Later, refresh refills the same list on the main thread and
 * asks the widget to redraw. Refreshes happen on resume and whenever the fragment is shown again,
 * but not while it is hidden.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The home conversation screen: the summary block above (home_dynamic) and the list of all
 * conversations, newest first. A subclass adds its own views in initView and listeners in
 * setUpView.
 */
public class EaseConversationListFragment extends Fragment {
    /**
     * This list object is never replaced after setUpView gives it to the widget; later loads only
     * clear it and add to it, so refresh can redraw without calling init again.
     */
    protected List<EMConversation> conversationList = new ArrayList<>();
    protected EaseConversationList conversationListView;
    protected View home_dynamic;
    /**
     * Holds the last value from onHiddenChanged; while it is true, onResume skips the reload.
     */
    protected boolean hidden;
    /**
     * Bound to the main looper, so a refresh posted from any thread changes the list and the
     * widget on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because setUpView uses conversationListView, which initView
        // looks up in the inflated layout.
        initView();
        setUpView();
    }

    protected void initView() {
        conversationListView = getView().findViewById(R.id.list);
        home_dynamic = getView().findViewById(R.id.home_dynamic);
    }

    /**
     * Loads the conversations into the list.
     */
    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
    }

    /**
     * Reloads the conversations and redraws the list, on the main thread.
     */
    public void refresh() {
        // The null check covers a refresh that runs before initView has found the widget.
        handler.post(() -> {
            conversationList.clear();
            conversationList.addAll(loadConversationList());
            if (conversationListView != null) {
                conversationListView.refresh();
            }
        });
    }

    /**
     * Every conversation, the one with the newest last message first; conversations without
     * messages come last.
     */
    protected List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> list = new ArrayList<>();
        // The map belongs to the chat SDK; its values are copied while its lock is held, so other
        // code that locks the same map cannot change it during the copy.
        synchronized (conversations) {
            list.addAll(conversations.values());
        }
        // The arguments are swapped to sort in descending order: a conversation last active at
        // time 2000 comes before one at 1000. An empty conversation counts as 0 and sinks to the
        // end.
        Collections.sort(list, (c1, c2) -> Long.compare(lastTime(c2), lastTime(c1)));
        return list;
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Fragment show and hide changes do not trigger onResume, so becoming visible reloads
        // here.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }
}
