/*
 * Click handler for GroupManagerActivity's name, description and max-members fields. It opens
 * GroupInfoEditActivity with a title and the field's current text. Each field uses its own request
 * code (0, 2 and 3), so the activity's onActivityResult can tell which value came back under
 * group_info_content_result.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;

class GroupManagerEditClickListener implements View.OnClickListener {
    final GroupManagerActivity activity;

    GroupManagerEditClickListener(GroupManagerActivity groupManagerActivity) {
        this.activity = groupManagerActivity;
    }

    @Override
    public void onClick(View v) {
        // intent stays null, and nothing happens, when the clicked id matches no case.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.id_tv_group_name:
                intent = new Intent(activity, GroupInfoEditActivity.class);
                Bundle bundle = new Bundle();
                // The title and current text are read from the activity at click time, so the
                // editor opens filled with what is shown.
                bundle.putString("group_info_title", activity.getResources().getString(R.string.create_group_name));
                bundle.putString("group_info_content", activity.groupNameView.getText().toString());
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 0);
                break;
            case R.id.id_tv_group_description:
                intent = new Intent(activity, GroupInfoEditActivity.class);
                bundle = new Bundle();
                bundle.putString("group_info_title", activity.getResources().getString(R.string.create_group_description));
                bundle.putString("group_info_content", activity.descriptionView.getText().toString());
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 2);
                break;
            case R.id.id_tv_group_member_max:
                // Only the group owner may change the member limit. Anyone else gets a toast, and
                // no editor opens.
                if (activity.isOwner) {
                    intent = new Intent(activity, GroupInfoEditActivity.class);
                    bundle = new Bundle();
                    bundle.putString("group_info_title", activity.getResources().getString(R.string.create_group_maxmembers));
                    bundle.putString("group_info_content", activity.memberMaxView.getText().toString());
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 3);
                } else {
                    ToastUtil.showToast(activity.getResources()
                            .getString(R.string.only_owner_has_permission), activity);
                }
                break;
        }
    }
}
