/*
 * Renders each visible node of a tree-shaped ListView as a contact row, reusing inflated rows
 * through a ViewHolder kept in each view's tag. For every row it takes from the node the icon, the
 * checkbox state and the company's name, role and phone, and decides what to show from them. The
 * call button opens a PhoneDialog and, on confirmation, the system dialer with the company phone.
 * The message button opens CharMessageActivity keyed by that phone and closes the host Activity.
 */
package com.raltelin.copyright.ui.group.tree;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.ui.message.CharMessageActivity;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.views.DialogClickListener;
import com.raltelin.copyright.views.PhoneDialog;

import java.util.List;

public class MyTreeListViewAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * Set once in the constructor; the click handlers use it as the dialog owner, to start
     * activities and to finish the host screen.
     */
    private Activity mActivity;
    public MyTreeListViewAdapter(ListView mTree, Activity context,
                                 List<T> datas, int defaultExpandLevel, boolean isHide)
            throws IllegalArgumentException, IllegalAccessException
    {
        super(mTree, context, datas, defaultExpandLevel, isHide);
        mActivity = context;
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView,
                               ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in a ViewHolder; recycled rows get the holder
        // back from the tag instead of calling findViewById again.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.new_group_list_item, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.id_treenode_icon);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.organ_contact_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.id_treeNode_check);
            viewHolder.identity = (TextView) convertView.findViewById(R.id.organ_contact_identity);
            viewHolder.message = (ImageButton) convertView.findViewById(R.id.goto_chat);
            viewHolder.callPhone = (ImageButton) convertView.findViewById(R.id.goto_phone);

            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An icon id of -1 means the node has no icon; INVISIBLE rather than GONE keeps the icon's
        // space, so names stay at the same offset in every row.
        if (node.getIcon() == -1)
        {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else
        {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }

        // Nodes flagged to hide the checkbox drop it from the layout; otherwise its background is
        // drawn from the node's checked state.
        if(node.isHideChecked()){
            viewHolder.checkBox.setVisibility(View.GONE);
        }else{
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            setCheckBoxBg(viewHolder.checkBox,node.isChecked());
        }

        // Without a phone number the row offers neither call nor message, so both buttons and the
        // role label are removed; with one, all three are shown.
        if (MyTextUtil.isNullOrEmpty(node.getCompany().getPhone())){
            viewHolder.identity.setVisibility(View.GONE);
            viewHolder.callPhone.setVisibility(View.GONE);
            viewHolder.message.setVisibility(View.GONE);
        }else {
            viewHolder.identity.setVisibility(View.VISIBLE);
            viewHolder.callPhone.setVisibility(View.VISIBLE);
            viewHolder.message.setVisibility(View.VISIBLE);
        }

        // This check runs after the phone check, so the role label's final visibility depends only
        // on whether a role is present.
        if (MyTextUtil.isNullOrEmpty(node.getCompany().getRole())){
            viewHolder.identity.setVisibility(View.GONE);
        }else {
            viewHolder.identity.setVisibility(View.VISIBLE);
        }

        viewHolder.identity.setText(node.getCompany().getRole());
        viewHolder.name.setText(node.getCompany().getName());

        //拨打电话
        viewHolder.callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are replaced on every bind because rows are recycled; the node used
                // here is the one captured by this bind, so a reused row acts on the contact it
                // currently shows.
                PhoneDialog phoneDialog = new PhoneDialog(mActivity, node.getCompany().getName(), node.getCompany().getPhone(), new DialogClickListener() {
                    @Override
                    public void onOKClick(DialogInterface dialog, Object str) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user; for example, a phone of 12345 gives the
                        // URI tel:12345.
                        Uri uri= Uri.parse("tel:" + node.getCompany().getPhone());
                        Intent it= new Intent(Intent.ACTION_DIAL, uri);
                        mActivity.startActivity(it);
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                phoneDialog.show();
            }
        });

        //发送消息
        viewHolder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(mActivity, CharMessageActivity.class);
                intent.putExtra("userId", node.getCompany().getPhone());//点击谁，就选择谁的账号为对方账号
                bundle.putString("TAG", "Chat");
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                // The host Activity is finished right after the chat screen starts, so leaving the
                // chat does not return to this list.
                mActivity.finish();
            }
        });

        return convertView;
    }

    /**
     * 根据选中状态设置复选框背景
     */
    private void setCheckBoxBg(CheckBox cb,boolean isChecked){
        // Only the background drawable changes here; the CheckBox's own checked state is left as
        // it is.
        if (isChecked)
            cb.setBackgroundResource(R.drawable.choose_true);
        else
            cb.setBackgroundResource(R.drawable.choose_false);
    }

    /**
     * Holds the child views of one inflated row and is stored as that row's tag.
     */
    private final class ViewHolder
    {
        ImageView icon;
        TextView name;
        CheckBox checkBox;
        TextView identity;
        ImageButton message;
        ImageButton callPhone;
    }

}
