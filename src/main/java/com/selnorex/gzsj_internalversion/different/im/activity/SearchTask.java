/*
 * Runs a people search on a background thread and shows the results in SearchPeopleActivity's
 * expandable list. The caller creates it with a search type, and the keyword is the first execute
 * argument. onPreExecute shows the loading view and disables the search button; doInBackground
 * queries UserDao; onPostExecute fills or reuses the activity's adapter. On finishing it
 * re-enables the button and clears the activity's searchTask reference, so the activity can start
 * another search.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import com.selnorex.gzsj_internalversion.common.dao.message.UserDao;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.model.MRosterGroup;
import com.selnorex.gzsj_internalversion.different.im.view.RosterAdapter;
import android.os.AsyncTask;

import java.util.Iterator;
import java.util.List;

class SearchTask extends AsyncTask<String, Void, List<MRosterGroup>>
{
  /**
   * Created lazily in onPreExecute or search, so a task instance opens at most one UserDao.
   */
  private UserDao dao;
  /**
   * Chosen in the constructor: 1 searches by initials, 2 by name; any other value makes search
   * return null.
   */
  private int searchType;

    public SearchTask(SearchPeopleActivity searchPeopleActivity, int paramInt)
    {
        this.activity = searchPeopleActivity;
        this.searchType = paramInt;
    }

    /**
     * Runs off the UI thread and returns null if the search type is unknown or any exception is
     * thrown; onPostExecute treats null as "no results".
     */
    protected List<MRosterGroup> search(String... paramArrayOfString)
  {
    List<MRosterGroup> localList = null;
    try
    {
      String str = paramArrayOfString[0];
      if (this.dao == null)
        this.dao = new UserDao();
      switch (this.searchType)
      {
      // 按首字母模糊查询
      case 1:
        // Wraps the keyword in % so the DAO matches it anywhere, e.g. "zs" becomes "%zs%".
        String keyword = "%" + str + "%";
        LogUtil.logDebug(SearchPeopleActivity.class, "======>拼接完的英文：" + keyword);
        localList = this.dao.findGroupsByInitial(keyword);
        break;
      // 按名字查询
      case 2:
        localList = this.dao.findGroupsByName(str);
        break;
      default:
        break;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localList;
  }

  /**
   * Runs on the UI thread with the list returned by search.
   */
  protected void showResults(List<MRosterGroup> paramList)
  {
    super.onPostExecute(paramList);
    LogUtil.logDebug(UserDao.class, "========>查询结束：");
    if ((paramList != null) && (paramList.size() > 0))
    {
            Iterator localIterator = paramList.iterator();
            while (localIterator.hasNext()) {
                LogUtil.logDebug(SearchPeopleActivity.class, "=========>" + ((MRosterGroup) localIterator.next()).toString());
            }
            // The first non-empty result creates the adapter and the child click listener; later
            // searches only swap the data.
            if (this.activity.rosterAdapter == null) {
                this.activity.rosterAdapter = new RosterAdapter(this.activity.context, paramList, true);
                this.activity.resultListView.setAdapter(this.activity.rosterAdapter);
                this.activity.resultListView.setOnChildClickListener(new ResultClickListener(this));
            } else {
                this.activity.rosterAdapter.setData(paramList);
                this.activity.rosterAdapter.notifyDataSetChanged();
            }
            // Hides the loading view, shows the list and hides the no-result view.
            this.activity.loadingView.setVisibility(8);
            this.activity.resultListView.setVisibility(0);
            this.activity.noResultView.setVisibility(8);
        }
      else
      {
          this.activity.showNoResult();
          LogUtil.logDebug(SearchPeopleActivity.class, "=========>没有数据");
      }

      // Always runs, whether or not results were found, undoing the button lock set in
      // onPreExecute.
      this.activity.searchButton.setClickable(true);
      if (this.activity.searchTask != null)
      {
          this.activity.searchTask = null;
      }
  }

  @Override
  protected List<MRosterGroup> doInBackground(String... paramArrayOfString)
  {
    return search(paramArrayOfString);
  }

  @Override
  protected void onPostExecute(List<MRosterGroup> paramList)
  {
    showResults(paramList);
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    if (this.dao == null)
      this.dao = new UserDao();
    this.activity.loadingView.setVisibility(0);
    this.activity.searchButton.setClickable(false);
    LogUtil.logDebug(UserDao.class, "========>开始查询：");
  }

    final SearchPeopleActivity activity;

}
