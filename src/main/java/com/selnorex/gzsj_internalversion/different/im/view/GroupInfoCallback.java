/*
 * Receives the outcome of an IM group-info request for a RecentChartAdapter.QueryTask. On success
 * it stores the returned UserCustomGroup in the task's group field and shows a toast with the
 * group name, using the context of the task's adapter.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.model.UserCustomGroup;
import com.selnorex.gzsj_internalversion.im.bean.Result;
import com.selnorex.gzsj_internalversion.im.inter.IMCallback;

class GroupInfoCallback implements IMCallback {
	final RecentChartAdapter.QueryTask queryTask;

	GroupInfoCallback(RecentChartAdapter.QueryTask paramQueryTask) {
		this.queryTask = paramQueryTask;
	}

	@Override
	public void onFailure(Result paramResult) {
	}

	@Override
	public void onLoadIng(long paramLong1, long paramLong2,
			boolean paramBoolean) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object paramObject) {
		// Only a UserCustomGroup result is used; any other success value, and every failure, start
		// or progress event, is ignored.
		if ((paramObject instanceof UserCustomGroup)) {
			this.queryTask.group = ((UserCustomGroup) paramObject);
			ToastUtil.showToast(
					"刷新群信息成功：" + this.queryTask.group.getName(),
					this.queryTask.adapter.context);
		}
	}
}
