/*
 * Wraps a RecyclerView row view and gives adapters helpers to fill in and wire up its child views
 * by id. Some helpers return the holder so calls can be chained, and others return void. Every
 * helper first calls getView, which returns a cached child from the map or looks it up with
 * findViewById and caches it, so repeated binds of a recycled row skip the tree search. Most
 * helpers silently skip a missing view, but setImageResource(int,int), setBackground and
 * setVisibility require the view to exist.
 */
package com.raltelin.copyright.utils.Adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltelin.copyright.app.App;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

public class BaseHolder extends RecyclerView.ViewHolder {

    // 这里用来存放子元素，提高查询子元素的速度
    private HashMap<Integer, View> mViews;

    public BaseHolder(View itemView) {
        super(itemView);
        mViews = new HashMap<>();
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller. A
     * null lookup is stored too, but because get then returns null again, the search repeats on
     * the next call.
     */
    public <T> T getView(Integer viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;

    }

    /**
     * A String argument picks this overload rather than the CharSequence one below, and both set
     * the same text.
     */
    public BaseHolder setText(Integer viewId, String value){
        TextView textView = getView(viewId);
        if (textView != null){
            textView.setText(value);
        }
        return this;
    }

    public BaseHolder setHintText(Integer viewId, String value){
        EditText textView = getView(viewId);
        if (textView != null){
            textView.setHint(value);
        }
        return this;
    }

    public BaseHolder setText(Integer viewId, CharSequence text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * With int arguments Java picks setImageResource(int,int) below instead, which returns void
     * and has no null check.
     */
    public BaseHolder setImageResource(Integer viewId, Integer resId){
        ImageView imageView = getView(viewId);
        if (imageView != null){
            imageView.setImageResource(resId);
        }
        return this;
    }


    /**
     * Returns the TextView, or null when the id is not in the row.
     */
    public TextView setTextView(Integer viewId) {
        TextView textView = getView(viewId);
        if (textView != null) {
        } else {
            textView = null;
        }
        return textView;
    }

    public View getMyView(Integer viewId) {
        View textView = getView(viewId);
        return textView;
    }

    /**
     * state is one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setViewVisibility(int viewId, int state) {
        View textView = getView(viewId);
        if (textView != null) {
            textView.setVisibility(state);
        }
    }

    /**
     * 为ImageView设置网络图片或者本地图片
     * @param viewId
     * @param url
     */
    public void setImageByUrl(int viewId , String url) {

        // The loader singleton is initialised on every call, before displayImage, which needs a
        // configured loader.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(App.getContext());
        ImageLoader.getInstance().init(configuration);
        ImageLoader.getInstance().displayImage(url, (ImageView) getView(viewId));

    }

    public void setImageResource(int viewId, int drawableId) {

        ImageView imageView = getView(viewId);

        imageView.setImageResource(drawableId);

    }

    public void setBackground(int viewId, int drawableId) {
        View textView = getView(viewId);
        // Below API 16 this method does nothing.
        if (Build.VERSION.SDK_INT >= 16) {
            textView.setBackground(textView.getContext().getResources().getDrawable(drawableId));
        }
    }

    public void setOnClick(int id, View.OnClickListener onClickListener) {
        View textView = getView(id);
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }
    public void setOnFocusChangeListener(int id, View.OnFocusChangeListener onClickListener){
        View textView = getView(id);
        if (textView != null) {
            textView.setOnFocusChangeListener(onClickListener);
        }

    }

    public void setOnLongClick(int id, View.OnLongClickListener onClickListener) {
        View textView = getView(id);
        if (textView != null) {
            textView.setOnLongClickListener(onClickListener);
        }
    }

    public void setOnTouchListener(int id, View.OnTouchListener touchListener) {
        View textView = getView(id);
        if (textView != null) {
            textView.setOnTouchListener(touchListener);
        }
    }

    public CheckBox getCheckBox(int id) {
        CheckBox checkBox = getView(id);
        return checkBox;
    }

    public void setCheckChange(int id, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox checkBox = getView(id);
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * INVISIBLE hides the view but keeps its layout space, unlike GONE.
     */
    public void setImageVisibility(Integer viewId) {
        ImageView textView = getView(viewId);
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
    }
    public void setCheckVisibility(Integer viewId) {
        CheckBox textView = getView(viewId);
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public TextView getTextView(Integer viewId) {
        TextView textView = getView(viewId);

        return textView;
    }

    /**
     * Throws NullPointerException if the id is not in the row, since the result of getMyView is
     * used without a check.
     */
    public void setVisibility(int organ_contact_identity) {
        getMyView(organ_contact_identity).setVisibility(View.VISIBLE);
    }

    public BaseHolder setTextColor(Integer viewId, String color) {
        TextView textView = getView(viewId);
        if (textView != null) {
            // parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
            // IllegalArgumentException on a string it cannot parse.
            textView.setTextColor(Color.parseColor(color));
        }
        return this;
    }




}
