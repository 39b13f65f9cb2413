/*
 * Supplies avatar-only cells for a list of phone numbers, hiding the name label and optionally
 * showing a delete icon. Avatars come from paths stored in SPUtils under "GroupImages" plus the
 * phone, with a default image when none is stored or the file is missing. Deleting removes the
 * phone from mList, which is the caller's own list, writes the remaining phones back to SPUtils
 * under "sendToPhone" as one comma-separated string, and refreshes the list.
 */
package com.raltelin.copyright.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.deyuan.MyTextUtil;
import com.hyphenate.easeui.deyuan.SPUtils;
import com.hyphenate.easeui.deyuan.XCRoundRectImageView;

import java.io.File;
import java.util.List;

public class HorizontalListViews extends BaseAdapter {
	private List<String> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	private String[] mTitles;
	private int selectIndex = -1;
	private boolean mHideDelete;

	public HorizontalListViews(Context context, List<String> list,boolean hideDelete) {
		this.mContext = context;
		this.mList = list;
		this.mHideDelete = hideDelete;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A cell is inflated only when no recycled one is offered; otherwise its holder comes back
		// from the view tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.group_setting_itme, null);
			holder.mImage = (XCRoundRectImageView) convertView.findViewById(R.id.imageView);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.deleteMember);
			holder.UserName = (TextView) convertView.findViewById(R.id.group_user_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == selectIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		// Locally cached avatar path of this phone number
		String getChatImage = (String) SPUtils.get(App.getContext(), "GroupImages"
				+ mList.get(position), "");
		File ad_pic_file = new File(getChatImage);
		if (MyTextUtil.isNullOrEmpty(getChatImage)) {
			holder.mImage.setImageResource(R.drawable.deyuan_default_avatar);
		} else {
			if(ad_pic_file.exists()){
				Bitmap bitmap = EaseConversationAdapter.getLoacalBitmap(getChatImage);
				holder.mImage.setImageBitmap(bitmap);
			}else{
				holder.mImage.setImageResource(R.drawable.deyuan_default_avatar);
			}
		}
		// The name label is always hidden, since each item holds only a phone number.
		holder.UserName.setVisibility(View.GONE);
		if(mHideDelete){
			holder.deleteImage.setVisibility(View.GONE);
		}else{
			holder.deleteImage.setVisibility(View.VISIBLE);
		}
		holder.deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebinding after notifyDataSetChanged gives each cell a listener for its new
				// position.
				mList.remove(position);
				// Store the remaining phone numbers as a comma-separated list
				String str = "";
				for (int i = 0; i < mList.size(); i++) {
					str += "," + mList.get(i);
				}
				// Each phone is prefixed with a comma, so the first character is dropped:
				// ["a","b"] builds ",a,b" and stores "a,b"; an emptied list stores an empty
				// string.
				if (str.length() > 0) {
					str = str.substring(1, str.length());
				}
				SPUtils.put(App.getContext(), "sendToPhone", str);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	private static class ViewHolder {
		private XCRoundRectImageView mImage;
		private ImageView deleteImage;
		private TextView UserName;
	}
}
