/*
 * Draws a pill-shaped two-option toggle and reports which half the user touched. initView restores
 * firstIsChecked from the ACache key "RoleButton" and picks background and text sizes from a
 * cached screen width. onMeasure turns those sizes into the measured size and the horizontal
 * center bgCenterX that every draw step uses. onDraw paints the red background, then the white
 * slider over the checked half, then the two labels on top, so later layers cover earlier ones. A
 * touch down sets the state from the side of bgCenterX it lands on, notifies the optional listener
 * and redraws, while setFirstIsChecked changes the state without notifying.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.ACache;
import com.raltelin.copyright.utils.MyTextUtil;

/**
 * Two-state switch: the slider sits on the left half when the first option is checked,
 * on the right half otherwise.
 */
public class GroupSettingSwitchButton extends View {

	private Paint leftTextPaint = new Paint();
	private Paint rightTextPaint = new Paint();
	private Paint bgPaint = new Paint();
	private Paint ftPaint = new Paint();
	/**
	 * Intrinsic background size; these defaults stay only when no usable cached width exists,
	 * otherwise initView overwrites them.
	 */
	private int bgWidth = 150;
	private int bgHeight = 60;
	private int mWidth;
	private int mHeight;
	/**
	 * Half of the measured width, set in onMeasure; it is both the drawing center and the split
	 * point for touches, so it is 0 until the first measure.
	 */
	private int bgCenterX;
	/**
	 * Inset of the slider from the background edge on every side.
	 */
	private int ftPadding = 4;
	private boolean firstIsChecked = true;
	public GroupSettingSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public GroupSettingSwitchButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		// Restore the last state, defaulting to the first option
		if(ACache.get().getAsObject("RoleButton")==null){
			firstIsChecked =true;
		}else {
			firstIsChecked =(boolean)ACache.get().getAsObject("RoleButton");
		}
		bgPaint.setStyle(Style.FILL);
		bgPaint.setColor(getResources().getColor(R.color.themeRed));
		bgPaint.setAntiAlias(true);
		
		ftPaint.setStyle(Style.FILL);
		ftPaint.setColor(Color.WHITE);
		ftPaint.setAntiAlias(true);
		// Starts below zero so a missing or non-numeric cached value, which makes parseInt throw
		// NumberFormatException, falls through to the default-size branch.
		int widthPixels = -1;
		try {
			widthPixels = Integer.parseInt(ACache.get().getAsString("widthPixels"));
		} catch (NumberFormatException e) {
			// No usable cached width; the default sizes below apply
		}
		// Sizes depend on the screen width
		if(widthPixels >= 0 && !MyTextUtil.isNullOrEmpty(widthPixels)){
			// Three tiers: exactly 1080 gives 200x60 with 50px text, any smaller width gives
			// 120x45 with 35px text, and any larger width gives 400x120 with 70px left and 60px
			// right text.
			if(widthPixels==1080){
				bgWidth = 200;
				bgHeight = 60;
				leftTextPaint.setAntiAlias(true);
				leftTextPaint.setTextSize(50);
				rightTextPaint.setAntiAlias(true);
				rightTextPaint.setTextSize(50);
			}else if(widthPixels<1080){
				bgWidth = 120;
				bgHeight = 45;
				leftTextPaint.setAntiAlias(true);
				leftTextPaint.setTextSize(35);
				rightTextPaint.setAntiAlias(true);
				rightTextPaint.setTextSize(35);
			}else if(widthPixels>1080){
				bgWidth = 400;
				bgHeight = 120;
				leftTextPaint.setAntiAlias(true);
				leftTextPaint.setTextSize(70);
				rightTextPaint.setAntiAlias(true);
				rightTextPaint.setTextSize(60);
			}
		}else {
			// The background keeps the 150x60 field defaults here; only the text size is set.
			leftTextPaint.setAntiAlias(true);
			leftTextPaint.setTextSize(45);
			rightTextPaint.setAntiAlias(true);
			rightTextPaint.setTextSize(45);
		}

		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		// Both UNSPECIFIED and AT_MOST use the intrinsic size from initView, so only an EXACTLY
		// spec makes the view differ from its background size.
		if(widthSpecMode == MeasureSpec.UNSPECIFIED || widthSpecMode == MeasureSpec.AT_MOST) {
			mWidth = bgWidth;
		} else {
			mWidth = MeasureSpec.getSize(widthMeasureSpec);
		}
		
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		if(heightSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.AT_MOST) {
			mHeight = bgHeight;
		} else {
			mHeight = MeasureSpec.getSize(heightMeasureSpec);
		}
		// With an exact width of 300 and bgWidth 200, bgCenterX is 150 and the background spans 50
		// to 250.
		bgCenterX = mWidth / 2;
		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackground(canvas);
		drawSliderBlock(canvas);
		drawLeftText(canvas);
		drawRightText(canvas);
	}
	
	private void drawBackground(Canvas canvas) {
		RectF bgOval = new RectF(bgCenterX - bgWidth / 2, 0, bgCenterX + bgWidth / 2, bgHeight);
		// A corner radius of half the height rounds the short ends into semicircles.
		canvas.drawRoundRect(bgOval, bgHeight / 2, bgHeight / 2, bgPaint);
	}
	
	/**
	 * Draws the slider on the left half when the first option is checked, otherwise on the right half.
	 */
	private void drawSliderBlock(Canvas canvas) {
		int sliderBlockOffsetX = 0;
		if(firstIsChecked) {
			sliderBlockOffsetX = 0 ;
		} else {
			sliderBlockOffsetX = bgWidth / 2;
		}
		// With bgWidth 200, bgHeight 60, bgCenterX 100 and padding 4, the slider is (4,4,96,56)
		// when the first option is checked and (104,4,196,56) otherwise, since the offset is half
		// the background width.
		RectF ftOval = new RectF(bgCenterX - bgWidth / 2 + ftPadding + sliderBlockOffsetX, ftPadding, bgCenterX - ftPadding + sliderBlockOffsetX, bgHeight - ftPadding);
		// Corner radius is half the height less twice the padding plus 2, e.g. 30 - 8 + 2 = 24 for
		// a height of 60.
		canvas.drawRoundRect(ftOval, bgHeight / 2 - ftPadding * 2 + 2, bgHeight / 2 - ftPadding * 2 + 2, ftPaint);
	}
	
	private void drawLeftText(Canvas canvas) {
		String left_text = "";
		FontMetrics fm = leftTextPaint.getFontMetrics();         
		int textWidth = getTextWidth(leftTextPaint, left_text);
		// The checked label is black so it reads on the white slider; the other is white on the
		// red background.
		if(firstIsChecked) {
			leftTextPaint.setColor(Color.BLACK);
		}else{
			leftTextPaint.setColor(Color.WHITE);
		}
		// Centered in the left half, vertically centered
		canvas.drawText(left_text, (bgWidth / 2 - textWidth) / 2, (bgHeight - (fm.bottom - fm.ascent))/2 + (fm.bottom - fm.ascent)-6, leftTextPaint);
	}
	
	private void drawRightText(Canvas canvas) {
		String right_text = "";
		FontMetrics fm = rightTextPaint.getFontMetrics();
		if(firstIsChecked) {
			rightTextPaint.setColor(Color.WHITE);
		}else{
			rightTextPaint.setColor(Color.BLACK);
		}
		int textWidth = getTextWidth(rightTextPaint, right_text);
		// The baseline is half the leftover height above the text box plus the box height (bottom
		// minus the negative ascent), less 6; x is the right half's start plus half its free
		// space, e.g. bgWidth 200 and textWidth 40 give 100 + 30 = 130.
		canvas.drawText(right_text, bgWidth / 2 + (bgWidth / 2 - textWidth) / 2, (bgHeight - (fm.bottom - fm.ascent))/2 + (fm.bottom - fm.ascent)-6, rightTextPaint);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Returning true for every action keeps the whole gesture on this view; only ACTION_DOWN
		// changes state, and the listener fires on each down even when the touched side is already
		// checked.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch on the left half selects the first option
			if(x < bgCenterX) {
				firstIsChecked = true;
			} else {
				firstIsChecked = false;
			}

			if(switchButtonClickListener != null) {
				switchButtonClickListener.onClicked(firstIsChecked);
			}
			
			invalidate();
			break;
	
		case MotionEvent.ACTION_MOVE:
			break;
			
		case MotionEvent.ACTION_UP:
			break;
		}
		return true;
	}
	
	public boolean isFirstIsChecked() {
		return firstIsChecked;
	}

	/**
	 * Sets the state from code and redraws without calling the listener.
	 */
	public void setFirstIsChecked(boolean firstIsChecked) {
		this.firstIsChecked = firstIsChecked;
		invalidate();
	}
	
	// Sum of the rounded-up widths of each character
	private int getTextWidth(Paint paint, String str) {
		// Each character's width is rounded up before summing, e.g. widths 10.2 and 7.5 give 11 +
		// 8 = 19; null or empty input gives 0.
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}
	
	public interface SwitchButtonClickListener {
		void onClicked(boolean firstIsChecked);
	}
	
	/**
	 * Null until set, in which case touches only update and redraw the switch.
	 */
	private SwitchButtonClickListener switchButtonClickListener;

	public SwitchButtonClickListener getSwitchButtonClickListener() {
		return switchButtonClickListener;
	}

	public void setSwitchButtonClickListener(
			SwitchButtonClickListener switchButtonClickListener) {
		this.switchButtonClickListener = switchButtonClickListener;
	} 
	

}
