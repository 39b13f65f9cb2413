/*
 * Shows a placeholder screen whose title comes from the launching intent's tag extra, with a fixed
 * title used when that extra is empty.
 */
package com.raltelin.copyright.ui.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.utils.MyTextUtil;

public class GoodsActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView titles;
    @Bind(R.id.fadingTextView)
    TextView fadingTextView;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_goods;
    }

    @OnClick(R.id.back)
    void back(){
        finish();
    }

    /**
     * With no extras at all, the title view keeps the text the layout gives it; the fixed default
     * applies only when a bundle exists but its tag value is null or empty.
     */
    public void init(){
        fadingTextView.setText("正在开发，敬请期待...");
        Bundle extra=getIntent().getExtras();
        if (extra!=null){
            title=extra.getString("tag");
            if (MyTextUtil.isNullOrEmpty(title)){
                titles.setText("示例物流");
            }else{
                titles.setText(title);
            }
        }
    }
}
