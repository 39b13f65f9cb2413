/*
 * Builds the home screen: an image banner of articles, a flipping strip of recent notice titles
 * with an unread-count badge, a row of shortcut buttons, and a scan-to-pay flow. getDate first
 * shows the banner from a copy saved in SharedPreferences and the notice titles from ACache, then
 * requests fresh articles and saves the reply for the next offline start. An EventBus string event
 * and onResume both refresh the unread badge from ACache. A scan result comes back through
 * onActivityResult; payToastDialog looks up the scanned code, asks the user to confirm, and then
 * payForFood charges it.
 */
package com.raltelin.copyright.ui.main;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseFragment;
import com.raltelin.copyright.beans.AppUpdate;
import com.raltelin.copyright.beans.Articles;
import com.raltelin.copyright.beans.HaveFoodMsg;
import com.raltelin.copyright.dao.MicDao;
import com.raltelin.copyright.service.GetNoticeService;
import com.raltelin.copyright.ui.admin.MyCustomerActivity;
import com.raltelin.copyright.ui.admin.StatisticsActivity;
import com.raltelin.copyright.ui.home.GoodsActivity;
import com.raltelin.copyright.ui.admin.newcustomer.MyCustomerNewActivity;
import com.raltelin.copyright.ui.adminman.AdministrativeManagementActivity;
import com.raltelin.copyright.ui.micdoor.ShowMsgActivity;
import com.raltelin.copyright.ui.notice.NoticeListActivity;
import com.raltelin.copyright.ui.phoneCreatOrder.CreateOrderLoginActivity;
import com.raltelin.copyright.update.KamoVersionInfo;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.JsonUitl;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.RqCode.CaptureActivity;
import com.raltelin.copyright.utils.SPUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are assigned by the generated HomeFragment$$ViewBinder between onCreateView and
 * onDestroyView and are null outside that window.
 */
public class HomeFragment extends BaseFragment {
    @Bind(R.id.home_notice_view)
    ViewFlipper homeNoticeView;
    @Bind(R.id.home_notice_titile)
    TextView homeNoticeTitle;
    @Bind(R.id.MessageNumber)
    TextView MessageNumber;
    @Bind(R.id.ovalLayout)
    LinearLayout ovalLayout;
    @Bind(R.id.mainTitle)
    TextView mainTitle;
    @Bind(R.id.todaySupplyGoods)
    TextView todaySupplyGoods;
    @Bind(R.id.logisticsMap)
    TextView logisticsMap;
    @Bind(R.id.adminCustomer)
    TextView adminCustomer;
    @Bind(R.id.myOffer)
    TextView myOffer;
    @Bind(R.id.myOrder)
    TextView myOrder;
    @Bind(R.id.lCLLift)
    TextView lCLLift;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.NoticeLayout)
    RelativeLayout NoticeLayout;
    @Bind(R.id.tv_scan)
    TextView tvScan;
    /**
     * Current banner items. getSave and getData replace it, getServerImages hands it to the
     * banner, and the item click listener indexes into it at click time.
     */
    List<Articles> articles2;

    /**
     * Runs on the main thread for every String posted to the default EventBus, because the
     * fragment registers itself for its whole lifetime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upMessage(String s) {
        // Only this one exact message is acted on; every other string posted on the bus is
        // ignored.
        if (s.equals("收到推送的公告消息，刷新数据...")) {
            setMessageNumber();
            // Starts GetNoticeService each time this event arrives; the badge is updated from the
            // cache before the service runs.
            getActivity().startService(new Intent(getActivity(), GetNoticeService.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, not with the view lifecycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_fragment;
    }

    @Override
    protected void getDate() {
        getSave();
        getAllNoticeTilte();
        getData();
        //版本升级
        if (KamoVersionInfo.isVersionInfo()) {
            // The update prompt starts only when the version flag is set and a version object is
            // available.
            AppUpdate version = KamoVersionInfo.getKamoVersion();
            if (version != null) {
                KamoVersionInfo.StartTestVersion(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge every time the fragment returns to the foreground, so counts changed
        // elsewhere show without reloading data.
        setMessageNumber();
    }
    /**
     * 服务器端共享图片
     */
    private void getServerImages() {
        // Looping is turned on only when there are at least two pages; with one page the banner
        // stays on it. The list must be non-null, or size() throws.
        if (articles2.size() > 1) {
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.setCanLoop(false);
        }
        // setPages creates one NetImageLoadHolder per page. startTurning(3000) advances a page
        // every three seconds, and the two drawables mark the current page and the other pages.
        convenientBanner.setPages(new CBViewHolderCreator<NetImageLoadHolder>() {
            @Override
            public NetImageLoadHolder createHolder() {
                return new NetImageLoadHolder();
            }
        }, articles2).startTurning(3000).setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.point_show_image_now, R.drawable.point_show_image_past})
                .setManualPageable(true);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent it = new Intent();
                Bundle b = new Bundle();
                // The clicked Articles object is passed whole as a Serializable extra under the
                // key "Articles" for ShowMsgActivity to read.
                b.putSerializable("Articles", articles2.get(position));
                it.putExtras(b);
                it.setClass(getContext(), ShowMsgActivity.class);
                startActivity(it);
            }
        });
    }

    //没有网的时候取数据
    JSONObject re = null;
    /**
     * The same SharedPreferences key is written by getData and read by getSave, so the last
     * successful article reply serves as the offline copy.
     */
    String HFSave_for_Outline = "HFSave_for_Outline";

    private void getSave() {
        try {
            // The default "0" is not a JSON object, so with nothing saved the JSONObject
            // constructor throws JSONException and the catch below leaves the banner untouched.
            re = new JSONObject((String) SPUtils.get(getContext(), HFSave_for_Outline, "0"));
            if (!MyTextUtil.isNullOrEmpty(re) & !re.equals("0")) {
                if (re.getInt("code") == 0) {
                    // Writes back the same string that was just read; only a reply with code 0
                    // updates the banner.
                    SPUtils.put(getContext(), HFSave_for_Outline, re
                            .toString());
                    articles2 = GsonBeanFactory.getBeanList(re
                                    .getJSONArray("object").toString(),
                            Articles.class);
                    getServerImages();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Requests page 1 of articles of type 4; the reply's "object" array becomes the banner
        // items.
        map.put("type", "4");
        map.put("page", "1");
        Xutils.Post(MicDao.GET_ARTICLES, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // The reply can arrive after the fragment is detached or after unbind has nulled
                // the views, so the callback returns without touching anything in that case.
                if (getContext() == null || convenientBanner == null) {
                    return;
                }
                try {
                    if (result.getInt("code") == 0) {
                        // The raw reply is saved before it is parsed, so the next getSave sees
                        // exactly what the server sent.
                        SPUtils.put(getContext(), HFSave_for_Outline, result
                                .toString());
                        articles2 = GsonBeanFactory.getBeanList(result
                                .getJSONArray("object").toString(), Articles.class);
                        // An empty list hides the banner entirely instead of showing an empty
                        // pager.
                        if (!MyTextUtil.isNullOrEmpty(articles2) & articles2.size() > 0) {
                            convenientBanner.setVisibility(View.VISIBLE);
                            getServerImages();
                        } else {
                            convenientBanner.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取最近一周公告标题
     */
    private void getAllNoticeTilte() {
        if (homeNoticeView != null) {
            // Clears earlier titles so that calling this again replaces the flipper's children
            // rather than adding more.
            homeNoticeView.removeAllViews();
        }
        // Reads the notice titles from the ACache entry "GetAllNoticeTitle"; nothing is fetched
        // from the network here.
        JSONObject jb = ACache.get(App.getContext()).getAsJSONObject("GetAllNoticeTitle");
        try {
            if (jb != null && homeNoticeView != null) {
                if (jb.getInt("code") == 0) {
                    JSONArray arr = jb.getJSONArray("object");
                    String re = arr.toString();
                    if (!MyTextUtil.isNullOrEmpty(re) && arr.length() != 0) {
                        // The titles are read one by one from the cached array's elements. An
                        // empty array shows the placeholder text.
                        for (int i = 0; i < arr.length(); i++) {
                            homeNoticeView.addView(getTextView(arr.getString(i)));
                        }
                    } else {
                        homeNoticeView.addView(getTextView("最近一周内没有公告"));
                    }
                } else {
                    // A non-zero code, an empty array and a missing cache entry all show the same
                    // placeholder, so the flipper always has a child when no JSONException occurs.
                    homeNoticeView.addView(getTextView("最近一周内没有公告"));
                }
            } else if (homeNoticeView != null) {
                homeNoticeView.addView(getTextView("最近一周内没有公告"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (homeNoticeView != null) {
            // Auto-start is set only once, and the flip interval is set to 2.5 seconds on every
            // call.
            if (!homeNoticeView.isAutoStart()) {
                homeNoticeView.setAutoStart(true);
            }
            homeNoticeView.setFlipInterval(2500);
            //更多
            homeNoticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the flipper opens the full notice list, whichever title
                    // is showing.
                    startActivity(new Intent(getActivity(), NoticeListActivity.class));
                }
            });
        }
    }

    private TextView getTextView(String text) {
        // Builds one flipper page: a multi-line, vertically centered, 14sp TextView in the theme's
        // text color.
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.textColor_3));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(false);
        return textView;
    }

    //获取页面标题栏中显示新公告
    private void setMessageNumber() {
        // The unread count is stored in ACache as a string under "MessageNumber".
        String m = ACache.get(App.getContext()).getAsString("MessageNumber");
        // The count must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException, which is not caught here. For example "3" switches the title to
        // the new-message label and shows badge 3, while "0" or a missing entry hides the badge
        // and restores the notice label.
        if (!MyTextUtil.isNullOrEmpty(m) && Integer.valueOf(m) > 0) {
            homeNoticeTitle.setText("新消息：");
            MessageNumber.setText(m);
            MessageNumber.setVisibility(View.VISIBLE);
        } else {
            MessageNumber.setVisibility(View.GONE);
            homeNoticeTitle.setText("公告：");
        }
    }

    @OnClick({R.id.tv_scan, R.id.todaySupplyGoods, R.id.logisticsMap, R.id.myOffer, R.id.myOrder, R.id.lCLLift, R.id.adminCustomer})
    public void onClick(View view) {
        Intent it = new Intent();
        Bundle b = new Bundle();
        // Each button id opens its own activity, and a new Intent and Bundle are made per click.
        // The bundle reaches the started activity only where it.putExtras(b) is called, which is
        // the logisticsMap branch.
        switch (view.getId()) {
            case R.id.tv_scan:
                it.setClass(getContext(), CaptureActivity.class);
                // Request code 0 starts the scanner; onActivityResult handles its reply without
                // checking the request code.
                startActivityForResult(it, 0);
                break;
            case R.id.todaySupplyGoods:
                it.setClass(getContext(), MyCustomerNewActivity.class);
                startActivity(it);
                break;
            case R.id.logisticsMap:
                // GoodsActivity receives the string extra "tag" in the bundle.
                b.putString("tag", "物流地图");
                it.putExtras(b);
                it.setClass(getContext(), GoodsActivity.class);
                startActivity(it);
                break;
            case R.id.myOffer:
                b.putString("tag", "我的报价");
                it.setClass(getContext(), CreateOrderLoginActivity.class);
                startActivity(it);
                break;
            case R.id.myOrder:
                b.putString("tag", "我的货单");
                it.setClass(getContext(), AdministrativeManagementActivity.class);
                startActivity(it);
                break;
            case R.id.lCLLift:
                b.putString("tag", "零担顺风车");
                it.setClass(getContext(), StatisticsActivity.class);
                startActivity(it);
                break;
            case R.id.adminCustomer:
                it.setClass(getContext(), MyCustomerActivity.class);
                startActivity(it);
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the view; binding must come after it so the generated binder can
        // find the ids in that tree.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why the network callbacks check views for
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with a non-empty "result" string starts payment. A RESULT_OK
        // return with no extras shows a toast, and any other result code is ignored.
        if (resultCode == getActivity().RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String m = bundle.getString("result");
                if (!MyTextUtil.isNullOrEmpty(m)) {
                    // The phone vibrates for 200 ms to confirm the scan before the lookup request
                    // is sent.
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(getContext().VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    payToastDialog(m);
                }
            } else {
                ToastUtils.showShort("扫码失败，请联系工作人员！");
            }
        }
    }

    /**
     * Step one of payment: sends the scanned code to the lookup endpoint and, on code 0, asks the
     * user to confirm the item's name and price before anything is charged.
     */
    private void payToastDialog(final String m) {
        Map<String, String> map = new HashMap<>();
        map.put("code", m);
        Xutils.Post(MicDao.PHONE_SWEET, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        HaveFoodMsg h = JsonUitl.stringToObject(result.getString("object"), HaveFoodMsg.class);
                        // The dialog cannot be dismissed by back or an outside tap, so the user
                        // must choose confirm or cancel.
                        new SYDialog.Builder(getContext()).setTitle("提示")
                                .setContent(h.getName()+"消费"+h.getPrice()+"元?")
                                .setScreenWidthP(0.95f)
                                .setGravity(Gravity.BOTTOM)
                                .setAnimStyle(R.anim.push_bottom_in)
                                .setCancelable(false)
                                .setCancelableOutSide(false)
                                .setPositiveButton(new IDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IDialog dialog) {
                                        // This reads the parameter m, not the field, so a scan
                                        // completed while the dialog is open does not change
                                        // which code gets charged.
                                        payForFood(m);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(new IDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        // A non-zero code shows the server's "msg" text as a toast and charges
                        // nothing.
                        ToastUtils.showShort(result.getString("msg"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    ToastUtils.showShort("数据解析异常");
                }
            }
        });
    }

    /**
     * Step two of payment: sends the same scanned code with the current user's id, converted to a
     * string by concatenation, and shows the outcome in a dialog.
     */
    private void payForFood(String erCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", erCode);
        map.put("userId", "" + UserAccount.getInstance().getUserId());
        Xutils.Post(MicDao.Do_SWEET_AND_PAY, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // Code 0 shows a fixed success message, and any other code shows the server's
                    // "msg"; both dialogs can only be closed with the positive button.
                    if (result.getInt("code") == 0) {
                        new SYDialog.Builder(getContext()).setTitle("提示")
                                .setContent("消费成功")
                                .setScreenWidthP(0.95f)
                                .setGravity(Gravity.BOTTOM)
                                .setAnimStyle(R.anim.push_bottom_in)
                                .setCancelable(false)
                                .setCancelableOutSide(false)
                                .setPositiveButton(new IDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        new SYDialog.Builder(getContext()).setTitle("提示")
                                .setContent(result.getString("msg"))
                                .setScreenWidthP(0.95f)
                                .setGravity(Gravity.BOTTOM)
                                .setAnimStyle(R.anim.push_bottom_in)
                                .setCancelable(false)
                                .setCancelableOutSide(false)
                                .setPositiveButton(new IDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    ToastUtils.showShort("数据解析异常");
                }
            }
        });
    }

    /**
     * 网络图片加载
     */
    public class NetImageLoadHolder implements Holder<Articles> {
        /**
         * These views are stored when createView runs and used by UpdateUI, so createView must run
         * before UpdateUI on the same holder.
         */
        private ImageView imageView;
        private TextView textView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = (ImageView) view.findViewById(R.id.im_banner);
            textView = (TextView) view.findViewById(R.id.tv_banner);
            // The version-update check from getDate runs again here, once for every banner page
            // view created.
            if (KamoVersionInfo.isVersionInfo()) {
                AppUpdate version = KamoVersionInfo.getKamoVersion();
                if (version != null) {
                    KamoVersionInfo.StartTestVersion(getActivity());
                }
            }
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Articles data) {
            //利用Glide加载图片

            Glide.with(context).load(data.getImageUrl()).into(imageView);
            // The caption view is hidden and emptied, so each banner page shows only its image.
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }
}
