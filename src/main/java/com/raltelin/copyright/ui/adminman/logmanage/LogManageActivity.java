/*
 * Hosts three log pages in a ViewPager and keeps them in step with a three-button RadioGroup.
 * Checking a radio button moves the pager to index 0, 1 or 2. When a swipe settles, the radio
 * button for the current page is checked. The title bar's buttons close the screen or open
 * FillLogActivity.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;

public class LogManageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.rb_loging)
    RadioButton rbLoging;
    @Bind(R.id.rb_log_complete)
    RadioButton rbLogComplete;
    @Bind(R.id.rb_log_statistial)
    RadioButton rbLogStatistial;
    @Bind(R.id.rg_log)
    RadioGroup rgLog;
    @Bind(R.id.vp_log)
    ViewPager vpLog;
    private LogFragmmentAadpter adpter;
    @Bind(R.id.tv_fill_log)
    TextView tvFillLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // The child fragment manager is used so the pager's fragments belong to this activity.
        adpter = new LogFragmmentAadpter(getSupportFragmentManager());
        rgLog.setOnCheckedChangeListener(this);
        vpLog.setAdapter(adpter);
        vpLog.setCurrentItem(0);
        vpLog.addOnPageChangeListener(this);
        vpLog.setCurrentItem(0);

    }

    @OnClick({R.id.tv_finish, R.id.tv_fill_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_fill_log:
                startActivity(new Intent(this, FillLogActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_log_manage;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 2 is ViewPager's settling state, reached after a swipe is released, so the radio button
        // updates once the target page is known rather than on every scroll frame.
        if (state == 2) {
            switch (vpLog.getCurrentItem()) {
                case 0:
                    // Checking a button fires onCheckedChanged, which calls setCurrentItem with
                    // the page already shown, so the two listeners do not bounce between pages.
                    rbLoging.setChecked(true);
                    break;
                case 1:
                    rbLogComplete.setChecked(true);
                    break;
                case 2:
                    rbLogStatistial.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Radio ids map to pager indices 0 to 2, the same order onPageScrollStateChanged uses in
        // reverse, and any other id is ignored.
        switch (checkedId) {
            case R.id.rb_loging:
                vpLog.setCurrentItem(0);
                break;
            case R.id.rb_log_complete:
                vpLog.setCurrentItem(1);
                break;
            case R.id.rb_log_statistial:
                vpLog.setCurrentItem(2);
                break;

        }
    }
}
