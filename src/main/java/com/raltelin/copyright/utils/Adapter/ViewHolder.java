/*
 * CommonAdapter calls get() for each row: a convertView tagged with a ViewHolder is reused with
 * its position updated, and anything else is inflated fresh and tagged with its new holder.
 * getView finds each child once and caches it by id, and every setter builds on it and returns
 * this so calls can be chained. Text watchers are tracked per id, so rebinding a reused row
 * replaces the listener rather than adding another. The two image-by-name setters build a URL from
 * AppSetting values and load it through the shared ImageLoader.
 */
package com.raltelin.copyright.utils.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.deyuan.AppSetting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Row helper for CommonAdapter: caches the row's child views by id and sets them.
 */
public class ViewHolder {


    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * One watcher per view id, kept so the previous one can be removed when the row is rebound.
     */
    private final SparseArray<TextWatcher> mWatchers = new SparseArray<>();
    private final View mConvertView;
    /**
     * Updated on each reuse, so a listener that reads getPosition() at click time gets the row's
     * current position.
     */
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A view whose tag is missing or of another type is not reused; a new row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setTextBackground(int viewId, Drawable drawable) {
        TextView view = getView(viewId);
        view.setBackground(drawable);
        return this;
    }

    public ViewHolder setButtonText(int viewId, String text) {
        Button view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setHint(int viewId, String hint) {
        TextView view = getView(viewId);
        view.setHint(hint);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String phone) {
        // The URL is AppSetting.URL_OSS_ADDRESS, then AppSetting.chat_OSS, then the given value,
        // joined with no separator added.
        display(AppSetting.URL_OSS_ADDRESS + AppSetting.chat_OSS + phone, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setImage(int viewId, String imageName) {
        // Same as setImageByUrl but without the middle path segment.
        display(AppSetting.URL_OSS_ADDRESS + imageName, (ImageView) getView(viewId));
        return this;
    }

    /**
     * Sets the ImageView's background color and leaves its image unchanged.
     */
    public ViewHolder setImageView(int viewId, int color) {
        ImageView view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public ViewHolder setOnTextWatcher(int viewId, TextWatcher watcher) {
        TextView view = getView(viewId);
        // If the old watcher were not removed, a recycled row would keep firing the watcher of the
        // item it showed before.
        TextWatcher previous = mWatchers.get(viewId);
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
        view.addTextChangedListener(watcher);
        mWatchers.put(viewId, watcher);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * Same as setVisibility.
     */
    public ViewHolder setViewVisibility(int viewId, int visibility) {
        return setVisibility(viewId, visibility);
    }

    private void display(String url, ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        // Sets up the global loader with default settings on first use, using the application
        // context so the loader holds no activity.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(mConvertView.getContext().getApplicationContext()));
        }
        loader.displayImage(url, imageView);
    }
}
