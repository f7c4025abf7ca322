/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Contacts: a user asks, the other accepts or declines; contacts are mutual. */
public class EMContactManager {
    private final EMClient client;
    private final Map<String, Set<String>> contacts = new HashMap<>();
    /** By the user asked, who asked them. */
    private final Map<String, Set<String>> requests = new HashMap<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public synchronized void addContact(String username, String reason) throws HyphenateException {
        String user = client.requireUser();
        if (username == null || username.isEmpty() || username.equals(user)) {
            throw new HyphenateException(EMClient.ERROR_INVALID, "cannot add " + username);
        }
        if (setOf(contacts, user).contains(username)) {
            throw new HyphenateException(EMClient.ERROR_EXISTS, username + " is a contact already");
        }
        setOf(requests, username).add(user);
    }

    public synchronized void acceptInvitation(String username) throws HyphenateException {
        String user = client.requireUser();
        if (!setOf(requests, user).remove(username)) {
            throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "no request from " + username);
        }
        setOf(contacts, user).add(username);
        setOf(contacts, username).add(user);
    }

    public synchronized void declineInvitation(String username) throws HyphenateException {
        String user = client.requireUser();
        if (!setOf(requests, user).remove(username)) {
            throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "no request from " + username);
        }
    }

    public synchronized void deleteContact(String username) throws HyphenateException {
        String user = client.requireUser();
        if (!setOf(contacts, user).remove(username)) {
            throw new HyphenateException(EMClient.ERROR_NOT_FOUND, username + " is not a contact");
        }
        setOf(contacts, username).remove(user);
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(setOf(contacts, client.requireUser()));
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(user, set);
        }
        return set;
    }
}
