package com.selnorex.gzsj_internalversion.different.information_propagating;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.artifex.mupdf.MuPDFActivity;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.FileStorage;
import com.selnorex.gzsj_internalversion.common.view.ImagePreviewActivity;
import com.selnorex.gzsj_internalversion.common.view.listview.PullToRefreshListView;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.JianWu_Inspector.JianWu_Inspector_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.notice_announcement.activity.*;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.Procuratorate_News_Navigation_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.activity.*;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.CheckAudioActivity;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_audio.player.VoiceListAdapter;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorial_court_news.Procuratorial_Court_News_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.Report_Charge_Complain_Navigation_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity.All_JieFang_Chamber_Activity;
import com.selnorex.gzsj_internalversion.different.information_propagating.report_charge_complain.activity.Specific_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** 信息宣传 (I1–I11): from Home's tab through each screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	/** Home → tab 信息宣传 → the six-row navigation. */
	private static InformationPropagatingActivity info() {
		Home_Activity home = startLoggedIn(USER_A);
		home.findViewById(R.id.tab_btn_service).performClick();
		return open(home, InformationPropagatingActivity.class);
	}

	/** Taps row pos of the list and opens the screen it starts. */
	private static <T extends Activity> T tapOpen(Activity a, int listId, int pos, Class<T> screen) {
		tap(a, listId, pos);
		return open(a, screen);
	}

	private static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	private static View row(Activity a, int listId, int pos) {
		ListView list = list(a, listId);
		return list.getAdapter().getView(pos, null, list);
	}

	private static void tap(Activity a, int listId, int pos) {
		list(a, listId).performItemClick(row(a, listId, pos), pos, pos);
	}

	private static ListView loaded(Activity a, int listId) {
		ListView list = list(a, listId);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15000);
		return list;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static final int NAV = R.id.fragment_information_service_navigation, PULL = R.id.act_my_listView_demo_pulltorefresh;

	private static boolean dot(Activity a, int pos) {
		return row(a, PULL, pos).findViewById(R.id.id_img_red_point).getVisibility() == View.VISIBLE;
	}

	@Test
	public void navigationOpensEachScreen() {
		InformationPropagatingActivity info = info();
		assertEquals(6, list(info, NAV).getAdapter().getCount());
		Class<?>[] screens = {Notice_Announcement_List_Activity.class, Procuratorate_News_Navigation_Activity.class,
				CheckAudioActivity.class, Procuratorial_Court_News_Activity.class,
				Report_Charge_Complain_Navigation_Activity.class, JianWu_Inspector_Activity.class};
		for (int i = 0; i < 6; i++) {
			tap(info, NAV, i);
			assertEquals(screens[i].getName(), nextStarted(info, 1000).getComponent().getClassName());
		}
	}
}
