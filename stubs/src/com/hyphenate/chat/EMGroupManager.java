// Stand-in for the Hyphenate chat SDK (not served): in-memory groups, no chat server; invitations are accepted at once.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateMemberCanInvite
    }

    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    }

    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());
    private final Map<String, EMGroup> groups = new HashMap<>();

    EMGroupManager() {
    }

    /**
     * Ignores desc, reason and option.style and makes the id from a local counter; the SDK sends
     * these to the chat server, which assigns the group id.
     */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        String user = currentUser();
        EMGroup group = new EMGroup(String.valueOf(nextId.incrementAndGet()), groupName, user, option.maxUsers);
        addMembers(group, allMembers);
        groups.put(group.getGroupId(), group);
        return group;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        EMGroup group = ownedGroup(groupId);
        addMembers(group, newMembers);
    }

    public synchronized void inviteUser(String groupId, String[] beInvited, String reason) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        addMembers(group, beInvited);
    }

    public synchronized void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMGroup group = ownedGroup(groupId);
        if (group.owner.equals(username)) {
            throw new HyphenateException("the owner cannot be removed from group " + groupId);
        }
        if (!group.members.remove(username)) {
            throw new HyphenateException(username + " is not a member of group " + groupId);
        }
    }

    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        if (group.owner.equals(currentUser())) {
            throw new HyphenateException("the owner cannot leave group " + groupId);
        }
        group.members.remove(currentUser());
    }

    public synchronized void destroyGroup(String groupId) throws HyphenateException {
        ownedGroup(groupId);
        groups.remove(groupId);
    }

    private void addMembers(EMGroup group, String[] names) throws HyphenateException {
        Set<String> all = new LinkedHashSet<>(group.members);
        if (names != null) {
            for (String name : names) {
                if (name != null && !name.isEmpty()) {
                    all.add(name);
                }
            }
        }
        if (all.size() > group.maxUsers) {
            throw new HyphenateException("group " + group.getGroupId() + " allows at most " + group.maxUsers + " members");
        }
        group.members.addAll(all);
    }

    private String currentUser() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        return user;
    }

    private EMGroup joinedGroup(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("group " + groupId + " does not exist");
        }
        if (!group.members.contains(currentUser())) {
            throw new HyphenateException("not a member of group " + groupId);
        }
        return group;
    }

    private EMGroup ownedGroup(String groupId) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        if (!group.owner.equals(currentUser())) {
            throw new HyphenateException("only the owner may change group " + groupId);
        }
        return group;
    }
}
