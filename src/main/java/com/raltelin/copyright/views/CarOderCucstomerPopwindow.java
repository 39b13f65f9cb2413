/*
 * Popup that lists Customer records beneath an anchor and hands the tapped one to a
 * caller-supplied callback. The constructor stores the activity, display tag, list and callback,
 * sizes the window, then binds rows through setMyAdapter. Each row shows a name or a phone number,
 * and a tap reports the customer and closes the popup. The window neither takes focus nor closes
 * on outside touches, so it closes through a row tap or dismissPopupWindow.
 */
package com.raltelin.copyright.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltelin.copyright.R;
import com.raltelin.copyright.beans.Customer;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;

import java.util.List;

public class CarOderCucstomerPopwindow extends PopupWindow {


    private View conentView;
    private MyAdapter myAdapter;

    private Activity mActivity;
    private List<Customer> mList;
    private CallBackCustomer mCallBackCustomer;

    ListView listView;
    /**
     * Display mode: a value equal to NAME shows names, any other value shows phone numbers.
     */
    private String Tag;
    public static String NAME = "NAME";
    public static String PHONE = "PHONE";

    public CarOderCucstomerPopwindow(final Activity context, String Tag, List<Customer> list, CallBackCustomer callBackCustomer) {

        this.mActivity = context;
        this.Tag = Tag;
        this.mList = list;
        this.mCallBackCustomer = callBackCustomer;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popwindow_customer_carorder, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        // Width is half the display width minus 50; a 720-pixel display gives 310.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w / 2 - 50);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        // Must be looked up before setMyAdapter runs, because the adapter is attached to this
        // list.
        listView = (ListView) conentView.findViewById(R.id.listView);

        setMyAdapter(mList);
    }

    /**
     * Builds a fresh adapter over c and attaches it, so a second call with a new list replaces the
     * rows; mActivity and listView have to be set first.
     */
    public void setMyAdapter(List<Customer> c) {
        myAdapter = new MyAdapter(mActivity, c, R.layout.popwindow_customer_item) {
            @Override
            public void convert(ViewHolder helper, final Customer item) {
                if (Tag.equals(NAME)) {
                    helper.setText(R.id.popwindow_customer_text, item.getName());
                } else {
                    helper.setText(R.id.popwindow_customer_text, item.getPhone());
                }

                helper.setOnClickListener(R.id.popwindow_customer_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback runs before the popup closes and is called with no null
                        // check, so a callback must be supplied.
                        mCallBackCustomer.getCustomer(item);
                        dismissPopupWindow();
                    }
                });

            }
        };
        listView.setAdapter(myAdapter);
    }


    /**
     * If already visible it is dismissed and then shown again, so repeated calls re-anchor rather
     * than toggle; the x offset is a quarter of the parent width, e.g. 400 gives 100.
     */
    public void showPopupWindow(View parent) {
        if (this.isShowing()) {
            dismissPopupWindow();
        }
        this.showAsDropDown(parent, parent.getWidth() / 4, 0);
    }

    /**
     * Guarded by isShowing, so calling it on a hidden popup does nothing.
     */
    public void dismissPopupWindow() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public interface CallBackCustomer {
        void getCustomer(Customer customer);
    }


    /**
     * Thin CommonAdapter subclass whose getView only defers to the parent; row binding lives in
     * the convert override written in setMyAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<Customer> {

        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
