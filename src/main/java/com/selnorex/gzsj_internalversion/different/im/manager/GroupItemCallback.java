/*
 * Handles the result of a group-member query. On success it stamps each returned item with the
 * group ID and the current user's ID, saves them through UserCustomGroupDao2, and appends them to
 * the list that GroupManager.loadGroupItems waits on; done opens that wait after a success or a
 * failure. Start and progress events are ignored, so on failure that list stays empty.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import com.selnorex.gzsj_internalversion.common.dao.message.UserCustomGroupDao2;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroupItem;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class GroupItemCallback implements IMCallback {
    final GroupManager owner;

    final String groupId;

    final String currentId;

    /**
     * The same list instance loadGroupItems returned, filled in place.
     */
    final List items;

    final CountDownLatch done = new CountDownLatch(1);

    GroupItemCallback(GroupManager owner, String groupId, String currentId, List items) {
        this.owner = owner;
        this.groupId = groupId;
        this.currentId = currentId;
        this.items = items;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            ArrayList<UserCustomGroupItem> itemList = (ArrayList<UserCustomGroupItem>) result;
            if (itemList != null && itemList.size() > 0) {
                UserCustomGroupDao2 dao = new UserCustomGroupDao2();
                Iterator<UserCustomGroupItem> iterator = itemList.iterator();
                while (iterator.hasNext()) {
                    UserCustomGroupItem item = (UserCustomGroupItem) iterator.next();
                    item.setGroupId(groupId);
                    item.setCurrentId(currentId);
                }

                dao.saveOrUpdateItems(itemList);
            }

            items.addAll(itemList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        done.countDown();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoadIng(long count, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(Result result) {
        done.countDown();
    }

}
