/*
 * Overlays a two-line message and an image that spins while data loads and turns into a
 * tap-to-retry icon on failure. init inflates the loading_mask layout into this layout and wires
 * the image's click to the ImageButtonClick callback. setLoadingState shows the overlay, makes the
 * image unclickable and starts a rotation. setSuccessState hides the overlay and stops the
 * rotation. setFailureState stops it, shows the failure texts and makes the image clickable again
 * so a tap can request a retry.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.log.Rlog;

public class LoadingMaskView extends LinearLayout {
	private TextView tips_top;
	private TextView tips;
	private ImageView imageButton;
	private Context mContext;
	private ImageButtonClick imageButtonClick;
	Animation operatingAnim;

	public LoadingMaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LoadingMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View relativeLayout = LayoutInflater.from(context).inflate(R.layout.loading_mask, this, true);
		tips_top = (TextView) relativeLayout.findViewById(R.id.loading_mask_tips_top);
		tips_top.setVisibility(View.VISIBLE);
		tips = (TextView) relativeLayout.findViewById(R.id.loading_mask_tips_bottom);
		tips.setVisibility(View.VISIBLE);
		imageButton = (ImageView) relativeLayout.findViewById(R.id.loading_mask_imagebutton);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is called without a null check, so setOnImageButtonClick must run
				// before the image can be tapped.
				imageButtonClick.onImageButtonClicked();
			}
		});

	}

	/**
	 * Calls init so the child views that the state methods need are inflated.
	 */
	public LoadingMaskView(Context context) {
		super(context);
		init(context);
	}

	public void setOnImageButtonClick(ImageButtonClick mImageButtonClick) {
		this.imageButtonClick = mImageButtonClick;
	}

	public void setLoadingState() {
		setLoadingState("", "正在获取数据，请稍后...");
	}

	public void setLoadingState(String tipsTopText, String tipsBottomText) {
		setVisibility(View.VISIBLE);
		// Clicks stay off while loading; only setFailureState turns them back on.
		imageButton.setClickable(false);
		if (MyTextUtil.isNullOrEmpty(tipsTopText)) {
			tips_top.setVisibility(View.GONE);
		} else {
			tips_top.setVisibility(View.VISIBLE);
			tips_top.setText(tipsTopText);
		}
		if (MyTextUtil.isNullOrEmpty(tipsBottomText)) {
			tips.setVisibility(View.GONE);
		} else {
			tips.setVisibility(View.VISIBLE);
			tips.setText(tipsBottomText);
		}
		imageButton.setBackgroundResource(R.drawable.icon_refresh);
		// A fresh animation is loaded on every call, so hasStarted is false and any earlier
		// rotation is cleared before the new one starts.
		operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (imageButton != null && operatingAnim != null && !operatingAnim.hasStarted()) {
			imageButton.clearAnimation();
			imageButton.startAnimation(operatingAnim);
			Rlog.d("startAnimation ");
			Rlog.d("in setLoadingState operatingAnim.hasStarted() = " + operatingAnim.hasStarted());
		}
	}

	public void setSuccessState() throws NullPointerException {
		// Hides the whole overlay; the tip texts stay as they were until the next state call.
		setVisibility(View.GONE);
		if (operatingAnim != null && imageButton != null) {
			imageButton.clearAnimation();
		}
	}

	public interface ImageButtonClick {
		public void onImageButtonClicked();
	}

	public void setFailureState() {
		setFailureState("刷新数据失败", "请点击图标重试");
	}

	public void setFailureState(String tipsTopText, String tipsBottomText) throws NullPointerException {
		Rlog.d("in setFailureState");
		// operatingAnim stays null until setLoadingState first runs, so a failure reported before
		// any loading skips the stop step.
		if (operatingAnim != null && imageButton != null) {
			Rlog.d("stop Animation");
			imageButton.clearAnimation();
			operatingAnim.cancel();
		} else {
			Rlog.d("operatingAnim == null --> " + (operatingAnim == null));
			Rlog.d("imageButton == null --> " + (imageButton == null));
		}
		if (MyTextUtil.isNullOrEmpty(tipsTopText)) {
			tips_top.setVisibility(View.GONE);
		} else {
			tips_top.setVisibility(View.VISIBLE);
			tips_top.setText(tipsTopText);
		}
		if (MyTextUtil.isNullOrEmpty(tipsBottomText)) {
			tips.setVisibility(View.GONE);
		} else {
			tips.setVisibility(View.VISIBLE);
			tips.setText(tipsBottomText);
		}
		// Visibility is not changed here, so the overlay appears only if an earlier
		// setLoadingState made it visible.
		imageButton.setClickable(true);
		imageButton.setBackgroundResource(R.drawable.icon_failue);
	}
}
