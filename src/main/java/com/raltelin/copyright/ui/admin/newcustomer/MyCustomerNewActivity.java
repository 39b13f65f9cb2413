/*
 * Shows three customer lists (intention, back, deal) as pages of a ViewPager, with two RadioGroups
 * acting as tab bars kept in step with the page. Checking a button in either group moves the pager
 * and checks the matching Tab button. Swiping checks the matching button in both groups. Each
 * fragment reports a count through a callback that rewrites one button label, capped at "999+".
 * onCreate attaches the group listeners and then builds the pager, and the back and addCustomer
 * views close the screen or open AddCustomerActivity.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.base.MyFragmentPagerAdapter;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.ui.admin.customer.AddCustomerActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerNewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radioGroupTab)
    RadioGroup radioGroupTab;
    @Bind(R.id.vp_index)
    ViewPager mPager;//页卡内容
    @Bind(R.id.RadioIntention)
    RadioButton RadioIntention;
    @Bind(R.id.RadioIntentionTab)
    RadioButton RadioIntentionTab;
    @Bind(R.id.RadioBack)
    RadioButton RadioBack;
    @Bind(R.id.RadioBackTab)
    RadioButton RadioBackTab;
    @Bind(R.id.RadioDeal)
    RadioButton RadioDeal;
    @Bind(R.id.RadioDealTab)
    RadioButton RadioDealTab;

    /**
     * Page order is 0 intention, 1 back, 2 deal; onCheckedChanged and onPageSelected rely on these
     * same indices.
     */
    ArrayList<Fragment> fragmentsList;


    /**
     * The count string is parsed with Integer.valueOf, so a non-numeric string throws
     * NumberFormatException. For example, "1234" becomes "999+" and the label reads 意向(999+),
     * while "12" stays as it is. The list argument is not used.
     */
    IntentionFragment.IntentionFragmentClick intentionClick = new IntentionFragment.IntentionFragmentClick() {
        @Override
        public void DataClick(String dataNumber,List<NewCustom>list) {
            if(Integer.valueOf(dataNumber)>999)
            {
                dataNumber="999+";
            }
            RadioIntention.setText("意向("+dataNumber+")");
        }
    };
    /**
     * Same cap for the back count: "1000" shows as 回头(999+).
     */
    BackFragment.BankFragmentClick bankClick = new BackFragment.BankFragmentClick() {
        @Override
        public void DataClick(String dataNumber,List<NewCustom>list) {
            if(Integer.valueOf(dataNumber)>999)
            {
                dataNumber="999+";
            }
            RadioBack.setText("回头("+dataNumber+")");
        }
    };
    /**
     * Same cap for the deal count: "1000" shows as 成交(999+).
     */
    DealFragment.DealFragmentClick dealClick = new DealFragment.DealFragmentClick() {
        @Override
        public void DataClick(String dataNumber,List<NewCustom>list) {
            if(Integer.valueOf(dataNumber)>999)
            {
                dataNumber="999+";
            }
            RadioDeal.setText("成交("+dataNumber+")");
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_my_customer;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both groups share this activity as listener, so checking a button in either group runs
        // onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroupTab.setOnCheckedChangeListener(this);
        InitViewPager();
    }

    /**
     * 单选框更变
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Either button of a pair selects the same page, and ids outside the six cases are
        // ignored. Tapping RadioBack checks RadioBackTab, which runs this method again from
        // radioGroupTab. That nested call finds RadioBackTab already checked and sets page 1, then
        // the outer call sets page 1 as well.
        switch (checkedId) {
            case R.id.RadioIntention:
            case R.id.RadioIntentionTab:
                RadioIntentionTab.setChecked(true);
                mPager.setCurrentItem(0);
                break;
            case R.id.RadioBack:
            case R.id.RadioBackTab:
                RadioBackTab.setChecked(true);
                mPager.setCurrentItem(1);
                break;
            case R.id.RadioDeal:
            case R.id.RadioDealTab:
                RadioDealTab.setChecked(true);
                mPager.setCurrentItem(2);
                break;
        }
    }


    @OnClick({R.id.back, R.id.addCustomer})
    public void onViewClicked(View view) {
        // addCustomer starts AddCustomerActivity with request code 1000, which tags its result
        // when it returns to this activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addCustomer:
                Intent intent=new Intent();
                intent.setClass(MyCustomerNewActivity.this,AddCustomerActivity.class);
                startActivityForResult(intent,1000);
                break;
        }
    }

    /**
     * 初始化PageView
     */
    private void InitViewPager() {
        // Each fragment gets its count callback at construction, and the list order here fixes the
        // page indices.
        fragmentsList = new ArrayList<>();
        fragmentsList.add(IntentionFragment.newInstance(intentionClick));
        fragmentsList.add(BackFragment.newInstance(bankClick));
        fragmentsList.add(DealFragment.newInstance(dealClick));
        //给ViewPager设置适配器
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.setCurrentItem(0);//设置当前显示标签页为第一页
        // A limit of 2 keeps both neighbours of any page alive. With three pages, none of them is
        // destroyed while swiping.
        mPager.setOffscreenPageLimit(2);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());//页面变化时的监听器
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }


        /**
         * i runs from 0 to 2 in fragment order. Child i of radioGroupTab must be that page's Tab
         * button: page 1 checks child 1 and RadioBack. Those checks fire onCheckedChanged, which
         * sets the page that is already selected.
         */
        @Override
        public void onPageSelected(int i) {
            ((RadioButton) radioGroupTab.getChildAt(i)).setChecked(true);
            new RadioButton[]{RadioIntention, RadioBack, RadioDeal}[i].setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
