/*
 * Lets the user enter a company customer's details and posts them to the server. The company name
 * comes from the launching intent and is prefilled. Three picker fields store both the chosen
 * index and its label, and the follow-up date comes from a date picker; typed fields are read only
 * when save runs. save checks the fields in a fixed order and stops at the first failure with a
 * toast. Otherwise it posts the customer as JSON with the current user's phone and finishes with
 * RESULT_OK when the server returns code 0. Each picker first sends message 1001 to the handler to
 * hide the soft keyboard.
 */
package com.raltelin.copyright.ui.admin.newcustomer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.NewCustom;
import com.raltelin.copyright.dao.AdminDao;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.log.Rlog;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;
import com.raltelin.copyright.views.PickerViewSelect;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCompCustomerDetailActivity extends BaseActivity {

	@Bind(R.id.back)
	ImageButton back;
	@Bind(R.id.relativeLayout)
	RelativeLayout relativeLayout;
	@Bind(R.id.customer_name)
	EditText customerName;
	@Bind(R.id.customer_address)
	EditText customerAddress;
	@Bind(R.id.customer_person)
	EditText customerPerson;
	@Bind(R.id.customer_phone)
	EditText customerPhone;
	@Bind(R.id.policymakers)
	EditText policymakers;
	@Bind(R.id.policymakers_phone1)
	EditText policymakersPhone1;
	@Bind(R.id.policymakers_phone2)
	EditText policymakersPhone2;
	@Bind(R.id.care_point)
	EditText carePoint;
	@Bind(R.id.purchasIntention)
	EditText purchasIntention;
	@Bind(R.id.intention_spinner)
	TextView intentionSpinner;
	@Bind(R.id.contact_spinner)
	TextView contactSpinner;
	@Bind(R.id.information_spinner)
	TextView informationSpinner;
	@Bind(R.id.remark)
	EditText remark;
	@Bind(R.id.followTime)
	TextView followTime;
	@Bind(R.id.save_car_detail)
	Button saveCarDetail;

	/**
	 * The picker labels only gate validation in save; the matching ints below are the values
	 * actually sent.
	 */
	private String intentionStr, contactStr, informationStr, addressStr, purchasIntentionStr, remarkStr;
	/**
	 * These stay 0 until a picker returns. save refuses to send until the matching label is set,
	 * so the index it sends always comes from a pick.
	 */
	private int intentionInt, contactInt, informationInt;
	// 上次按返回键的时间
	private long temptime;

	/**
	 * name stays null when the intent has no extras; the name field then shows empty text and
	 * setName receives null.
	 */
	Bundle bundle;
	String name;
	/**
	 * Set only by the date picker callback, so it is null until a date is chosen.
	 */
	String followDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init dereferences the bound view fields, so it must run after super.onCreate rather than
		// before it.
		super.onCreate(savedInstanceState);
		getBundle();
		init();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_add_company_cus;
	}

	/**
	 * Only these three ids reach this method; any other id falls through the switch and does
	 * nothing.
	 */
	@OnClick({ R.id.back, R.id.followTime, R.id.save_car_detail })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.save_car_detail:
			save();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.followTime:
			DatePickerTime();
			break;
		}
	}

	private void getBundle() {
		bundle = getIntent().getExtras();
		if (bundle != null)
			name = bundle.getString("name");
	}

	private void init()

	{
		customerName.setText(name);

		intentionSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				Message message=new Message();
				message.what=1001;
				handler.sendMessage(message);
				
				// The picker's index i points into this resource array, so reordering
				// R.array.intentionArr changes the intentionGrade value sent for the same label.
				List<String> list = Arrays.asList(getResources().getStringArray(R.array.intentionArr));
				PickerViewSelect.OptionsGoodsType(AddCompCustomerDetailActivity.this, "", false, list, new PickerViewSelect.PickerViewTypeListener() {

					@Override
					public void ReturuString(int i, String str) {
						intentionInt = i;
						intentionStr = str;
						// An empty label shows a fixed placeholder, but intentionStr stays empty,
						// so save still rejects the form.
						intentionSpinner.setText(MyTextUtil.isNullOrEmpty(str) ? "异常" : str);
						
					}

				});
			}
		});

		contactSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message message=new Message();
				message.what=1001;
				handler.sendMessage(message);
				
				List<String> list = Arrays.asList(getResources().getStringArray(R.array.contactArr));
				PickerViewSelect.OptionsGoodsType(AddCompCustomerDetailActivity.this, "", false, list, new PickerViewSelect.PickerViewTypeListener() {

					@Override
					public void ReturuString(int i, String str) {
						contactInt = i;
						contactStr = str;
						contactSpinner.setText(MyTextUtil.isNullOrEmpty(str) ? "异常" : str);
						
					}

				});
			}
		});

		informationSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message message=new Message();
				message.what=1001;
				handler.sendMessage(message);
				
				List<String> list = Arrays.asList(getResources().getStringArray(R.array.informationArr));
				PickerViewSelect.OptionsGoodsType(AddCompCustomerDetailActivity.this, "", false, list, new PickerViewSelect.PickerViewTypeListener() {

					@Override
					public void ReturuString(int i, String str) {
						informationInt = i;
						informationStr = str;
						informationSpinner.setText(MyTextUtil.isNullOrEmpty(str) ? "异常" : str);
						
					}

				});
			}
		});

	}

	private void save() {
		addressStr = customerAddress.getText().toString().trim();
		String costomerPerson = customerPerson.getText().toString().trim();
		String compTelePhone = customerPhone.getText().toString().trim();
		String poli = policymakers.getText().toString().trim();
		String poli_phone1 = policymakersPhone1.getText().toString().trim();
		String poli_phone2 = policymakersPhone2.getText().toString().trim();
		String care_point = carePoint.getText().toString().trim();
		purchasIntentionStr = purchasIntention.getText().toString().trim();
		remarkStr = remark.getText().toString().trim();
		// Text fields count as missing when empty or equal to their hint, so a hint typed in by
		// hand is treated as no input.
		if (MyTextUtil.isNullOrEmpty(addressStr) || addressStr.equals(customerAddress.getHint().toString().trim())) {
			ToastUtils.showShort(customerAddress.getHint().toString().trim());
		} else if (MyTextUtil.isNullOrEmpty(costomerPerson) || costomerPerson.equals(customerPerson.getHint().toString().trim())) {
			ToastUtils.showShort("请输入企业法人");
		} else if (MyTextUtil.isNullOrEmpty(poli) || poli.equals(policymakers.getHint().toString().trim())) {
			ToastUtils.showShort(policymakers.getHint().toString().trim());
		} else if (!MyTextUtil.isNullOrEmpty(poli_phone1) && poli_phone1.trim().length() != 11) {
			ToastUtils.showShort("请输入11位手机号");
		} else if (!MyTextUtil.isNullOrEmpty(poli_phone2) && poli_phone2.trim().length() != 11) {
			ToastUtils.showShort("请输入11位手机号");
		} else if (MyTextUtil.isNullOrEmpty(purchasIntentionStr) || purchasIntentionStr.equals(purchasIntention.getHint().toString().trim())) {
			ToastUtils.showShort(purchasIntention.getHint().toString().trim());
		} else if (MyTextUtil.isNullOrEmpty(intentionStr) || intentionStr.equals("请选择")) {
			ToastUtils.showLong("请选择有望客级");
		} else if (MyTextUtil.isNullOrEmpty(contactStr) || contactStr.equals("请选择")) {
			ToastUtils.showLong("请选择接触方式");
		} else if (MyTextUtil.isNullOrEmpty(informationStr) || informationStr.equals("请选择")) {
			ToastUtils.showLong("请选择信息来源");
		}else if (MyTextUtil.isNullOrEmpty(followDate) || followDate.equals(followTime.getHint().toString().trim())) {
			ToastUtils.showShort(followTime.getHint().toString().trim());
		} else {
			// The company phone and the focus point are sent as typed and may be empty, because no
			// branch above checks them.
			NewCustom newCustom = new NewCustom();

			newCustom.setName(name);
			newCustom.setAddress(addressStr);
			newCustom.setCompanyAdmin(costomerPerson);// 企业法人
			newCustom.setAdminPhone(compTelePhone);// 企业电话
			newCustom.setCompanyUser(poli);// 决策人
			// Empty numbers are still joined: only phone1 given gives "A,", and neither gives ",".
			String phones = poli_phone1 + "," + poli_phone2;
			newCustom.setPhone(phones); // 决策人电话
			newCustom.setFocus(care_point); // 关注点
			newCustom.setPurchasIntention(purchasIntentionStr);// 购买意向
			newCustom.setIntentionGrade(intentionInt);// 意向级别(有望客级)
			newCustom.setContactType(contactInt); // 接触方式
			newCustom.setInformationType(informationInt);// 信息来源
			// The date is parsed back with the same yyyy-MM-dd pattern that DatePickerTime wrote
			// it in, then sent as epoch milliseconds.
			newCustom.setFollowTime(DateUtils.stringToDate(followDate, "yyyy-MM-dd").getTime());// 下次跟进时间
			newCustom.setRemark(remarkStr);

			Map<String, String> map = new HashMap<>();
			map.put("userPhone", UserAccount.getInstance().getUser().getPhone());
			map.put("customer", JSON.toJSONString(newCustom));

			Rlog.d("________", JSON.toJSONString(newCustom));
			// The loading state starts before the request, and both callbacks below end it.
			startLoadingStatus("正在保存中，请稍后...");
			Xutils.Post(AdminDao.ADD_CUSTOMER_DETAIL, map, new MyCallBack<JSONObject>() {
				@Override
				public void onSuccess(JSONObject result) {
					super.onSuccess(result);
					// Stopped before the response is parsed, so a JSONException does not leave the
					// loading state showing.
					stopLoadingStatus();
					try {
						// Only code 0 counts as success. Any other code shows the server's msg and
						// keeps the form open for another try.
						if (result.getInt("code") == 0) {
							ToastUtils.showLong("客户添加成功...");
							setResult(RESULT_OK);
							AddCompCustomerDetailActivity.this.finish();
						} else
							ToastUtils.showShort(result.getString("msg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
					stopLoadingStatus();
				}
			});

		}

	}
	
	@Override
	public void onBackPressed() {
		// temptime starts at 0, so the first press always warns. For example, a press at t
		// followed by one at t+1500 ms finishes the activity, but one at t+2500 ms warns again and
		// resets temptime.
		if (System.currentTimeMillis() - temptime > 2000) {
			stopLoadingStatus();
			Toast.makeText(this, "请再按一次返回退出", Toast.LENGTH_SHORT).show();
			temptime = System.currentTimeMillis();
		} else {
			finish();
			super.onBackPressed();
		}
	}
	
	/**
	 * Created when the activity is constructed, so messages are handled on that thread. Returning
	 * false also passes the message on to the Handler's own handleMessage.
	 */
	Handler handler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
		     // Only 1001 is acted on. It hides the keyboard using the decor view's window token,
		     // so any focused field in this window loses the keyboard.
		     if(msg.what==1001){
		    	//隐藏软键盘
				 InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    	 imm.hideSoftInputFromWindow(AddCompCustomerDetailActivity. this.getWindow().getDecorView().getWindowToken(), 0);
		     }
			return false;
		}
	});

	public void DatePickerTime() {
		//隐藏软键盘
		Message message=new Message();
		message.what=1001;
		handler.sendMessage(message);
		// The current moment is passed to the picker as endDate.
		Calendar endDate = Calendar.getInstance();
		PickerViewSelect.OptionsTime(this, "下次跟进时间", endDate, false, new PickerViewSelect.PrckerViewTimeListener() {
			@Override
			public void ReturuTime(Date date) {
				followTime.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
				// Reading the value back from the view keeps followDate in exactly the format that
				// save parses.
				followDate = followTime.getText().toString();
			}
		});
	}
}
