package com.selnorex.pad;

import static com.selnorex.gzsj_internalversion.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selnorex.a.IdRes;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.download.NewsDownloader;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.pad.action.DataActionImpl;
import com.selnorex.pad.action.SimpleAction;
import com.selnorex.pad.action.common.AbsLoginAction;
import com.selnorex.pad.action.common.AbsModifyAction;
import com.selnorex.pad.action.common.AbsReadAction;
import com.selnorex.pad.frame.AtomActivity;
import com.selnorex.pad.httputil.HttpGetFriend;
import com.selnorex.pad.httputil.HttpJsonFriend;
import com.selnorex.pad.httputil.HttpPostFriend;
import com.selnorex.pad.httputil.HttpUploadFriend;
import com.selnorex.pad.httputil.PreferencesCookieStore;
import com.selnorex.pad.httputil.handler.AjaxHandler;
import com.selnorex.pad.store.DataStore;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IQueryRequest;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.QueryRequest;
import com.selnorex.pad.store.intent.AccessIntent;
import com.selnorex.pad.tool.imagetool.BaseImageDowload;
import com.selnorex.pad.tool.imagetool.InitImage;
import com.selnorex.pad.tool.office.Define;
import com.selnorex.pad.tool.office.OpenOffice;
import com.selnorex.pad.view.DataAccessAdapter;
import com.selnorex.pad.view.DetailAdapter;
import com.selnorex.pad.view.ExpendableDataAccessAdapter;
import com.selnorex.pad.view.dialog.ShowDialog;
import com.selnorex.pad.view.dialog.ShowDialogList;
import com.selnorex.pad.view.dialog.ShowToast;
import com.selnorex.pad.view.dialog.VersionShowDialog;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** L1–L6: the pad framework's own calls, each as its API intends, on the app's data store and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PadTest {
	static final String MONTH = "Http:JSON:list:${hosturl}/schedule/app/month.do";
	Host host;
	DataStore store;
	String server, stamp = "pad" + System.nanoTime();

	/** A pad screen: AtomActivity runs ActionMixer over this view (login-form ids and a click: tag). */
	public static class Host extends AtomActivity {
		@Override
		protected View createMainView(Bundle savedInstanceState) {
			LinearLayout root = new LinearLayout(this);
			for (int id : new int[] {IdRes.LOGIN_NAME_FIELD, IdRes.LOGIN_PASSWORD_FIELD}) {
				EditText field = new EditText(this);
				field.setId(id);
				root.addView(field);
			}
			Button login = new Button(this), tagged = new Button(this);
			login.setId(IdRes.LOGIN_BUTTON);
			tagged.setId(R.id.text);
			tagged.setTag("click:.PadTest$Mark");
			root.addView(login);
			root.addView(tagged);
			return root;
		}
	}

	public static class Mark extends SimpleAction {
		@Override
		public void execute(Object view) {
			((TextView) view).setText(getActivity().getClass().getSimpleName());
		}
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		host = Robolectric.buildActivity(Host.class).setup().get();
		store = host.getDataStore();
		server = host.getAtomApplication().getAppSettings().getProperty("serverurl");
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i].toString(), kv[i + 1]);
		return m;
	}

	static IAccessIntent intent(String action, Object... params) {
		IAccessIntent in = AccessIntent.create(action, null, Schedule.class);
		for (int i = 0; i < params.length; i++) in.addParam(Integer.toString(i + 1), params[i]);
		return in;
	}

	void put(String name, String value) throws NoSuchSchemaExecption {
		assertEquals(1, store.execute(intent("SQLite:base:INSERT INTO data (name, value) VALUES (?, ?)", name, value)).getStatus());
	}

	/** Hands an intent with named params to the store's HTTP path and waits for the employer's result. */
	IResult call(String action, Object entity, Object... kv) throws NoSuchSchemaExecption {
		IResult[] res = new IResult[1];
		IAccessIntent in = AccessIntent.create(action, r -> res[0] = r, null);
		in.setEntity(entity);
		for (int i = 0; i < kv.length; i += 2) in.addParam(kv[i].toString(), kv[i + 1]);
		store.execute(in);
		waitFor(() -> res[0] != null, 10000);
		return res[0];
	}

	/** A schedule of this test's own user in December 2026. */
	Map<String, Object> schedule() {
		return map("userName", stamp, "selYear", 2026, "selMonth", 11, "selDay", 20, "msgContent", "会 " + stamp);
	}

	QueryRequest month() {
		QueryRequest q = new QueryRequest();
		q.setParams(map("userName", stamp, "year", 2026, "month", 11));
		return q;
	}

	static LinearLayout row(android.content.Context c) {
		LinearLayout row = new LinearLayout(c);
		for (int id : new int[] {android.R.id.text1, android.R.id.text2}) {
			TextView t = new TextView(c);
			t.setId(id);
			row.addView(t);
		}
		return row;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void l1_sqliteStoreWritesAndReads() throws Exception {
		put(stamp, "v1");
		IResult res = store.read(intent("sqlite:base:SELECT name, value FROM data WHERE name = ?", stamp));
		assertEquals(1, res.getStatus());
		assertEquals(Collections.singletonList(map("NAME", stamp, "VALUE", "v1")), res.getData());
	}

	@Test
	public void storeRefusesUnknownSchemaAndReportsFailedSql() throws Exception {
		try {
			store.read(intent("ftp:x:y"));
			fail();
		} catch (NoSuchSchemaExecption expected) {
		}
		IResult res = store.read(intent("sqlite:base:SELECT * FROM nosuch"));
		assertEquals(0, res.getStatus());
		assertEquals("数据库操作失败", res.getMessage());
	}

	@Test
	public void l2_adaptersFillListFormAndGroupsFromStoreReads() throws Exception {
		put(stamp + "a", "1");
		put(stamp + "b", "2");
		final String rows = "sqlite:base:SELECT name, value FROM data WHERE name LIKE ? ORDER BY name";
		DataAccessAdapter<Map<String, String>> list = new DataAccessAdapter<Map<String, String>>(host) {
			protected void afterLoadFailed(IResult res) {}
			protected void afterLoadSuccess(IResult res) {}
			public IAccessIntent createIntent() { return intent(rows, stamp + "%"); }
			protected View createItemView(int position, View v, ViewGroup parent) { return row(host); }
			protected boolean renderFieldView(int viewId, View view, Map<String, String> item) {
				((TextView) view).setText(item.get(viewId == android.R.id.text1 ? "NAME" : "VALUE"));
				return true;
			}
		};
		ListView listView = new ListView(host);
		listView.setAdapter(list);
		list.load();
		assertEquals(2, list.getCount());
		assertEquals("1", text(list.getView(0, null, listView), android.R.id.text2));
		assertEquals(stamp + "b", text(list.getView(1, null, listView), android.R.id.text1));

		DetailAdapter<List<Map<String, String>>> detail = new DetailAdapter<List<Map<String, String>>>(host) {
			protected void afterLoadFailed(IResult res) {}
			protected void afterLoadSuccess(IResult res) {}
			public IAccessIntent createIntent() { return intent(rows, stamp + "b"); }
			protected boolean renderFieldView(int viewId, View view, Object item) {
				((TextView) view).setText(getEntity().get(0).get(viewId == android.R.id.text1 ? "NAME" : "VALUE"));
				return true;
			}
		};
		LinearLayout form = row(host);
		detail.addView(form);
		detail.load();
		assertEquals("2", text(form, android.R.id.text2));

		assertEquals(1, call("Http:JSON:simple:${hosturl}/schedule/app/create.do", schedule()).getStatus());
		ExpendableDataAccessAdapter groups = new ExpendableDataAccessAdapter(host) {
			public void afterLoadFailed(IResult result) {}
			public void afterLoadSuccess(IResult result) {}
			protected View createChildView(int g, int c, boolean last, View v, ViewGroup p) { return null; }
			protected View createGroupView(int g, boolean expanded, View v, ViewGroup p) { return row(host); }
			public IAccessIntent createIntent() {
				IAccessIntent in = AccessIntent.create(MONTH, this, Schedule.class);
				in.setQueryRequest(month());
				return in;
			}
			protected boolean renderFieldView(int viewId, View view, Object rowModel) {
				((TextView) view).setText(viewId == android.R.id.text1 ? ((Schedule) rowModel).getMsgContent() : "");
				return true;
			}
			public int getChildrenCount(int g) { return 0; }
			public Object getChild(int g, int c) { return null; }
			public long getChildId(int g, int c) { return c; }
		};
		groups.load();
		waitFor(() -> groups.getGroupCount() == 1, 10000);
		assertEquals("会 " + stamp, text(groups.getGroupView(0, false, null, listView), android.R.id.text1));
	}

	@Test
	public void l3_actionsFromTagsAndDataActions() throws Exception {
		View tagged = host.findViewById(R.id.text);
		tagged.performClick(); // ActionMixer wired its click: tag to Mark through ClickExecAction
		assertEquals("Host", ((TextView) tagged).getText().toString());

		List<IResult> seen = new ArrayList<>();
		AbsModifyAction create = new AbsModifyAction(host, "Http:JSON:simple:${hosturl}/schedule/app/create.do", null) {
			public void afterModifyFailed(IResult result) {}
			public void afterModifySuccess(IResult result) { seen.add(result); }
			public boolean beforeExecute(IAccessIntent intent) { return true; }
			public Object getEntity() { return schedule(); }
		};
		create.execute(tagged);
		waitFor(() -> seen.size() == 1, 10000);
		AbsReadAction read = new AbsReadAction(host, MONTH, Schedule.class) {
			public void afterReadFailed(IResult result) {}
			public void afterReadSuccess(IResult result) {}
			public boolean beforeExecute(IAccessIntent intent) { return true; }
			public IQueryRequest getQueryRequest() { return month(); }
		};
		read.registerEmployer(seen::add);
		read.execute(tagged);
		waitFor(() -> seen.size() == 2, 10000);
		assertEquals("会 " + stamp, ((List<Schedule>) seen.get(1).getData()).get(0).getMsgContent());

		DataActionImpl relay = new DataActionImpl(host) {};
		relay.registerEmployer(seen::add);
		relay.onResponsed(relay.getDataStore().read(intent("sqlite:base:SELECT 1")));
		assertEquals(3, seen.size());

		// AbsLoginAction on the LOGIN_* views: the stand-in's SMS code check serves as the login
		assertEquals(1, call("Http:POST:simple:${hosturl}/vcode/generate.do", null, "user", USER, "context", stamp).getStatus());
		AbsLoginAction login = login(smsCode());
		login.registerEmployer(seen::add);
		login.getLoginButton().performClick();
		waitFor(() -> seen.size() == 4, 10000);
		assertTrue(host.isFinishing());
	}

	static final String USER = "13800000005";

	AbsLoginAction login(String code) {
		((TextView) host.findViewById(IdRes.LOGIN_NAME_FIELD)).setText(USER);
		((TextView) host.findViewById(IdRes.LOGIN_PASSWORD_FIELD)).setText(code);
		AbsLoginAction login = new AbsLoginAction(host, "Http:POST:simple:${hosturl}/vcode/validate.do", null) {
			public void afterLoginFailed(IResult result) {}
			public void afterLoginSuccess(IResult result) {}
			public boolean beforeExecute(IAccessIntent intent) {
				intent.addParam("context", stamp);
				return true;
			}
		};
		login.setUserNameKey("user");
		login.setPasswordKey("vcode");
		return login;
	}

	/** The code the stand-in wrote to its log for USER in this test's context. */
	String smsCode() throws Exception {
		Matcher m = Pattern.compile("SMS code for " + USER + " \\(" + stamp + "\\): (\\d+)")
				.matcher(new String(Files.readAllBytes(Paths.get("stubs/server/run/backend.log")), "UTF-8"));
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void l4_dialogsAndToastsOnTheirLayouts() throws Exception {
		List<Map<String, String>> rows = Arrays.asList(Collections.singletonMap("text", "甲"), Collections.singletonMap("text", "乙"));
		List<Map<String, String>> picked = new ArrayList<>();
		new ShowDialog(picked::add).ShowDialogView(rows, host);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(IdRes.activity_dialog_listview);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("乙", ((TextView) second.findViewById(IdRes.activity_dialog_listview_item)).getText().toString());
		list.performItemClick(second, 1, 1);
		assertEquals(rows.get(1), picked.get(0));
		assertFalse(dialog.isShowing());
		new ShowDialogList(picked::add).ShowDialogView(Collections.emptyList(), host);
		assertSame(dialog, ShadowDialog.getLatestDialog());

		VersionShowDialog version = new VersionShowDialog();
		version.VersionShowDialog("正在检查", host, host.getMainView());
		PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
		version.changeContene("已是最新版本");
		assertEquals("已是最新版本", text(popup.getContentView(), IdRes.textView1));
		version.dismiss();
		assertFalse(popup.isShowing());

		ShowToast.ShowToastNetData("网络异常", host);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals("网络异常", text(ShadowToast.getLatestToast().getView(), IdRes.text));
		// the app's own use: NewsDownloader shows ShowToast's message toast when a download fails
		new NewsDownloader(host).download(server + "/gzsj_nei/news/file/none" + stamp + ".pdf",
				new File(host.getCacheDir(), "none.pdf").getPath(), "none");
		waitFor(() -> ShadowToast.shownToastCount() == 2, 10000);
		assertEquals("加载文件失败，请再尝试！", text(ShadowToast.getLatestToast().getView(), IdRes.text));
	}

	@Test
	public void l5_httpSendersAndImageCache() throws Exception {
		PreferencesCookieStore cookies = host.getAtomApplication().getCookieStore();
		Object[] got = new Object[4];
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/delete_expression.png"));
		HttpUploadFriend.create(cookies).toUrl(server + "/im/file/upload.do")
				.addParam("file", new FileInputStream("src/main/res/drawable/delete_expression.png"), "d.png", "image/png")
				.execute(handler(got, 0));
		HttpJsonFriend.create(cookies).toUrl(server + "/gzsj_nei/schedule/app/create.do").decodeAs(null)
				.postBean(schedule()).execute(handler(got, 1));
		waitFor(() -> got[0] != null && got[1] != null, 10000);
		String id = new JSONObject((String) got[0]).getJSONObject("data").getJSONObject("file").getString("id");
		BasicClientCookie cookie = new BasicClientCookie("pad", stamp);
		cookie.setDomain("localhost");
		HttpGetFriend get = HttpGetFriend.create(cookies);
		get.decodeAsList(new TypeToken<List<Schedule>>() {});
		get.setCookies(Collections.singletonList(cookie)).toUrl(server + "/gzsj_nei/schedule/app/month.do")
				.addParam("userName", stamp).addParam("year", "2026").addParam("month", "11").execute(handler(got, 2));
		HttpPostFriend.create(cookies).toUrl(server + "/gzsj_nei/vcode/validate.do").addParam("user", USER)
				.addParam("context", stamp).addParam("vcode", "x").execute(handler(got, 3));
		waitFor(() -> got[2] != null && got[3] != null, 10000);
		assertEquals("会 " + stamp, ((List<Schedule>) ((IResult) got[2]).getData()).get(0).getMsgContent());
		assertTrue(((String) got[3]).contains("验证码错误"));
		assertEquals(stamp, new PreferencesCookieStore(host).getCookies().get(0).getValue());

		String dir = new File(Environment.getExternalStorageDirectory(), "img").getPath() + "/";
		ImageView view = new ImageView(host);
		assertNotNull(InitImage.setImageViewFromFileName(dir, server + "/im/file/view/" + id, "d.png", view));
		assertNotNull(view.getDrawable());
		assertArrayEquals(png, Files.readAllBytes(Paths.get(dir, "d.png")));
		assertNotNull(BaseImageDowload.getImageView(dir, server + "/im/file/view/none", "d.png")); // from the file cache
	}

	static AjaxHandler handler(Object[] got, int i) {
		return new AjaxHandler() {
			public void onSuccess(Object t) { got[i] = t; }
			public void onFailure(Throwable err, int errorNo, String strMsg) { got[i] = err; }
		};
	}

	@Test
	public void l6_officeOpenerHandsTheDocumentToTheOfficeApp() throws Exception {
		File doc = new File(host.getFilesDir(), "a.doc");
		Files.write(doc.toPath(), new byte[] {1});
		PackageInfo office = new PackageInfo();
		office.packageName = Define.PACKAGE;
		shadowOf(host.getPackageManager()).installPackage(office);
		assertTrue(new OpenOffice().openFile(host, doc.getPath(), host.getPackageName(), Define.READ_ONLY));
		Intent sent = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Define.PACKAGE, sent.getComponent().getPackageName());
		assertEquals(Uri.fromFile(doc), sent.getData());
		assertEquals(Define.READ_ONLY, sent.getStringExtra(Define.OPEN_MODE));
		assertEquals(host.getPackageName(), sent.getStringExtra(Define.THIRD_PACKAGE));
	}

	@Test
	public void officeOpenerOffersInstallOrRefusesMissingFile() throws Exception {
		File doc = new File(host.getFilesDir(), "a.doc");
		OpenOffice office = new OpenOffice();
		assertFalse(office.openFile(host, doc.getPath(), null, Define.NORMAL));
		Files.write(doc.toPath(), new byte[] {1});
		assertTrue(office.openFile(host, doc.getPath(), null, Define.NORMAL));
		assertNull(shadowOf(host).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
