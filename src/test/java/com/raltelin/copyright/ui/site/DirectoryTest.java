/*
 * Checks the directory: the tree of sites, the staff list of one site, and the chat opened from a
 * staff row.
 */
package com.raltelin.copyright.ui.site;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.main.HomeActivity;
import com.raltelin.copyright.ui.message.CharMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DirectoryTest extends AppTestBase {

    @Test
    public void aSiteListsItsStaffAndAColleagueOpensTheChat() {
        // Only the sign-in matters here; the home screen is not used further.
        signInAndOpen(HomeActivity.class);
        Activity units = Robolectric.buildActivity(DeYuanOrganizationActivity.class).setup().get();
        ExpandableListView tree = units.findViewById(R.id.deYuanListView);
        // The tree's adapter is set only once the site list arrives, so the group count can be
        // read only after this wait.
        waitFor(() -> tree.getExpandableListAdapter() != null);
        assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
        tree.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and position 1 its first child, the
        // site whose staff screen opens next.
        tree.performItemClick(tree.getAdapter().getView(1, null, tree), 1, 0);
        Activity contacts = startNext(units);
        assertEquals("上海总部网点", text(contacts.getWindow().getDecorView(), R.id.organ_contact_title));
        ListView staff = contacts.findViewById(R.id.organ_contact_listView);
        waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 2);
        // Row 1 is the second staff member. Its chat button starts CharMessageActivity with that
        // person's number as userId.
        View second = staff.getAdapter().getView(1, null, staff);
        assertEquals("李娜", text(second, R.id.organ_contact_name));
        assertEquals("调度", text(second, R.id.organ_contact_identity));
        click(second.findViewById(R.id.goto_chat));
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(CharMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("userId"));
    }
}
