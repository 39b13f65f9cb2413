/*
 * Hosts six tab fragments in one container and switches them by showing one and hiding the rest. A
 * RadioGroup drives the switch, and its child order matches the fragments array. onCreate adds or
 * reuses every fragment, all hidden, before the tab listener is set. selectTab then checks the tab
 * named by the "Class" extra, which fires the listener; onNewIntent repeats this for a screen that
 * is already running.
 */
package com.raltelin.copyright.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.ui.micdoor.ExposureTableFragment;
import com.raltelin.copyright.ui.micdoor.ForumFragment;
import com.raltelin.copyright.ui.micdoor.HonorRollFragment;
import com.raltelin.copyright.utils.AppManager;

/**
 * The main screen: one tab a fragment. Every fragment is added once and only shown or hidden, so
 * their views stay alive while another tab is shown. The int extra "Class" picks the tab.
 */
public class HomeActivity extends BaseActivity {

    private RadioGroup homeTabs;
    /**
     * The array index equals the RadioGroup child index and the tag suffix, so this order must
     * follow the tabs in the layout.
     */
    private final Fragment[] fragments = {new HomeFragment(), new MessageFragment(), new ExposureTableFragment(),
            new HonorRollFragment(), new ForumFragment(), new UserFragment()};
    private long temptime = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeTabs = (RadioGroup) findViewById(R.id.home_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a restore, the fragment manager already holds the fragments under these tags.
            // Reusing them keeps a second copy from being added over the old one.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.home_content, fragments[i], "tab" + i);
            }
            transaction.hide(fragments[i]);
        }
        transaction.commitNow();
        homeTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among the group's children is the fragment index.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        int index = intent.getExtras() == null ? 0 : intent.getExtras().getInt("Class");
        RadioButton tab = (RadioButton) homeTabs.getChildAt(index);
        // Checking a button that is already checked fires no change event, so in that case the tab
        // is shown directly.
        if (tab.isChecked()) {
            showTab(index);
        } else {
            tab.setChecked(true);
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
    }

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms closes all activities; otherwise the press only warns
        // and starts the window. temptime starts at 0, so the first press always warns.
        if (System.currentTimeMillis() - temptime > 2000) {
            Toast.makeText(this, "请再按一次返回退出", Toast.LENGTH_SHORT).show();
            temptime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().finishAllActivity();
            super.onBackPressed();
        }
    }
}
