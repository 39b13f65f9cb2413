/*
 * Screen for writing a new work log. On creation it asks FillLogPresenter for the work items. The
 * FillLogView callbacks do not update views directly; each posts a plain String on EventBus, and
 * onEventMainThread acts on it on the main thread. The user picks a work item from a dialog and a
 * target date from a picker, then types content, participants and a remark. Submit checks the
 * required fields and hands a string map to the presenter; once the log is created, the screen
 * posts a notice and closes.
 */
package com.raltelin.copyright.ui.adminman.logmanage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.MyBaseActivity;
import com.raltelin.copyright.beans.WorkItem;
import com.raltelin.copyright.mvpview.FillLogView;
import com.raltelin.copyright.presenter.FillLogPresenter;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.views.ItemsDialogFragment;
import com.raltelin.copyright.views.PickerViewSelect;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FillLogActivity extends MyBaseActivity implements FillLogView {

	@Bind(R.id.tv_fill_log)
	TextView tvFillLog;
	@Bind(R.id.tv_finish)
	TextView tvFinish;
	@Bind(R.id.tv_work_item)
	TextView tvWorkItem;
	@Bind(R.id.tv_choose_work)
	TextView tvChooseWork;
	@Bind(R.id.et_work_content)
	EditText etWorkContent;
	@Bind(R.id.et_work_participants)
	EditText etWorkParticipants;
	@Bind(R.id.ed_remark)
	EditText edRemark;
	@Bind(R.id.btn_subit)
	Button btnSubit;
	@Bind(R.id.tv_work_time)
	TextView tvWorkTime;
	@Bind(R.id.et_work_time)
	TextView etWorkTime;

	FillLogPresenter presenter;
	/**
	 * Last message passed to showToast; onEventMainThread compares each incoming event with it to
	 * recognise that message coming back from the bus.
	 */
	String Toast;
	List<WorkItem> workItems;
	/**
	 * Names of workItems in the same order, so an index picked in the dialog also indexes
	 * workItems; null until the list arrives.
	 */
	String[] items;
	ItemsDialogFragment dialogFragment;
	/**
	 * Picked target date in epoch milliseconds; 0 until the picker returns a date.
	 */
	long comTime;
	/**
	 * Position of the chosen entry in workItems, not the item's id; subit looks up the id through
	 * this position.
	 */
	int workItemId;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_fill_log;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// Must be balanced by the unregister in onDestroy; the bus keeps a reference to this
		// activity until then. Registered before the request, whose answer comes as an event.
		EventBus.getDefault().register(this);
		presenter = new FillLogPresenter();
		presenter.attachView(this);
		presenter.getData();
		dialogFragment = new ItemsDialogFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(String msg) {
		// Rebuilds items from workItems after showData has stored the list; an empty or missing
		// list leaves items unchanged.
		if (msg.equals("获取workItems成功")) {
			if (!MyTextUtil.isNullOrEmpty(workItems)) {
				items = new String[workItems.size()];
				for (int i = 0; i < workItems.size(); i++) {
					items[i] = workItems.get(i).getName();
				}
			}
		}
		// This is a separate if, not an else branch, so the same message is also tested against
		// the stored toast text and the creation notice; while Toast is null, equals is false.
		if (msg.equals(Toast)) {
			stopLoadingStatus();
			ToastUtils.showShort(Toast);
		} else if (msg.equals("创建新Log成功")) {
			// Posts a different string, so when it comes back to this subscriber it matches
			// neither branch and does not trigger a second finish.
			EventBus.getDefault().post("新日志创建成功");
			ToastUtils.showShort("新日志创建成功");
			finish();
		}
	}

	@Override
	public void showData(List list) {
		stopLoadingStatus();
		// The raw list is stored as List<WorkItem>; its elements are later read as WorkItem
		// through getName and getId.
		workItems = list;
		EventBus.getDefault().post("获取workItems成功");
	}

	@Override
	public void onLogCreated() {
		EventBus.getDefault().post("创建新Log成功");
	}


	@OnClick({R.id.tv_finish, R.id.tv_work_item, R.id.tv_choose_work, R.id.tv_work_time, R.id.et_work_time, R.id.btn_subit})
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		switch (view.getId()) {
			case R.id.tv_finish:
				finish();
				break;
			case R.id.tv_work_item:
				dialogFragment.show("请选择工作项目", items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped position in items; tapping the third name stores 2,
						// and workItems.get(2) is the matching entry.
						workItemId = which;
						tvChooseWork.setText(workItems.get(which).getName());
					}
				}, FillLogActivity.this.getFragmentManager());
				break;
			case R.id.tv_choose_work:
				dialogFragment.show("请选择工作项目", items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						workItemId = which;
						tvChooseWork.setText(workItems.get(which).getName());
					}
				}, FillLogActivity.this.getFragmentManager());
				break;
			case R.id.tv_work_time://目标完成时间
				// Hides the soft keyboard first so it does not cover the date picker.
				imm.hideSoftInputFromWindow(FillLogActivity.this.getWindow().getDecorView().getWindowToken(), 0);
				timeChoose();
				break;
			case R.id.et_work_time://目标完成时间
				imm.hideSoftInputFromWindow(FillLogActivity.this.getWindow().getDecorView().getWindowToken(), 0);
				timeChoose();
				break;
			case R.id.btn_subit:
				subit();
				break;
		}
	}

	@Override
	public void showToast(String msg) {
		this.Toast = msg;
		EventBus.getDefault().post(Toast);
	}

	//提交
	private void subit() {
		// Checks run in order and only the first missing field is reported; the remark is optional
		// and may be sent empty.
		if (MyTextUtil.isNullOrEmpty(tvChooseWork.getText().toString().trim())) {
			ToastUtils.showShort("请选择工作项目");
		} else if (MyTextUtil.isNullOrEmpty(etWorkContent.getText().toString().trim())) {
			ToastUtils.showShort("请填写工作内容");
		} else if (MyTextUtil.isNullOrEmpty(etWorkParticipants.getText().toString().trim())) {
			ToastUtils.showShort("请填写参与人员");
		} else if (MyTextUtil.isNullOrEmpty(comTime)) {
			ToastUtils.showShort("请选择目标完成时间");
		}
		else {
			// Every value is sent as a String: a comTime of 86400000 goes under targetTime as
			// "86400000", and state is always "1".
			Map<String, String> map = new HashMap<>();
			map.put("userId", "" + UserAccount.getInstance().getUserId());
			map.put("jobItemId",""+workItems.get(workItemId).getId());
			map.put("state",1+"");
			map.put("content",etWorkContent.getText().toString().trim());
			map.put("targetTime",""+comTime);
			map.put("participants",etWorkParticipants.getText().toString().trim());
			map.put("remark",edRemark.getText().toString().trim());
			presenter.creatNewLog(map);
		}
	}

	//目标完成时间选择
	private void timeChoose() {

		Calendar endDate = Calendar.getInstance();
		PickerViewSelect.OptionsTime(FillLogActivity.this, "目标完成时间", endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
			@Override
			public void ReturuTime(Date date) {
				// Stores the exact instant for submission, while the view shows only the day in
				// yyyy-MM-dd form.
				comTime = date.getTime();
				etWorkTime.setText(DateUtils.dateToString(date,"yyyy-MM-dd"));
			}
		});
	}



}
