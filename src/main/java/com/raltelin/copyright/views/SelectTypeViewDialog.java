/*
 * Shows a full-screen dialog with a grid of text options, a field that echoes the current choice,
 * and confirm and close controls. Tapping a grid cell only records and displays the choice;
 * confirm passes it to the caller's SelectTypeTextView and closes the dialog. onCreate inflates
 * and animates the layout, then finds the views before building the adapter, which needs the grid
 * to exist already.
 */
package com.raltelin.copyright.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeViewDialog extends Dialog implements View.OnClickListener {

    private LinearLayout actionbar;  // 外层
    private GridView wheel_view_gridView;  // 网格集合
    private TextView wheel_view_ok;  // 确定
    private TextView wheel_view_show;  // 选中显示
    private TextView wheel_view_back;  // 取消

    /**
     * The constructor replaces this list, so the adapter and the item click handler both read the
     * caller's list instance.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Stays null until a grid cell is tapped, and the confirm branch checks for that null.
     */
    private String type;
    View view;
    MyAdapter myAdapter;
    Context context;

    public SelectTypeViewDialog(Context context, List<String> mList, SelectTypeTextView mSelectTypeTextView) {
        super(context);
        this.context = context;
        this.mList = mList;
        this.mSelectTypeTextView=mSelectTypeTextView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.select_address_view_dialog,
                null);
        // The animation is attached to the root view before it becomes the dialog's content.
        view.setAnimation(AnimationUtils.loadAnimation(context,
                R.anim.select_address_view));
        setContentView(view);
        // A match-parent layout set after setContentView makes the dialog cover the screen, so the
        // outer actionbar layout receives taps that land outside the grid.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // initView must run before initListener, because the adapter is attached to the grid view
        // that initView looks up.
        initView();

        initListener(mList);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // 初始化View
    private void initView() {
        actionbar = (LinearLayout) findViewById(R.id.actionbar);
        actionbar.setOnClickListener(this);

        wheel_view_gridView = (GridView) findViewById(R.id.wheel_view_gridView);

        wheel_view_ok = (TextView) findViewById(R.id.wheel_view_ok);
        wheel_view_show = (TextView) findViewById(R.id.wheel_view_show);
        wheel_view_back = (TextView) findViewById(R.id.wheel_view_back);
        wheel_view_back.setText("关闭");
        wheel_view_back.setOnClickListener(this);
        wheel_view_ok.setOnClickListener(this);

        wheel_view_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes mList directly, which relies on the grid showing mList in
                // order. Tapping cell 2, for example, stores mList.get(2) and echoes it in the
                // display field.
                type = mList.get(position);
                wheel_view_show.setText(type);
            }
        });

    }

    private void initListener(List<String> mList2) {

        // Each cell binds its string into the single text view of the wheelview_gridview item
        // layout.
        myAdapter = new MyAdapter(context, mList2, R.layout.wheelview_gridview) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText(R.id.wheel_view_gridView_textview, item.toString());
            }
        };

        wheel_view_gridView.setAdapter(myAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the outer layout closes the dialog without reporting any choice.
            case R.id.actionbar:
                this.dismiss();
                break;
            case R.id.wheel_view_ok: // 确定

                // With no cell tapped, the placeholder text is reported instead of null, so the
                // callback always receives a string.
                if (type != null) {
                    mSelectTypeTextView.BackType(type);
                } else {
                    mSelectTypeTextView.BackType("请选择");
                }
                this.dismiss();
                break;
            case R.id.wheel_view_back: // 取消
                this.dismiss();
                break;

            default:
                break;
        }

    }

    public interface SelectTypeTextView {
        void BackType(String type);
    }

    /**
     * Set once in the constructor and used only by the confirm branch.
     */
    private SelectTypeTextView  mSelectTypeTextView;

    /**
     * Declared abstract so that the anonymous subclass in initListener supplies convert. Its
     * getView only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<String> {

        public MyAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }

    }

}
