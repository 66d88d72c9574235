package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.dao.message.IMConversationDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.manager.RosterGroupLoader;
import com.selnorex.gzsj_internalversion.different.im.view.RecentChartAdapter;
import com.selnorex.gzsj_internalversion.different.im.view.RosterAdapter;

import java.util.ArrayList;

class InitContacterTask extends AsyncTask<Void, Void, Void> {
    /**
     * Background loader for ContacterMainActivity. onPreExecute looks up the recent-contact list
     * view on the UI thread. doInBackground builds the roster groups for the selected area and
     * reads the current user's conversations into the activity's fields. onPostExecute binds both
     * to their lists and attaches the click listeners.
     */
    final ContacterMainActivity activity;

    InitContacterTask(ContacterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            LogUtil.logDebug(ContacterMainActivity.class, "InitContacter(): 当前选中地区：" + activity.cachedUsername);
            String[] orderMessage = null;
            // cachedUsername holds the first two characters of the selected area. For example,
            // "天河" picks R.array.tianhe. A value matching no case leaves orderMessage null, and
            // null is passed to the loader.
            if ("广州".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.group_order);
            } else if ("白云".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.baiyun);
            } else if ("从化".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.conghua);
            } else if ("番禺".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.pangyu);
            } else if ("黄埔".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.huangpu);
            } else if ("海珠".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.haizhu);
            } else if ("花都".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.huadu);
            } else if ("荔湾".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.liwan);
            } else if ("南沙".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.nansha);
            } else if ("天河".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.tianhe);
            } else if ("越秀".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.yuexiu);
            } else if ("增城".equals(activity.cachedUsername)) {
                orderMessage = activity.getResources().getStringArray(R.array.zengcheng);
            }

            // If loadGroups then throws, rosterGroups stays this empty list, so onPostExecute
            // shows an empty roster rather than the no-contacter view.
            activity.rosterGroups = new ArrayList<>();
            RosterGroupLoader loader = new RosterGroupLoader(activity);
            // The loader's result replaces the list; a null result leads onPostExecute to hide the
            // roster and show no_contacter.
            activity.rosterGroups = loader.loadGroups(activity.cachedUsername, orderMessage);
            if (activity.conversationDao == null)
                activity.conversationDao = new IMConversationDao();
            // Recent conversations are loaded for the logged-in user; any exception in the block
            // leaves the earlier value in place.
            activity.conversations = activity.conversationDao.findByCurrentUser(activity.getLoginConfig().getUsername());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread, so adapters and listeners are set here and not in doInBackground.
        if (activity.rosterGroups != null) {
            activity.conversationView = new RosterAdapter(activity.context, activity.rosterGroups);
            activity.expandableList.setAdapter(activity.conversationView);
            // The child listener gets this task so it can reach the activity through
            // task.activity.
            activity.expandableList.setOnChildClickListener(new ContacterChildClickListener(InitContacterTask.this));
        } else {
            activity.expandableList.setVisibility(View.GONE);
            activity.findViewById(R.id.no_contacter).setVisibility(View.VISIBLE);
        }
        // 最近联系人列表
        if (activity.conversations != null) {
            activity.recentAdapter = new RecentChartAdapter(activity.context, activity.conversations);
            activity.inviteListView.setAdapter(activity.recentAdapter);
        }

        // The item listener is set even when conversations is null and no adapter was set.
        activity.inviteListView.setOnItemClickListener(new ConversationItemClickListener(InitContacterTask.this));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Looked up before the background work so onPostExecute can use the view without another
        // lookup.
        activity.inviteListView = (ListView) activity.findViewById(R.id.main_invite_list);
    }
}
