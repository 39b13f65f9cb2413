/*
 * Sorts entries whose sort letters are exactly "#" after all others, and orders the rest by String
 * comparison. "#" lands last even though it precedes "A" in character order.
 */
package com.raltelin.copyright.utils.sort;

import com.raltelin.copyright.beans.GroupUser;

import java.util.Comparator;

/**
 * Orders users by sort letter A-Z, with "#" last.
 */
public class PinyinComparator implements Comparator<GroupUser> {

    @Override
    public int compare(GroupUser a, GroupUser b) {
        boolean aHash = "#".equals(a.getSortLetters());
        boolean bHash = "#".equals(b.getSortLetters());
        if (aHash != bHash) {
            return aHash ? 1 : -1;
        }
        return a.getSortLetters().compareTo(b.getSortLetters());
    }
}
