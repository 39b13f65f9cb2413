/*
 * Displays an article's title, author with creation time, text and optional image. onCreate shows
 * the article passed in the extras directly. Otherwise it fetches the article by id with Xutils
 * and parses the reply's "object" into Articles with GsonBeanFactory. Both paths end in
 * showArticle, which fills the views.
 */
package com.raltelin.copyright.ui.micdoor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Articles;
import com.raltelin.copyright.dao.MicDao;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one article: the one given as the Serializable extra "Articles", or else the one whose
 * id is the int extra "id", loaded from the server.
 */
public class ShowMsgActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_show_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Articles articles = (Articles) getIntent().getSerializableExtra("Articles");
        if (articles != null) {
            showArticle(articles);
        } else {
            // Without the "id" extra, the request is made with id 0.
            getArticle(getIntent().getIntExtra("id", 0));
        }
    }

    private void getArticle(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        startLoadingStatus("正在加载数据...");
        Xutils.Post(MicDao.GET_ARTICLES_BYID, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // A nonzero code shows the server's msg. A reply missing code, msg or object
                    // throws JSONException and shows a generic error toast instead.
                    if (result.getInt("code") == 0) {
                        showArticle(GsonBeanFactory.getBean(result.getJSONObject("object").toString(), Articles.class));
                    } else {
                        ToastUtils.showShort(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("服务器异常，请稍后再试！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The loading state is cleared on failure too, as on success, so the loading
                // display ends either way.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * getCreated is taken as epoch milliseconds and printed in the device time zone; for example,
     * 0 prints 1970-01-01 00:00 in UTC. A missing image URL hides the image view; otherwise Glide
     * loads the image into it.
     */
    private void showArticle(Articles articles) {
        ((TextView) findViewById(R.id.tv_title)).setText(articles.getTitle());
        ((TextView) findViewById(R.id.tv_author)).setText(articles.getUserName() + "  "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(articles.getCreated())));
        ((TextView) findViewById(R.id.tv_content)).setText(articles.getContent());
        ImageView image = (ImageView) findViewById(R.id.iv_image);
        if (MyTextUtil.isNullOrEmpty(articles.getImageUrl())) {
            image.setVisibility(View.GONE);
        } else {
            // The view keeps its layout visibility in this branch; only the missing-URL case
            // changes it.
            Glide.with(this).load(articles.getImageUrl()).into(image);
        }
    }
}
