/*
 * Supplies group-member cells to a list view, each showing a cached avatar, the member's name and
 * an optional delete icon. getView reuses inflated cells through ViewHolder and reads each avatar
 * path from SPUtils under "GroupImages" plus the member's phone, falling back to a default image.
 * The delete icon calls deleteUser, which posts the removal to the server and, only when the reply
 * code is 0, removes the member from mList by phone, refreshes the list and removes the phone from
 * the chat group through EMClient. mList is the caller's own list, so those removals are visible
 * to the caller too.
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
import com.raltelin.copyright.beans.GroupUser;
import com.raltelin.copyright.dao.GroupDao;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.deyuan.MyTextUtil;
import com.hyphenate.easeui.deyuan.SPUtils;
import com.hyphenate.easeui.deyuan.XCRoundRectImageView;
import com.hyphenate.easeui.utils.xutils3.MyCallBack;
import com.hyphenate.easeui.utils.xutils3.Xutils;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HorizontalListViewAdapter extends BaseAdapter {
	private List<GroupUser> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	private String[] mTitles;
	/**
	 * -1 selects no row; setSelectIndex only stores the value, so a notifyDataSetChanged is needed
	 * before the highlight changes.
	 */
	private int selectIndex = -1;
	private boolean mHideDelete;
	private String mGroupId;

	public HorizontalListViewAdapter(Context context,String groupid,List<GroupUser> list,boolean hideDelete) {
		this.mContext = context;
		this.mGroupId = groupid;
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
		// Returns the position itself rather than the GroupUser at it.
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
			holder.userName = (TextView) convertView.findViewById(R.id.group_user_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == selectIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		// Locally cached avatar path of this member
		String getChatImage = (String) SPUtils.get(App.getContext(), "GroupImages"
				+ mList.get(position).getPhone(), "");
		File ad_pic_file = new File(getChatImage);
		// The default avatar shows both when no path is stored and when the stored file no longer
		// exists.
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
		holder.userName.setText(mList.get(position).getName());
		if(mHideDelete){
			holder.deleteImage.setVisibility(View.GONE);
		}else{
			holder.deleteImage.setVisibility(View.VISIBLE);
		}
		// A new listener is set on every bind so a recycled cell acts on the member at its current
		// position, not the one it first showed.
		holder.deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current user cannot remove themselves
				if(!mList.get(position).getPhone().equals(UserAccount.getInstance().getUser().getPhone())){
					deleteUser(mList.get(position).getPhone(),position);
				}else{
					ToastUtils.showShort("您是群主，不能删除您自己...");
				}
				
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
		private TextView userName;
	}
	// Removes the member from the group on the server, then from the chat group
	public void deleteUser(final String phone,final int position){
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("groupId",mGroupId);
		maps.put("phone",phone);
		maps.put("type","0");
		Xutils.Post(GroupDao.CHAT_DO_ADD_OR_DELETE_USER, maps,
				new MyCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				super.onSuccess(result);
				try {
					int code = result.getInt("code");
					// Any reply code other than 0 leaves the list unchanged and shows no message.
					switch (code) {
					case 0:
						// Looks the member up by phone, since earlier removals may have shifted positions.
						for (int i = 0; i < mList.size(); i++) {
							if (phone.equals(mList.get(i).getPhone())) {
								mList.remove(i);
								break;
							}
						}
						notifyDataSetChanged();
						ToastUtils.showShort("删除成功....");
						try {
							// This runs after the list has already changed, so a
							// HyphenateException here leaves the member gone from the list and the
							// server and is only logged.
							EMClient.getInstance().groupManager().removeUserFromGroup(mGroupId, phone);
						} catch (HyphenateException e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
			}
		});
	}
}
