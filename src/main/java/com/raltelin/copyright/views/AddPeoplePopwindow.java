/*
 * Builds a dropdown popup from the add_people_popwindow layout with four text entries whose clicks
 * are only logged. The constructor sizes and configures the window and wires the listeners once.
 * showPopupWindow then toggles it against an anchor view, so one instance can serve repeated taps.
 */
package com.raltelin.copyright.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.log.Rlog;

public class AddPeoplePopwindow extends PopupWindow {


    private View conentView;

    public AddPeoplePopwindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.add_people_popwindow, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w / 2 - 50);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);


        final TextView add_people_rq = (TextView) conentView.findViewById(R.id.add_people_rq);
        final TextView add_people_friend = (TextView) conentView.findViewById(R.id.add_people_friend);
        final TextView add_people_group = (TextView) conentView.findViewById(R.id.add_people_group);

        final TextView add_people_setting = (TextView) conentView.findViewById(R.id.add_people_setting);


        // Each of the four handlers only logs; none of them dismisses the popup, so it stays open
        // after an entry is tapped.
        add_people_rq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Rlog.d("-------点击扫一扫");
            }
        });
        add_people_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Rlog.d("-------点击添加好友");
            }
        });
        add_people_group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Rlog.d("-------点击发起群聊");
            }
        });
        add_people_setting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Rlog.d("-------点击聊天设置");

            }
        });

    }

    /**
     * Opens below parent, shifted left by half its width and down 20 pixels; a 200-pixel-wide
     * anchor gives an x offset of -100. A call while it is already showing dismisses it instead.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, -parent.getWidth() / 2, 20);
        } else {
            this.dismiss();
        }
    }
}
