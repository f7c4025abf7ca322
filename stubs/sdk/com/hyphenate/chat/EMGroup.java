/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A group as the group manager keeps it; the owner is not in the member list. */
public class EMGroup {
    private final String groupId;
    String groupName;
    String owner;
    final EMGroupManager.EMGroupStyle style;
    final int maxUsers;
    final List<String> members = new ArrayList<>();
    /** Muted members and when their mute ends (ms since the epoch). */
    final Map<String, Long> mutes = new LinkedHashMap<>();
    final Set<String> invitees = new HashSet<>();
    final Set<String> applicants = new HashSet<>();

    EMGroup(String groupId, String groupName, String owner, EMGroupManager.EMGroupStyle style, int maxUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.style = style;
        this.maxUsers = maxUsers;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** Only a public open group lets anyone join without an invitation or approval. */
    public boolean isMembersOnly() {
        return style != EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    boolean isMember(String user) {
        return owner.equals(user) || members.contains(user);
    }
}
