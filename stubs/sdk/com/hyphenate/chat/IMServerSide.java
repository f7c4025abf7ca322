/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Not a member of the SDK: the IM server's own side, which the backend stand-in (stubs/server) calls
   the way the company backend calls the IM server when it creates and changes chat groups and sends notices. */
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Group changes made by the backend rather than by a signed-in user: the owner and members are
 * named, not taken from the current login. The change listeners hear of them as of changes made in
 * the app.
 */
public final class IMServerSide {

    private static EMGroupManager groups() {
        return EMClient.getInstance().groupManager();
    }

    /** A members-only group owned by owner; returns its id. */
    public static String createGroup(String name, String owner, List<String> members) {
        EMGroupManager manager = groups();
        synchronized (manager) {
            EMGroup group = new EMGroup(manager.nextId(), name, owner,
                    EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite, 2000);
            for (String member : members) {
                if (!group.isMember(member)) {
                    group.members.add(member);
                }
            }
            manager.put(group);
            return group.getGroupId();
        }
    }

    public static void addMembers(String groupId, List<String> members) throws HyphenateException {
        List<String> added = new ArrayList<>();
        EMGroupManager manager = groups();
        synchronized (manager) {
            EMGroup group = manager.find(groupId);
            for (String member : members) {
                if (!group.isMember(member)) {
                    group.members.add(member);
                    added.add(member);
                }
            }
        }
        for (String member : added) {
            for (EMGroupChangeListener listener : manager.listeners()) {
                listener.onMemberJoined(groupId, member);
            }
        }
    }

    /** Takes the member out; the member's own app hears onUserRemoved, the others onMemberExited. */
    public static void removeMember(String groupId, String member) throws HyphenateException {
        EMGroupManager manager = groups();
        synchronized (manager) {
            EMGroup group = manager.find(groupId);
            if (!group.members.remove(member)) {
                throw new HyphenateException(EMClient.ERROR_NOT_FOUND, member + " is not a member of the group");
            }
            group.mutes.remove(member);
        }
        boolean me = member.equals(EMClient.getInstance().getCurrentUser());
        for (EMGroupChangeListener listener : manager.listeners()) {
            if (me) {
                listener.onUserRemoved(groupId, manager.find(groupId).getGroupName());
            } else {
                listener.onMemberExited(groupId, member);
            }
        }
    }

    public static void destroyGroup(String groupId) throws HyphenateException {
        EMGroupManager manager = groups();
        EMGroup group;
        synchronized (manager) {
            group = manager.find(groupId);
            manager.remove(groupId);
        }
        for (EMGroupChangeListener listener : manager.listeners()) {
            listener.onGroupDestroyed(groupId, group.getGroupName());
        }
    }

    /** The new owner must be a member; the old owner stays on as a member. */
    public static void changeOwner(String groupId, String newOwner) throws HyphenateException {
        EMGroupManager manager = groups();
        String oldOwner;
        synchronized (manager) {
            EMGroup group = manager.find(groupId);
            if (!group.members.remove(newOwner)) {
                throw new HyphenateException(EMClient.ERROR_NOT_FOUND, newOwner + " is not a member of the group");
            }
            oldOwner = group.owner;
            group.members.add(oldOwner);
            group.owner = newOwner;
        }
        for (EMGroupChangeListener listener : manager.listeners()) {
            listener.onOwnerChanged(groupId, newOwner, oldOwner);
        }
    }

    public static void rename(String groupId, String name) throws HyphenateException {
        EMGroupManager manager = groups();
        synchronized (manager) {
            manager.find(groupId).groupName = name;
        }
    }

    /** Whether the member is muted in the group now. */
    public static boolean isMuted(String groupId, String member) throws HyphenateException {
        EMGroupManager manager = groups();
        synchronized (manager) {
            Long until = manager.find(groupId).mutes.get(member);
            return until != null && until > System.currentTimeMillis();
        }
    }

    /** A message the backend sends in a member's name (e.g. a notice in a group): it reaches the others as that member's. */
    public static void send(String from, EMMessage message) {
        message.setFrom(from);
        EMClient.getInstance().chatManager().send(from, message);
    }

    /** A text message that an account of the backend (e.g. customer service) sends to a user, with string attributes. */
    public static void sendText(String from, String to, String text, java.util.Map<String, String> attributes) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        attributes.forEach(message::setAttribute);
        send(from, message);
    }

    private IMServerSide() {
    }
}
