/*
 * Starts a roster search from typed text. The first character is classified by its UTF-8 byte
 * length, and an AsyncTask then looks up groups either by initial, using the text wrapped in %
 * signs, or by name. Caller-supplied listeners run on the UI thread before and after the lookup,
 * and a separate callback handles text that fits neither mode. The singleton only remembers the
 * task it started most recently.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SearchManager {

    private static SearchManager instance;
    /** 查询组件 */
    private SearchAsy asyncTask;

    /**
     * 单例模式
     */
    private SearchManager() {

    }

    /**
     * Classifies by UTF-8 byte count: one byte, such as "a", gives 1; three bytes, as with most
     * CJK characters, gives 2; zero, two or more than three bytes give 0. For example "é" encodes
     * to two bytes and yields 0.
     */
    private int classifyInput(String input) throws UnsupportedEncodingException {
        byte[] b_text = input.getBytes("utf-8");
        if (b_text == null || b_text.length == 0 || b_text.length > 3 || b_text.length == 2) {
            return 0;
        } else if (b_text.length == 1) {
            return 1;
        } else if (b_text.length == 3) {
            return 2;
        }
        return 0;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    /**
     * Null or empty text shows a toast and starts nothing. Otherwise only the first character
     * picks the mode, while the whole text goes to the task, e.g. "张三" gives mode 2 and "ab1" mode
     * 1. Mode 0 calls listener synchronously, so listener must be non-null for such input. The
     * last log line runs for every non-empty query.
     */
    public void search(Context context, final String message, NoData listener, SearchAsy.SearchPreExcute preListener, SearchAsy.SearchPostExcute postListener) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast("请输入查询的内容", context);
        } else {
            switch (classifyInput(message.substring(0, 1))) {
                case 0:
                    LogUtil.logDebug(SearchManager.class, "=========>输入的是既不是中文也不是英文");
                    listener.doWithNoData();
                    break;
                case 1:
                    LogUtil.logDebug(SearchManager.class, "=========>输入的是英文");
                    asyncTask = new SearchAsy(1, preListener, postListener);
                    asyncTask.execute(message);
                    break;
                case 2:
                    LogUtil.logDebug(SearchManager.class, "=========>输入的是中文");
                    asyncTask = new SearchAsy(2, preListener, postListener);
                    asyncTask.execute(message);
                    break;
            }
            LogUtil.logDebug(SearchManager.class, "========>当前查询的内容为：" + message);
        }
    }

    public static interface NoData {
        public void doWithNoData();
    }

    /**
     * An AsyncTask runs only once, which is why search builds a new instance for each query.
     */
    public static class SearchAsy extends AsyncTask<String, Void, List<MRosterGroup>> {
        /** 1.英文 2.中文 */
        private int mode;

        private UserDao searchClient;

        private SearchPreExcute preListener;
        private SearchPostExcute postListener;

        public SearchAsy(int mode, SearchPreExcute preListener, SearchPostExcute postListener) {
            this.mode = mode;
            this.preListener = preListener;
            this.postListener = postListener;
        }

        @Override
        protected List<MRosterGroup> doInBackground(String... params) {
            return this.search(params);
        }

        @Override
        protected void onPostExecute(List<MRosterGroup> result) {
            this.deliverResult(result);
        }

        /**
         * Runs on the UI thread before doInBackground; the DAO is created here, and search() also
         * creates it if it is still missing.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (searchClient == null) {
                searchClient = new UserDao();
            }
            if (preListener != null) {
                preListener.doInPre();
            }
            LogUtil.logDebug(UserDao.class, "========>开始查询：");
        }

        /**
         * Reads only params[0]. Mode 1 turns "ab" into "%ab%" and searches by initial; mode 2
         * searches by name with the text as typed; any other mode leaves the list null. The thread
         * sleeps 500 ms before returning, and any exception, including an interrupted sleep, makes
         * the result null.
         */
        protected List<MRosterGroup> search(String... params) {
            try {
                List<MRosterGroup> list = null;
                String content = params[0];

                // 初始化查询客户端
                if (searchClient == null) {
                    searchClient = new UserDao();
                }

                switch (mode) {
                    case 1: // 1.输入是英文
                        content = "%" + content + "%";
                        LogUtil.logDebug(SearchManager.class, "======>拼接完的英文：" + content);
                        list = searchClient.findGroupsByInitial(content);
                        break;
                    case 2: // 2.输入的是中文
                        list = searchClient.findGroupsByName(content);
                        break;

                    default:
                        break;
                }
                Thread.sleep(500);
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Called from onPostExecute on the UI thread; result is null when search failed, and
         * postListener receives it unchanged.
         */
        protected void deliverResult(List<MRosterGroup> result) {
            super.onPostExecute(result);
            LogUtil.logDebug(UserDao.class, "========>查询结束");
            if (postListener != null) {
                postListener.doInPost(result);
            }
        }

        public static interface SearchPreExcute {
            public void doInPre();
        }

        public static interface SearchPostExcute {
            public void doInPost(List<MRosterGroup> results);
        }

    }
}
