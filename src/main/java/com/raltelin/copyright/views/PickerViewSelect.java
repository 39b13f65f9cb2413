/*
 * Static helpers build and show wheel pickers from the pickerview library with one shared look: a
 * white title and white buttons on the theme red bar, fixed text sizes, non-cyclic wheels and
 * cancel on an outside tap. Each helper turns the picker's selected indexes or date into plain
 * values and hands them to one of the small listener interfaces declared at the bottom. The
 * address and type pickers pass their strings through StrNull before reporting them.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.MyTextUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerViewSelect {

    /**
     * 地址选择器
     *
     * @param context  上下文
     * @param title    标题
     * @param isDialog 遮罩
     * @param list     第一级 对象集合
     * @param list1    第二级 对象集合
     * @param list2    第三级 对象集合
     * @param listener 返回
     */
    public static void OptionsAddress(Context context, String title, boolean isDialog, final List<String> list, final List<List<String>> list1,
                                      final List<List<List<String>>> list2, final PrckerViewAddressListener listener) {
        // The three indexes walk nested lists: list gives the first level, list1.get(options1) the
        // second and list2.get(options1).get(option2) the third, so all three lists must be shaped
        // alike. For indexes 2, 0, 1 the results are list.get(2), list1.get(2).get(0) and
        // list2.get(2).get(0).get(1).
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String op1 = list.get(options1);
                String op2 = list1.get(options1).get(option2);
                String op3 = list2.get(options1).get(option2).get(options3);
                listener.ReturuAddress(StrNull(op1), StrNull(op2), StrNull(op3));
            }
        })
                .setTitleText(title)
                .setTitleSize(20)
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(context.getResources().getColor(R.color.themeRed))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(isDialog)
                .build();
        // The same three lists that the listener above indexes drive the wheels, so each sub-list
        // must line up with its parent entry's position.
        pvOptions.setPicker(list, list1, list2);
        pvOptions.show();
    }

    /**
     * 空字符检查
     */
    private static String StrNull(String Str) {
        // Input that MyTextUtil.isNullOrEmpty accepts is replaced by an empty string, so listeners
        // never receive null from the address or type pickers.
        if (MyTextUtil.isNullOrEmpty(Str)) {
            return "";
        } else {
            return Str;
        }
    }

    /**
     * 类型选择器
     *
     * @param context  上下文
     * @param title    标题
     * @param isDialog 遮罩
     * @param list     列表
     * @param listener 返回
     */
    public static void OptionsGoodsType(Context context, String title, boolean isDialog, final List<String> list, final PickerViewTypeListener listener) {
        // Only the first wheel is used, and both its index and its text are reported. Picking the
        // fourth entry, for example, reports 3 together with list.get(3).
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                listener.ReturuString(options1, StrNull(list.get(options1)));
            }
        }).setTitleText(title)
                .setTitleSize(20)
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(context.getResources().getColor(R.color.themeRed))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(isDialog)
                .build();
        // Passing null for the second and third levels leaves a single wheel.
        pvOptions.setPicker(list, null, null);
        pvOptions.show();
    }

    /**
     * 时间选择器
     *
     * @param context       上下文
     * @param title         头标题
     * @param calendar      默认选中时间
     * @param isDialog      是否遮罩
     * @param TimerListener 返回Date对象
     */
    public static void OptionsTime(Context context, String title, Calendar calendar, boolean isDialog, final PrckerViewTimeListener TimerListener) {
        // The type flags show only the year, month and day wheels. The chosen Date is handed to
        // the listener as it is, without any null mapping.
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                TimerListener.ReturuTime(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(isDialog)
                .setTitleText(title)
                .setTitleSize(20)
                .setSubCalSize(18)
                .setContentSize(18)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .isDialog(isDialog)
                .setLabel("年", "月", "日", "", "", "")
                .setDate(calendar)
                .setTitleBgColor(context.getResources().getColor(R.color.themeRed))
                .build();
        // Falls back to the current time when no calendar is given, so the picker always opens on
        // some date. The builder's setDate above receives the raw argument, null included.
        pvTime.setDate(calendar != null ? calendar : Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Receives the three address levels, each already passed through StrNull.
     */
    public interface PrckerViewAddressListener {
        void ReturuAddress(String op1, String op2, String op3);
    }

    /**
     * Receives the selected index together with its StrNull-mapped text.
     */
    public interface PickerViewTypeListener {
        void ReturuString(int StringIndex, String StringResult);
    }

    public interface PrckerViewTimeListener {
        void ReturuTime(Date time);
    }

}
