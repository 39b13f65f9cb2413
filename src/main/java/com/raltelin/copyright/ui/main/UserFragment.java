/*
 * Shows the user's profile page and sends taps to the user-centre screens. getDate fills the phone
 * and name labels from the user that UserAccount returns. onResume reloads the head picture and
 * the unread-message badge each time the page comes back to the front. The @Bind fields and the
 * two click methods are wired by the generated binder, so the fields hold views only while the
 * fragment is bound. Each click builds a fresh Intent with an empty Bundle and starts the chosen
 * activity.
 */
package com.raltelin.copyright.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.easeui.deyuan.AppSetting;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.beans.User;
import com.raltelin.copyright.ui.notice.NoticeListActivity;
import com.raltelin.copyright.ui.phoneCreatOrder.AddressMsgActivity;
import com.raltelin.copyright.ui.usercenter.UserAuthenticationActivity;
import com.raltelin.copyright.ui.usercenter.UserFeedbackActivity;
import com.raltelin.copyright.ui.usercenter.UserInformationActivity;
import com.raltelin.copyright.ui.usercenter.UserMoneyActivity;
import com.raltelin.copyright.ui.usercenter.UserSettingActivity;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.views.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserFragment extends BaseFragment{
    @Bind(R.id.user_fragment_contact_head)
    CircleImageView userFragmentContactHead;
    @Bind(R.id.user_fragment_name)
    TextView userFragmentName;
    @Bind(R.id.user_fragment_phone)
    TextView userFragmentPhone;
    @Bind(R.id.user_fragment_authentication_state)
    TextView userFragmentAuthenticationState;
    @Bind(R.id.MessageNumber)
    TextView messageNumber;

    /**
     * Null until getDate runs; onResume checks it for null before using it.
     */
    User user;
    /**
     * intent and bundle are replaced on every click, so they only hold the most recent navigation.
     */
    Intent intent;
    Bundle bundle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.user_fragment;
    }
    @Override
    protected void getDate(){
        user = UserAccount.getInstance().getUser();
        // When the user data is missing, only a toast is shown and the labels keep the text the
        // layout gives them.
        if (MyTextUtil.isNullOrEmpty(user)){
            ToastUtils.showShort("用户数据异常，请退出重新登陆...");
        }else {
            // Each label is set on its own, so an empty phone or name leaves that label unchanged
            // while the other is still filled.
            if (!MyTextUtil.isNullOrEmpty(user.getPhone())){
                userFragmentPhone.setText(user.getPhone());
            }
            if (!MyTextUtil.isNullOrEmpty(user.getName())){
                userFragmentName.setText(user.getName());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getHeadPic only decides whether to load; the URL itself is built from the phone, e.g.
        // phone 123 gives the OSS base followed by deyuan_headpic_123.
        if (user != null && !MyTextUtil.isNullOrEmpty(user.getHeadPic())){
            // the head picture is stored per phone number
            ImageLoader.getInstance().displayImage(AppSetting.URL_OSS_ADDRESS + "deyuan_headpic_" + user.getPhone(), userFragmentContactHead);
        }
        // Refreshed on every resume, so the badge follows any change to the cached count made
        // while another screen was open.
        setMessageNumber();
    }

    private void setMessageNumber() {
        // The unread count is cached as a string under the key MessageNumber.
        String count = ACache.get(App.getContext()).getAsString("MessageNumber");
        // Missing, empty, zero or negative hides the badge, e.g. "0" hides it and "3" shows 3. The
        // || short-circuits, so Integer.valueOf runs only on a non-empty string. A non-numeric
        // string throws NumberFormatException here.
        if (MyTextUtil.isNullOrEmpty(count) || Integer.valueOf(count) <= 0 ) {
            messageNumber.setVisibility(View.GONE);
        } else {
            // The raw string is shown as stored, so "05" passes the check as 5 but displays as 05.
            messageNumber.setText(count);
            messageNumber.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Avatar, name and phone all open the same screen; the Bundle is empty, so
     * UserInformationActivity gets no extras from here.
     */
    @OnClick({R.id.user_fragment_contact_head, R.id.user_fragment_name, R.id.user_fragment_phone})
    public void information(){
        intent = new Intent();
        bundle = new Bundle();
        intent.setClass(getActivity(), UserInformationActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.user_fragment_authentication, R.id.user_fragment_money, R.id.user_fragment_message, R.id.user_fragment_setting, R.id.user_fragment_feedback, R.id.call_phone_pressed, R.id.tv_phone_create})
    public void onClick(View view) {
        intent = new Intent();
        bundle = new Bundle();
        // Each case sets the target class, attaches the empty Bundle and starts the activity. The
        // break keeps one tap from falling through to the next screen.
        switch (view.getId()) {
            case R.id.user_fragment_authentication:
                intent.setClass(getActivity(), UserAuthenticationActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.user_fragment_money:
                intent.setClass(getActivity(), UserMoneyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.user_fragment_message:
                intent.setClass(getActivity(), NoticeListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.user_fragment_setting:
                intent.setClass(getActivity(), UserSettingActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.user_fragment_feedback:
                intent.setClass(getActivity(), UserFeedbackActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_phone_create:
                intent.setClass(getActivity(), AddressMsgActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


}
