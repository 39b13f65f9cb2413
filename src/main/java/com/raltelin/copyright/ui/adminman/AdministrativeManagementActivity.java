/*
 * Administrative management menu where every tap goes through one onClick. Depending on the tapped
 * view, it closes the screen, starts another activity, or shows a toast for the two remaining
 * entries.
 */
package com.raltelin.copyright.ui.adminman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.MyBaseActivity;
import com.raltelin.copyright.ui.admin.StaffScoreActivity;
import com.raltelin.copyright.ui.adminman.logmanage.LogManageActivity;
import com.raltelin.copyright.utils.ToastUtils;

/**
 * 行政管理
 */
public class AdministrativeManagementActivity extends MyBaseActivity {

	@Bind(R.id.tv_finish)
	TextView tvFinish;
	@Bind(R.id.ll_performance_man)
	LinearLayout llPerformanceMan;
	@Bind(R.id.ll_log_man)
	LinearLayout llLogMan;
	@Bind(R.id.ll_logistics_manl)
	LinearLayout llLogisticsManl;
	@Bind(R.id.ll_personnel_man)
	LinearLayout llPersonnelMan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Bind fields and attaches the click handler; until this runs the fields are
		// null and taps are not routed.
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_administrative_management;
	}

	@OnClick({R.id.tv_finish, R.id.ll_performance_man, R.id.ll_log_man, R.id.ll_logistics_manl, R.id.ll_personnel_man})
	public void onClick(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Views are matched by id, so an id must be listed both in @OnClick above and as a case
		// here to do anything.
		switch (view.getId()) {
			case R.id.tv_finish:
				finish();
				break;
			// The performance entry opens StaffScoreActivity and the log entry opens
			// LogManageActivity, each through an explicit class intent.
			case R.id.ll_performance_man:
				bundle.putString("tag", "我的货单");
				intent.setClass(this, StaffScoreActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_log_man:
				intent.setClass(this, LogManageActivity.class);
				startActivity(intent);
				break;
			// The logistics and personnel entries only show a short toast and keep the user on
			// this screen.
			case R.id.ll_logistics_manl:
				ToastUtils.showShort("正在开发中");
				break;
			case R.id.ll_personnel_man:
				ToastUtils.showShort("正在开发中");
				break;
		}
	}
}
