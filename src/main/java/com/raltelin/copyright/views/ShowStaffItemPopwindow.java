/*
 * Shows a full-width popup holding one hint line below an anchor view, and each call to
 * showPopupWindow toggles it on or off. The constructor inflates the layout and sets the popup's
 * size, focus, transparent background and animation. It also makes the host activity's window
 * background transparent.
 */
package com.raltelin.copyright.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltelin.copyright.R;

public class ShowStaffItemPopwindow  extends PopupWindow {

    private View conentView;
    TextView item;
    public ShowStaffItemPopwindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This changes the calling activity's own window background, not the popup's, and nothing
        // here restores it after the popup closes.
        context.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        conentView = inflater.inflate(R.layout.show_staff_item_popwindow, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Outside taps can close the popup; the transparent ColorDrawable set below gives the
        // popup a background to go with this.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        item = (TextView) conentView.findViewById(R.id.item);
    }

    /**
     * Prefixes the text with a fixed label. It works any time after construction, because that is
     * when item is looked up.
     */
    public void setText(String string){
        item.setText("提示：" + string);
    }

    public void showPopupWindow(View parent) {
        // Works as a toggle: a call while the popup is showing dismisses it instead. The x offset
        // moves it left by half the anchor's width (for example -100 for a 200-pixel anchor), and
        // the y offset places it 20 pixels lower.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, -parent.getWidth()/2, 20);
        } else {
            this.dismiss();
        }
    }
}
