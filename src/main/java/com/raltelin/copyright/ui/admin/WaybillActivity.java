/*
 * Shows the waybills of one status at a time: in library, on the way, in distribution or
 * completed. Two radio groups offer the same four choices and share this activity as their change
 * listener. onCheckedChanged checks the matching button in both groups, then setFragment swaps a
 * fresh fragment for that status into the main frame. The screen opens on the in-library fragment,
 * and the phone-order text starts AddressMsgActivity.
 */
package com.raltelin.copyright.ui.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.ui.admin.waybill.DistributtonFragment;
import com.raltelin.copyright.ui.admin.waybill.InTheLibraryFragment;
import com.raltelin.copyright.ui.admin.waybill.OnTheWayFragment;
import com.raltelin.copyright.ui.admin.waybill.OverFragment;
import com.raltelin.copyright.ui.phoneCreatOrder.AddressMsgActivity;
import com.raltelin.copyright.utils.ToastUtils;

public class WaybillActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radioGroupTab)
    RadioGroup radioGroupTab;
    @Bind(R.id.tv_create_phone)
    TextView tvCreatePhone;//电话下单
    @Bind(R.id.RadioInTheLibraryTab)
    RadioButton RadioInTheLibraryTab;//入库
    @Bind(R.id.RadioOnTheWayTab)
    RadioButton RadioOnTheWayTab;//在途
    @Bind(R.id.RadioDistributionTab)
    RadioButton RadioDistributionTab;//配送
    @Bind(R.id.RadioOverTab)
    RadioButton RadioOverTab;//完成

    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setFragment uses this manager, so it has to be set before the first setFragment call
        // below.
        fragmentManager = getSupportFragmentManager();
        radioGroup.setOnCheckedChangeListener(this);
        radioGroupTab.setOnCheckedChangeListener(this);
        setFragment(new InTheLibraryFragment());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_waybill;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // A change in either group lands here, so each case matches both the button id in
        // radioGroup and its twin in radioGroupTab.
        Fragment fragment = null;
        switch (checkedId){
            case R.id.RadioInTheLibrary ://入库
            case R.id.RadioInTheLibraryTab ://入库

                // Checking the button in each group keeps both groups in step, whichever group
                // the change came from.
                RadioInTheLibraryTab.setChecked(true);
                radioGroup.check(R.id.RadioInTheLibrary);
                // A new fragment is built on every selection, so switching away from a status and
                // back shows a fresh instance.
                fragment = new InTheLibraryFragment();
                break;
            case R.id.RadioOnTheWay ://在途
            case R.id.RadioOnTheWayTab ://在途

                // Checking the other group's button fires this listener again for that group. The
                // nested call finds both buttons already checked, so checking them again changes
                // nothing and the nesting stops there.
                RadioOnTheWayTab.setChecked(true);
                radioGroup.check(R.id.RadioOnTheWay);
                fragment = new OnTheWayFragment();
                break;
            case R.id.RadioDistribution ://配送
            case R.id.RadioDistributionTab ://配送

                RadioDistributionTab.setChecked(true);
                radioGroup.check(R.id.RadioDistribution);
                fragment = new DistributtonFragment();
                break;
            case R.id.RadioOver ://完成
            case R.id.RadioOverTab ://完成

                RadioOverTab.setChecked(true);
                radioGroup.check(R.id.RadioOver);
                fragment = new OverFragment();
                break;
            default:

                break;
        }
        setFragment(fragment);
    }

    private void setFragment(Fragment fragment){
        // replace removes whatever fragment holds mainFrameLayout and adds the given one. commit
        // queues the transaction, so the swap takes effect shortly after, not at once.
        fragmentManager.beginTransaction()
                .replace(R.id.mainFrameLayout, fragment)
                .commit();
    }

    @OnClick(R.id.waybill_search)
    void GoToSearch(){ ToastUtils.showShort("功能暂未开放，敬请期待...");
    }

    @OnClick(R.id.back)
    void back(){finish();}
    /**
     * Opens AddressMsgActivity with no extras; this activity is not finished and stays beneath it.
     */
    @OnClick(R.id.tv_create_phone)
    void start(){
        Intent intent = new Intent();
        intent.setClass(WaybillActivity.this,AddressMsgActivity.class);
        startActivity(intent);
    }
}
