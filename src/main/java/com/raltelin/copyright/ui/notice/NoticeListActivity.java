/*
 * Hosts two NoticeFragment pages, notices and meeting records, in a ViewPager, with two sets of
 * radio buttons that switch pages and follow the current page. On create it clears the cached
 * message count, passes "0" as the launcher badge number, attaches page-switching listeners to the
 * four buttons and builds the pager. The add button opens AddNoticeActivity for a result. A
 * RESULT_OK reply is posted on EventBus as the string that NoticeFragment listens for to reload
 * its list.
 */
package com.raltelin.copyright.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.base.MyFragmentPagerAdapter;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.iconnum.AppShortCutUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NoticeListActivity extends BaseActivity {
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radioGroupTab)
    RadioGroup radioGroupTab;
    @Bind(R.id.ViewPager)
    ViewPager viewPager;
    @Bind(R.id.NoticeButton)
    RadioButton NoticeButton;
    @Bind(R.id.MeetButton)
    RadioButton MeetButton;
    @Bind(R.id.NoticeButtonTab)
    RadioButton NoticeButtonTab;
    @Bind(R.id.MeetButtonTab)
    RadioButton MeetButtonTab;

    private ArrayList<Fragment> fragmentsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notice_list;
    }

    private void init() {

        InitTextView();
        InitViewPager();
    }

    private void InitTextView() {
        // Clears the cached "MessageNumber" entry and passes "0" as the shortcut badge number each
        // time this screen is created.
        ACache.get(App.getContext()).remove("MessageNumber");
        AppShortCutUtil.addNumShortCut(App.getContext(), NoticeListActivity.class, true, "0", true);
        // Index 0 is the notices page and 1 the records page, matching the order in which
        // InitViewPager adds the fragments.
        NoticeButton.setOnClickListener(new MyOnClickListener(0));
        NoticeButtonTab.setOnClickListener(new MyOnClickListener(0));
        MeetButton.setOnClickListener(new MyOnClickListener(1));
        MeetButtonTab.setOnClickListener(new MyOnClickListener(1));
    }


    private void InitViewPager() {
        fragmentsList = new ArrayList<Fragment>();
        // Type 3 makes the fragment load notices and type 2 meeting records. The list order fixes
        // the page indexes used by MyOnClickListener and onPageSelected.
        fragmentsList.add(NoticeFragment.getInstance(3));
        fragmentsList.add(NoticeFragment.getInstance(2));

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        // The page listener is attached after this call, so it does not run for this initial page
        // and the buttons keep the checked state from the layout.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab buttons in step when the user swipes. Both the top group and
                // the tab group are updated here.
                switch (position) {
                    case 0:
                        NoticeButtonTab.setChecked(true);
                        MeetButtonTab.setChecked(false);
                        NoticeButton.setChecked(true);
                        MeetButton.setChecked(false);
                        break;
                    case 1:
                        NoticeButtonTab.setChecked(false);
                        MeetButtonTab.setChecked(true);
                        NoticeButton.setChecked(false);
                        MeetButton.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves the pager to a page index fixed at construction; the pager's page listener then
     * updates the checked buttons.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }

    }

    @OnClick({R.id.iv_back, R.id.addNotice, R.id.NoticeButton, R.id.MeetButton})
    public void onViewClicked(View view) {
        // Clicks on NoticeButton and MeetButton also reach this method but match no case, so
        // nothing happens for them here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.addNotice:
                Intent intent = new Intent();
                intent.setClass(this, AddNoticeActivity.class);
                // Request code 1000 is not checked in onActivityResult, which acts on the result
                // code alone.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post("添加公告/会议记录成功，通知刷新数据");
        }
    }
}
