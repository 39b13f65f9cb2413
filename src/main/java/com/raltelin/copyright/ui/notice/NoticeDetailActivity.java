/*
 * Shows one notice or meeting record: its title, publisher, time, content, an optional remark and
 * a list of photos. init reads the Notice from the launching Intent's extras and fills the bound
 * text views. When the photo field has text, it is split into names that an adapter renders as
 * images, and tapping an image opens ImageViewBig with the full address. The back button finishes
 * the activity through onViewClicked.
 */
package com.raltelin.copyright.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.easeui.deyuan.AppSetting;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Notice;
import com.raltelin.copyright.ui.admin.customer.ImageViewBig;
import com.raltelin.copyright.utils.Adapter.CommonAdapter;
import com.raltelin.copyright.utils.Adapter.ViewHolder;
import com.raltelin.copyright.utils.DateUtils;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.views.MyScrollViewListView;
import com.raltelin.copyright.views.textjustify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticeDetailActivity extends BaseActivity {
    @Bind(R.id.NoticeTitle)
    TextView NoticeTitle;
    @Bind(R.id.NoticeName)
    TextView NoticeName;
    @Bind(R.id.NoticeTime)
    TextView NoticeTime;
    @Bind(R.id.NoticeRemark)
    TextView NoticeRemark;
    @Bind(R.id.NoticeContext)
    textjustify NoticeContext;
    @Bind(R.id.listView)
    MyScrollViewListView listView;

    Bundle bundle;
    Notice notice;
    MyAdapter myAdapter;

    /**
     * Starts empty and is replaced in init by the split photo field; the adapter reads it, and
     * nothing in this class adds to it afterwards.
     */
    List<String> photoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notice_detail;
    }

    private void init() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key "Notice" matches the one NoticeFragment uses when it opens this screen. If
            // the extras are missing or hold no such entry, notice stays null and every view keeps
            // what the layout gives it.
            notice = (Notice) bundle.getSerializable("Notice");
        }
        if (notice != null) {
            if (!MyTextUtil.isNullOrEmpty(notice.getPhoto())) {
                // Each comma-separated name becomes one list item; for example "a.jpg,b.jpg" gives
                // two images. The adapter is created only on this branch; otherwise the photo list
                // is hidden.
                photoList = Arrays.asList(notice.getPhoto().split(","));
                setAdapter();
            } else {
                listView.setVisibility(View.GONE);

            }
            NoticeTitle.setText(notice.getTitle());
            NoticeName.setText("发布人：" + notice.getName());
            NoticeTime.setText(DateUtils.longToMinutes(notice.getDate()));
            NoticeContext.setText(notice.getContent());
            // The remark row is shown only when the note has text. Its visibility is set in both
            // branches, so the layout's default does not matter.
            if (MyTextUtil.isNullOrEmpty(notice.getNote())) {
                NoticeRemark.setVisibility(View.GONE);
            } else {
                NoticeRemark.setVisibility(View.VISIBLE);
                NoticeRemark.setText("备注：" + notice.getNote());
            }

        }
    }

    private void setAdapter() {
        myAdapter = new MyAdapter(this, photoList, R.layout.notice_detail_item) {

            @Override
            public void convert(ViewHolder helper, final String item) {
                helper.setImage(R.id.imageView, item);
                helper.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(NoticeDetailActivity.this, ImageViewBig.class);
                        // The stored name is prefixed with AppSetting.URL_OSS_ADDRESS to build the
                        // full image address for the large viewer.
                        bundle.putString("imageUrl", AppSetting.URL_OSS_ADDRESS + item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);
    }

    /**
     * Fixes the element type to String. The image binding comes from the anonymous subclass in
     * setAdapter, and getView only delegates to the base class.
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

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
