package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.helper.DataBaseManager;
import com.hyphenate.easeui.helper.DemoHelper;

/**
 * Entry point of the chat UI. The application calls init at start; from then on the chat screens
 * find names and avatars through the user profile provider and raise new-message alerts through
 * the notifier.
 */
public class EaseUI {
    private static EaseUI instance;

    private EaseUserProfileProvider userProvider;
    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Opens the local friends database for this application and sets the provider that reads
     * users from it.
     */
    public synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        DataBaseManager.initializeInstance(appContext);
        notifier = new EaseNotifier(appContext);
        setUserProfileProvider(new FriendsProfileProvider());
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * Gives the chat UI the name and avatar of a chat id.
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    /**
     * A user as stored in the friends table; an id with no row gives a user holding only its id (and no avatar: "").
     */
    private static class FriendsProfileProvider implements EaseUserProfileProvider {
        @Override
        public EaseUser getUser(String username) {
            EaseUser user = new EaseUser(username);
            user.setAvatar("");
            DemoHelper.getInstence().setDatas(user, username);
            return user;
        }
    }
}
