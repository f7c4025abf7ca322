/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Groups, shared by every user of the process. The owner alone adds, removes, mutes, renames and
 * destroys. The change listeners hear of each change made here to a group's members or mute list,
 * and of its end.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        /** Joined only by invitation or approval; members may invite. */
        EMGroupStylePrivateMemberCanInvite,
        /** Anyone may join. */
        EMGroupStylePublicOpenJoin
    }

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    /** By user, the groups whose messages the user does not want. */
    private final Map<String, Set<String>> blocked = new HashMap<>();
    private final CopyOnWriteArrayList<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** The signed-in user owns the new group; the others in allMembers are its members. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        // The desc and reason arguments are ignored in this stub. In the SDK, desc becomes the
        // group's description and reason goes with the invitations sent to the new members.
        String user = client.requireUser();
        EMGroup group = new EMGroup(String.valueOf(lastId.incrementAndGet()), groupName, user, option.style, option.maxUsers);
        for (String member : allMembers) {
            if (!group.isMember(member)) {
                group.members.add(member);
            }
        }
        if (group.members.size() + 1 > group.maxUsers) {
            throw new HyphenateException(EMClient.ERROR_INVALID, "more than " + group.maxUsers + " members");
        }
        synchronized (this) {
            groups.put(group.getGroupId(), group);
        }
        return group;
    }

    /** The group if the signed-in user is in it, else null. */
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && group.isMember(client.getCurrentUser()) ? group : null;
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        client.requireUser();
        return find(groupId);
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        String user = client.requireUser();
        List<EMGroup> joined = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.isMember(user)) {
                joined.add(group);
            }
        }
        return joined;
    }

    /** Groups are kept in memory, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** Joins a public group. */
    public void joinGroup(String groupId) throws HyphenateException {
        String user = client.requireUser();
        synchronized (this) {
            EMGroup group = find(groupId);
            if (group.isMember(user)) {
                throw new HyphenateException(EMClient.ERROR_EXISTS, "UserPerson already joined the group");
            }
            if (group.isMembersOnly()) {
                throw new HyphenateException(EMClient.ERROR_NO_PERMISSION, "the group is not open to join");
            }
            addMember(group, user);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberJoined(groupId, user);
        }
    }

    /** A member leaves; the owner cannot. */
    public void leaveGroup(String groupId) throws HyphenateException {
        String user = client.requireUser();
        synchronized (this) {
            EMGroup group = find(groupId);
            if (group.owner.equals(user)) {
                throw new HyphenateException(EMClient.ERROR_NO_PERMISSION, "the owner cannot leave the group");
            }
            if (!group.members.remove(user)) {
                throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "not a member of the group");
            }
            group.mutes.remove(user);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberExited(groupId, user);
        }
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        EMGroup group;
        synchronized (this) {
            group = owned(groupId);
            groups.remove(groupId);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onGroupDestroyed(groupId, group.getGroupName());
        }
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        List<String> added = new ArrayList<>();
        synchronized (this) {
            EMGroup group = owned(groupId);
            for (String member : newmembers) {
                if (!group.isMember(member)) {
                    addMember(group, member);
                    added.add(member);
                }
            }
        }
        for (String member : added) {
            for (EMGroupChangeListener listener : listeners) {
                listener.onMemberJoined(groupId, member);
            }
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        synchronized (this) {
            EMGroup group = owned(groupId);
            if (!group.members.remove(username)) {
                throw new HyphenateException(EMClient.ERROR_NOT_FOUND, username + " is not a member of the group");
            }
            group.mutes.remove(username);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberExited(groupId, username);
        }
    }

    /** A page (numbered from 1) of the members whose mute has not ended, with its end time. */
    public synchronized Map<String, Long> fetchGroupMuteList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        String user = client.requireUser();
        EMGroup group = find(groupId);
        if (!group.isMember(user)) {
            throw new HyphenateException(EMClient.ERROR_NO_PERMISSION, "not a member of the group");
        }
        long now = System.currentTimeMillis();
        int skip = (pageNum - 1) * pageSize;
        Map<String, Long> page = new LinkedHashMap<>();
        for (Map.Entry<String, Long> mute : group.mutes.entrySet()) {
            if (mute.getValue() <= now) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else if (page.size() < pageSize) {
                page.put(mute.getKey(), mute.getValue());
            }
        }
        return page;
    }

    /** Mutes the given members for duration milliseconds. */
    public void muteGroupMembers(String groupId, List<String> muteMembers, long duration) throws HyphenateException {
        long until = System.currentTimeMillis() + duration;
        List<String> muted = new ArrayList<>();
        synchronized (this) {
            EMGroup group = owned(groupId);
            for (String member : muteMembers) {
                if (group.members.contains(member)) {
                    group.mutes.put(member, until);
                    muted.add(member);
                }
            }
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMuteListAdded(groupId, muted, until);
        }
    }

    public void unMuteGroupMembers(String groupId, List<String> members) throws HyphenateException {
        List<String> unmuted = new ArrayList<>();
        synchronized (this) {
            EMGroup group = owned(groupId);
            for (String member : members) {
                if (group.mutes.remove(member) != null) {
                    unmuted.add(member);
                }
            }
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMuteListRemoved(groupId, unmuted);
        }
    }

    /** Invites others; the owner may, and in a private group every member may. */
    public synchronized void inviteUser(String groupId, String[] beInvited, String reason) throws HyphenateException {
        String user = client.requireUser();
        EMGroup group = find(groupId);
        boolean allowed = group.owner.equals(user)
                || group.members.contains(user) && group.style == EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        if (!allowed) {
            throw new HyphenateException(EMClient.ERROR_NO_PERMISSION, "may not invite to the group");
        }
        // Here reason is ignored and the invitee is only recorded in invitees. In the SDK, the
        // invitation and its reason reach the invitee.
        for (String invitee : beInvited) {
            if (!group.isMember(invitee)) {
                group.invitees.add(invitee);
            }
        }
    }

    /** The signed-in user takes up an invitation to the group. */
    public void acceptInvitation(String inviter, String groupId) throws HyphenateException {
        String user = client.requireUser();
        synchronized (this) {
            EMGroup group = find(groupId);
            if (!group.invitees.remove(user)) {
                throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "no invitation to the group");
            }
            addMember(group, user);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberJoined(groupId, user);
        }
    }

    public synchronized void declineInvitation(String inviter, String groupId, String reason) throws HyphenateException {
        String user = client.requireUser();
        if (!find(groupId).invitees.remove(user)) {
            throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "no invitation to the group");
        }
    }

    /** Asks the owner to let the signed-in user in. */
    public synchronized void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        String user = client.requireUser();
        EMGroup group = find(groupId);
        if (group.isMember(user)) {
            throw new HyphenateException(EMClient.ERROR_EXISTS, "UserPerson already joined the group");
        }
        group.applicants.add(user);
    }

    public void acceptApplication(String groupId, String username) throws HyphenateException {
        synchronized (this) {
            EMGroup group = owned(groupId);
            if (!group.applicants.remove(username)) {
                throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "no application from " + username);
            }
            addMember(group, username);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberJoined(groupId, username);
        }
    }

    public synchronized void declineApplication(String groupId, String username, String reason) throws HyphenateException {
        // Here the reason is dropped and the application is only removed. In the SDK, the decline
        // and its reason are passed on to the applicant.
        if (!owned(groupId).applicants.remove(username)) {
            throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "no application from " + username);
        }
    }

    /** The signed-in user stops getting the group's messages. */
    public synchronized void blockGroupMessage(String groupId) throws HyphenateException {
        String user = client.requireUser();
        if (!find(groupId).isMember(user)) {
            throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "not a member of the group");
        }
        Set<String> set = blocked.get(user);
        if (set == null) {
            set = new HashSet<>();
            blocked.put(user, set);
        }
        set.add(groupId);
    }

    public synchronized void unblockGroupMessage(String groupId) throws HyphenateException {
        Set<String> set = blocked.get(client.requireUser());
        if (set != null) {
            set.remove(groupId);
        }
    }

    public synchronized void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        owned(groupId).groupName = changedGroupName;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** For the IM server's side (IMServerSide). */
    String nextId() {
        return String.valueOf(lastId.incrementAndGet());
    }

    synchronized void put(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    synchronized void remove(String groupId) {
        groups.remove(groupId);
    }

    List<EMGroupChangeListener> listeners() {
        return listeners;
    }

    /** Who gets a message that the sender sends to the group. */
    synchronized List<String> receivers(String groupId, String sender) {
        List<String> receivers = new ArrayList<>();
        EMGroup group = groups.get(groupId);
        if (group == null) {
            return receivers;
        }
        List<String> all = new ArrayList<>();
        all.add(group.owner);
        all.addAll(group.members);
        for (String member : all) {
            Set<String> set = blocked.get(member);
            if (!member.equals(sender) && (set == null || !set.contains(groupId))) {
                receivers.add(member);
            }
        }
        return receivers;
    }

    EMGroup find(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMClient.ERROR_NOT_FOUND, "group not found: " + groupId);
        }
        return group;
    }

    /** The group, if the signed-in user owns it. */
    private EMGroup owned(String groupId) throws HyphenateException {
        String user = client.requireUser();
        EMGroup group = find(groupId);
        if (!group.owner.equals(user)) {
            throw new HyphenateException(EMClient.ERROR_NO_PERMISSION, "only the owner may do this");
        }
        return group;
    }

    private static void addMember(EMGroup group, String member) throws HyphenateException {
        if (group.members.size() + 1 >= group.maxUsers) {
            throw new HyphenateException(EMClient.ERROR_INVALID, "the group is full");
        }
        group.members.add(member);
    }
}
