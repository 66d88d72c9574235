/*
 * Exercises the pad framework directly through a minimal AtomActivity host. The tests cover the
 * data store's SQLite schema for writes, reads and paging, and its HTTP schema against the
 * configured serverurl. They also cover the list, detail and expandable adapters, tag-wired and
 * data actions including login, dialogs and toasts, the HTTP senders with cookies, the image
 * cache, and the office-document opener. setUp builds a new host before each test. Each test keys
 * its rows and server records with a per-instance stamp, so tests and runs do not see each other's
 * data. The call helper turns the store's callback into a blocking result by polling until the
 * employer has fired.
 */
package com.selnorex.pad;

import static com.selnorex.gzsj_internalversion.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.a.IdRes;
import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.download.NewsDownloader;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.pad.action.DataActionImpl;
import com.selnorex.pad.action.SimpleAction;
import com.selnorex.pad.action.common.AbsLoginAction;
import com.selnorex.pad.action.common.AbsModifyAction;
import com.selnorex.pad.action.common.AbsReadAction;
import com.selnorex.pad.common.Pagination;
import com.selnorex.pad.frame.AtomActivity;
import com.selnorex.pad.httputil.HttpGetFriend;
import com.selnorex.pad.httputil.HttpJsonFriend;
import com.selnorex.pad.httputil.HttpPostFriend;
import com.selnorex.pad.httputil.HttpUploadFriend;
import com.selnorex.pad.httputil.IHttpFriend;
import com.selnorex.pad.httputil.PreferencesCookieStore;
import com.selnorex.pad.httputil.decoder.SimpleDecoder;
import com.selnorex.pad.httputil.handler.AjaxHandler;
import com.selnorex.pad.store.DataStore;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IQueryRequest;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.QueryRequest;
import com.selnorex.pad.store.impl.SQLiteDAO;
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

/** L1–L6: the pad framework's own calls, each used as its API intends, on the app's data store and the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PadTest {
	/**
	 * Action strings are colon-separated, and the first segment names the store schema. Both
	 * SQLite and sqlite spellings are used below and both work. MONTH reads the month's schedules
	 * through the Http schema.
	 */
	static final String USER = "13800000005", MONTH = "Http:JSON:list:${hosturl}/schedule/app/month.do";
	Host host;
	DataStore store;
	/**
	 * JUnit creates one instance per test, so nanoTime gives each test its own keys in the shared
	 * data table and on the server.
	 */
	String server, stamp = "pad" + System.nanoTime();

	/** A pad screen: AtomActivity runs ActionMixer over this view (the login-form ids and a click: tag). */
	public static class Host extends AtomActivity {
		@Override
		protected View createMainView(Bundle savedInstanceState) {
			LinearLayout root = new LinearLayout(this);
			// The login-form ids let AbsLoginAction find its fields, and R.id.text carries the
			// click: tag that ActionMixer wires.
			for (int id : new int[] {IdRes.LOGIN_NAME_FIELD, IdRes.LOGIN_PASSWORD_FIELD, IdRes.LOGIN_BUTTON, R.id.text}) {
				// The login button and the tagged view are Buttons so they take clicks; the name
				// and password fields are EditTexts.
				TextView v = id == IdRes.LOGIN_BUTTON || id == R.id.text ? new Button(this) : new EditText(this);
				v.setId(id);
				root.addView(v);
			}
			// The tag names Mark by its nested-class binary name with a leading dot; clicking the
			// view in l3 shows that this resolved to Mark.
			root.findViewById(R.id.text).setTag("click:.PadTest$Mark");
			return root;
		}
	}

	/**
	 * Writes the simple name of the activity it runs in onto the clicked view, which shows both
	 * that it ran and that it was bound to the host.
	 */
	public static class Mark extends SimpleAction {
		@Override
		public void execute(Object view) {
			((TextView) view).setText(getActivity().getClass().getSimpleName());
		}
	}

	@Before
	public void setUp() {
		// External storage is marked mounted before the host is built, because the image cache
		// test writes under the external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		host = Robolectric.buildActivity(Host.class).setup().get();
		store = host.getDataStore();
		// serverurl is the base that l4 and l5 prefix to the URLs they call directly, outside the
		// store.
		server = host.getAtomApplication().getAppSettings().getProperty("serverurl");
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		// Keys and values alternate. An odd-length argument list throws
		// ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i].toString(), kv[i + 1]);
		return m;
	}

	/** An intent with the positional SQL arguments "1".."n". */
	static IAccessIntent sql(String action, Object... args) {
		IAccessIntent in = AccessIntent.create(action, null, null);
		// Param names are 1-based position strings: sql(x, a, b) adds "1" to a and "2" to b,
		// matching the order of the ? placeholders.
		for (int i = 0; i < args.length; i++) in.addParam(Integer.toString(i + 1), args[i]);
		return in;
	}

	void put(String name, String value) throws NoSuchSchemaExecption {
		// A status of 1 is the store's success result for the insert.
		assertEquals(1, store.execute(sql("SQLite:base:INSERT INTO data (name, value) VALUES (?, ?)", name, value)).getStatus());
	}

	/** Hands an intent with named params to the store's HTTP path and waits for its employer's result. */
	IResult call(String action, Object entity, Object... kv) throws NoSuchSchemaExecption {
		// A one-element array lets the lambda employer store the result, since a captured local
		// must be effectively final. waitFor then polls it for up to 10 s.
		IResult[] res = new IResult[1];
		IAccessIntent in = AccessIntent.create(action, r -> res[0] = r, null);
		in.setEntity(entity);
		for (int i = 0; i < kv.length; i += 2) in.addParam(kv[i].toString(), kv[i + 1]);
		store.execute(in);
		waitFor(() -> res[0] != null, 10000);
		return res[0];
	}

	/** A schedule of this test's own user in December 2026, and the query for that month. */
	Map<String, Object> schedule() {
		// Month 11 means December here, so months count from 0. month() queries the same userName,
		// year and month, so it finds this record.
		return map("userName", stamp, "selYear", 2026, "selMonth", 11, "selDay", 20, "msgContent", "会" + stamp);
	}

	QueryRequest month() {
		QueryRequest q = new QueryRequest();
		q.setParams(map("userName", stamp, "year", 2026, "month", 11));
		return q;
	}

	static LinearLayout row(Context c) {
		LinearLayout row = new LinearLayout(c);
		// The platform ids text1 and text2 are the two field ids that fill and text look up.
		for (int id : new int[] {android.R.id.text1, android.R.id.text2}) {
			TextView t = new TextView(c);
			t.setId(id);
			row.addView(t);
		}
		return row;
	}

	static boolean fill(int viewId, View view, Map<String, String> record) {
		((TextView) view).setText(record.get(viewId == android.R.id.text1 ? "NAME" : "VALUE"));
		return true;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void l1_sqliteStoreWritesAndReads() throws Exception {
		put(stamp, "v1");
		IResult res = store.read(sql("sqlite:base:SELECT name, value FROM data WHERE name = ?", stamp));
		assertEquals(1, res.getStatus());
		// The select names lower-case columns, yet the row comes back keyed NAME and VALUE.
		assertEquals(Collections.singletonList(map("NAME", stamp, "VALUE", "v1")), res.getData());

		// a paged read counts the rows: page 2 of 12, 10 a page, holds the last 2
		for (int i = 10; i < 21; i++) put(stamp + i, "v");
		Pagination page = new Pagination();
		page.setCurrent(2);
		// unionQueryByPage writes the total match count into the Pagination and returns only the
		// current page's rows.
		List<Map<String, String>> rows = new SQLiteDAO(host.getAtomApplication()).getBaseDao()
				.unionQueryByPage("SELECT name FROM data WHERE name LIKE ? ORDER BY name", Arrays.<Object>asList(stamp + "%"), page);
		assertEquals(12, page.getCount());
		// Ordered by name, the rows run stamp, stamp10 … stamp20. Page 2 at 10 a page holds
		// positions 11 and 12, which are stamp19 and stamp20.
		assertEquals(Arrays.asList(stamp + "19", stamp + "20"), Arrays.asList(rows.get(0).get("NAME"), rows.get(1).get("NAME")));
	}

	@Test
	public void storeRefusesUnknownSchemaAndReportsFailedSql() throws Exception {
		try {
			// An unknown schema throws NoSuchSchemaExecption. A failing SQL statement, by
			// contrast, comes back as a result with status 0 and a message.
			store.read(sql("ftp:x:y"));
			fail();
		} catch (NoSuchSchemaExecption expected) {
		}
		IResult res = store.read(sql("sqlite:base:SELECT * FROM nosuch"));
		assertEquals(0, res.getStatus());
		assertEquals("数据库操作失败", res.getMessage());
	}

	@Test
	public void l2_adaptersFillListFormAndGroupsFromStoreReads() throws Exception {
		put(stamp + "a", "1");
		put(stamp + "b", "2");
		String rows = "sqlite:base:SELECT name, value FROM data WHERE name LIKE ? ORDER BY name";
		// On the sqlite schema, load fills the adapter before returning, which is why the counts
		// are checked straight after it.
		DataAccessAdapter<Map<String, String>> list = new DataAccessAdapter<Map<String, String>>(host) {
			protected void afterLoadFailed(IResult res) {}
			protected void afterLoadSuccess(IResult res) {}
			public IAccessIntent createIntent() { return sql(rows, stamp + "%"); }
			protected View createItemView(int position, View v, ViewGroup parent) { return row(host); }
			protected boolean renderFieldView(int viewId, View view, Map<String, String> item) { return fill(viewId, view, item); }
		};
		ListView listView = new ListView(host);
		listView.setAdapter(list);
		list.load();
		assertEquals(2, list.getCount());
		// ORDER BY name puts stamp+a (value 1) at position 0 and stamp+b at position 1.
		assertEquals("1", text(list.getView(0, null, listView), android.R.id.text2));
		assertEquals(stamp + "b", text(list.getView(1, null, listView), android.R.id.text1));

		// The detail adapter binds its entity to the views added to it. The entity here is the
		// list of rows the query returns, and renderFieldView takes its first row, stamp+b.
		DetailAdapter<List<Map<String, String>>> detail = new DetailAdapter<List<Map<String, String>>>(host) {
			protected void afterLoadFailed(IResult res) {}
			protected void afterLoadSuccess(IResult res) {}
			public IAccessIntent createIntent() { return sql(rows, stamp + "b"); }
			protected boolean renderFieldView(int viewId, View view, Object item) { return fill(viewId, view, getEntity().get(0)); }
		};
		LinearLayout form = row(host);
		detail.addView(form);
		detail.load();
		assertEquals("2", text(form, android.R.id.text2));

		// The HTTP read needs a record on the server, so one is created first through the same
		// store, with the schedule map as entity.
		assertEquals(1, call("Http:JSON:simple:${hosturl}/schedule/app/create.do", schedule()).getStatus());
		ExpendableDataAccessAdapter groups = new ExpendableDataAccessAdapter(host) {
			public void afterLoadFailed(IResult result) {}
			public void afterLoadSuccess(IResult result) {}
			protected View createChildView(int g, int c, boolean last, View v, ViewGroup p) { return null; }
			protected View createGroupView(int g, boolean expanded, View v, ViewGroup p) { return row(host); }
			public IAccessIntent createIntent() {
				// The adapter is passed as its own employer, with Schedule as the result type, and
				// renderFieldView casts each record to Schedule accordingly.
				IAccessIntent in = AccessIntent.create(MONTH, this, Schedule.class);
				in.setQueryRequest(month());
				return in;
			}
			protected boolean renderFieldView(int viewId, View view, Object record) {
				((TextView) view).setText(((Schedule) record).getMsgContent());
				return true;
			}
			public int getChildrenCount(int g) { return 0; }
			public Object getChild(int g, int c) { return null; }
			public long getChildId(int g, int c) { return c; }
		};
		groups.load();
		// The HTTP load finishes later, so the group count is awaited. Exactly one group is
		// expected because the query is limited to this test's userName.
		waitFor(() -> groups.getGroupCount() == 1, 10000);
		assertEquals("会" + stamp, text(groups.getGroupView(0, false, null, listView), android.R.id.text1));

		// a sqlite: read answers at once: its rows are the groups, each row's two fields its children
		ExpendableDataAccessAdapter local = new ExpendableDataAccessAdapter(host) {
			public void afterLoadFailed(IResult result) {}
			public void afterLoadSuccess(IResult result) {}
			protected View createChildView(int g, int c, boolean last, View v, ViewGroup p) {
				TextView t = new TextView(host);
				t.setText((String) getChild(g, c));
				return t;
			}
			protected View createGroupView(int g, boolean expanded, View v, ViewGroup p) { return row(host); }
			public IAccessIntent createIntent() { return sql(rows, stamp + "%"); }
			protected boolean renderFieldView(int viewId, View view, Object record) { return fill(viewId, view, (Map<String, String>) record); }
			public int getChildrenCount(int g) { return 2; }
			// Child 0 is the group row's NAME value and child 1 its VALUE value.
			public Object getChild(int g, int c) { return ((Map<String, String>) getGroup(g)).get(c == 0 ? "NAME" : "VALUE"); }
			public long getChildId(int g, int c) { return c; }
		};
		ExpandableListView tree = new ExpandableListView(host);
		tree.setAdapter(local);
		local.load();
		// isLoading is already false once load returns, showing that the sqlite read completed
		// synchronously.
		assertFalse(local.isLoading());
		// Group 1 is stamp+b; expanding it places its two children straight after it in the
		// flattened list.
		tree.expandGroup(1);
		ListAdapter flat = tree.getAdapter(); // group a, group b, then b's two children
		// Two groups plus b's two children give 4 flat positions; position 3 is b's VALUE child,
		// "2".
		assertEquals(4, flat.getCount());
		assertEquals(stamp + "a", text(flat.getView(0, null, tree), android.R.id.text1));
		assertEquals("2", ((TextView) flat.getView(3, null, tree)).getText().toString());
	}

	@Test
	public void l3_actionsFromTagsAndDataActions() throws Exception {
		View tagged = host.findViewById(R.id.text);
		tagged.performClick(); // ActionMixer wired its click: tag to Mark through ClickExecAction
		assertEquals("Host", ((TextView) tagged).getText().toString());

		List<IResult> seen = new ArrayList<>();
		// beforeExecute returning true lets the action proceed; it posts getEntity's schedule and
		// records the result through the success hook so that its arrival can be awaited.
		new AbsModifyAction(host, "Http:JSON:simple:${hosturl}/schedule/app/create.do", null) {
			public void afterModifyFailed(IResult result) {}
			public void afterModifySuccess(IResult result) { seen.add(result); }
			public boolean beforeExecute(IAccessIntent intent) { return true; }
			public Object getEntity() { return schedule(); }
		}.execute(tagged);
		waitFor(() -> seen.size() == 1, 10000);
		// This read uses the same month query as the adapter test, so after the create its first
		// Schedule carries this test's content.
		AbsReadAction read = new AbsReadAction(host, MONTH, Schedule.class) {
			public void afterReadFailed(IResult result) {}
			public void afterReadSuccess(IResult result) {}
			public boolean beforeExecute(IAccessIntent intent) { return true; }
			public IQueryRequest getQueryRequest() { return month(); }
		};
		// The employer registered here makes the read result seen's second entry.
		read.registerEmployer(seen::add);
		read.execute(tagged);
		waitFor(() -> seen.size() == 2, 10000);
		assertEquals("会" + stamp, ((List<Schedule>) seen.get(1).getData()).get(0).getMsgContent());

		// on sqlite: the store answers at once, and the actions hand that answer to their after* hooks
		List<Object> hooks = new ArrayList<>();
		AbsModifyAction write = new AbsModifyAction(host, "sqlite:base:INSERT INTO data (name, value) VALUES (?, ?)", null) {
			public void afterModifyFailed(IResult result) {}
			public void afterModifySuccess(IResult result) { hooks.add("written"); }
			public boolean beforeExecute(IAccessIntent intent) {
				// The two positional params fill the insert's two placeholders before the store
				// runs it.
				intent.addParam("1", stamp);
				intent.addParam("2", "v2");
				return true;
			}
			public Object getEntity() { return null; }
		};
		write.execute(tagged);
		AbsReadAction local = new AbsReadAction(host, "sqlite:base:SELECT name, value FROM data WHERE name = ?", null) {
			public void afterReadFailed(IResult result) {}
			public void afterReadSuccess(IResult result) { hooks.add(result.getData()); }
			public boolean beforeExecute(IAccessIntent intent) { return true; }
			public IQueryRequest getQueryRequest() {
				QueryRequest q = new QueryRequest();
				// The query request's params supply the select's single placeholder.
				q.setParams(map("1", stamp));
				return q;
			}
		};
		local.execute(tagged);
		// Neither action is still loading, and hooks already holds both entries in order, because
		// sqlite actions complete on the calling thread.
		assertFalse(write.isLoading() || local.isLoading());
		assertEquals(Arrays.asList("written", Collections.singletonList(map("NAME", stamp, "VALUE", "v2"))), hooks);

		DataActionImpl relay = new DataActionImpl(host) {};
		relay.registerEmployer(seen::add);
		// onResponsed hands the synchronous read's result to the registered employers, which
		// raises seen to 3.
		relay.onResponsed(relay.getDataStore().read(sql("sqlite:base:SELECT 1")));
		assertEquals(3, seen.size());

		// AbsLoginAction on the LOGIN_* views; the stand-in's SMS code check serves as the login
		assertEquals(1, call("Http:POST:simple:${hosturl}/vcode/generate.do", null, "user", USER, "context", stamp).getStatus());
		// Putting the stamp in the pattern picks this test's line even when the log also holds
		// codes from other runs.
		Matcher code = Pattern.compile("SMS code for " + USER + " \\(" + stamp + "\\): (\\d+)")
				.matcher(new String(Files.readAllBytes(Paths.get("stubs/server/run/backend.log")), "UTF-8"));
		assertTrue(code.find());
		// The login action is built only after the code is known, because login types the code
		// into the password field.
		AbsLoginAction login = login(code.group(1));
		login.registerEmployer(seen::add);
		// The click runs the login; the success result becomes seen's fourth entry, and the host
		// is finished, which isFinishing checks.
		login.getLoginButton().performClick();
		waitFor(() -> seen.size() == 4, 10000);
		assertTrue(host.isFinishing());
	}

	/**
	 * Fills the name and password views, then builds a login action that posts to the validate
	 * endpoint. The key setters send the fields as user and vcode. beforeExecute adds the stamp as
	 * context, so the code is checked against the one generated for this test.
	 */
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

	@Test
	public void loginActionRefusesEmptyNameAndShowsTheServersRefusal() throws Exception {
		AbsLoginAction login = login("000000");
		Button button = (Button) login.getLoginButton();
		// A blank name is refused on the client: no request starts, and the name field gets the
		// error.
		login.getNameField().setText(" ");
		button.performClick();
		assertFalse(login.isLoading());
		assertEquals("请输入登录账号", login.getNameField().getError().toString());
		login.getNameField().setText(USER);
		// With a name set the request starts. While it runs, the button shows the progress text
		// and is disabled. Afterwards the wrong code comes back as the field error and the button
		// text is restored.
		button.performClick();
		assertEquals("正在登录…", button.getText().toString());
		assertFalse(button.isEnabled());
		waitFor(() -> !login.isLoading(), 10000);
		assertEquals("验证码错误", login.getNameField().getError().toString());
		assertEquals("登录", button.getText().toString());
		// A refused login leaves the host open.
		assertFalse(host.isFinishing());
	}

	@Test
	public void l4_dialogsAndToastsOnTheirLayouts() throws Exception {
		List<Map<String, String>> rows = Arrays.asList(Collections.singletonMap("text", "甲"), Collections.singletonMap("text", "乙"));
		List<Map<String, String>> picked = new ArrayList<>();
		// ShowDialog lists each row's text value. A click passes that row to the callback and
		// dismisses the dialog.
		new ShowDialog(picked::add).ShowDialogView(rows, host);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(IdRes.activity_dialog_listview);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("乙", text(second, IdRes.activity_dialog_listview_item));
		// Position 1 picks the second row, which the callback must receive as the same map.
		list.performItemClick(second, 1, 1);
		assertEquals(rows.get(1), picked.get(0));
		assertFalse(dialog.isShowing());
		// With an empty list ShowDialogList shows no dialog, so the latest dialog is still the
		// first one.
		new ShowDialogList(picked::add).ShowDialogView(Collections.emptyList(), host);
		assertSame(dialog, ShadowDialog.getLatestDialog());

		VersionShowDialog version = new VersionShowDialog();
		// VersionShowDialog shows a popup window over the host's main view; changeContene replaces
		// its text in place.
		version.VersionShowDialog("正在检查", host, host.getMainView());
		PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
		version.changeContene("已是最新版本");
		assertEquals("已是最新版本", text(popup.getContentView(), IdRes.textView1));
		version.dismiss();
		assertFalse(popup.isShowing());

		ShowToast.ShowToastNetData("网络异常", host);
		// ShowToastNetData shows a long toast carrying the message in its custom view.
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertTrue(toasted("网络异常"));
		// the app's own use: NewsDownloader shows ShowToast's message toast when a download fails
		new NewsDownloader(host).download(server + "/gzsj_nei/news/file/none" + stamp + ".pdf",
				new File(host.getCacheDir(), "none.pdf").getPath(), "none");
		// No file with this stamped name exists on the server, so the download fails; the failure
		// toast appears later and is awaited.
		waitFor(() -> toasted("加载文件失败，请再尝试！"), 10000);
	}

	boolean toasted(String message) {
		// Toasts are matched by the text of their IdRes.text view; toasts without a custom view
		// are skipped.
		return shadowOf(host.getApplication()).getShownToasts().stream()
				.anyMatch(t -> t.getView() != null && message.equals(text(t.getView(), IdRes.text)));
	}

	@Test
	public void l5_httpSendersAndImageCache() throws Exception {
		// Every sender here shares the application's preferences-backed cookie store.
		PreferencesCookieStore cookies = host.getAtomApplication().getCookieStore();
		String png = "src/main/res/drawable/input_bar_bg_normal.png"; // 48 x 16
		// Slots 0 to 2 hold the three senders' results and slot 3 holds the upload's. A failure
		// stores the Throwable, so the wait also ends on errors and the casts below then fail.
		Object[] got = new Object[4];
		HttpUploadFriend.create(cookies).toUrl(server + "/im/file/upload.do")
				.addParam("file", new FileInputStream(png), "p.png", "image/png").execute(handler(got, 3));
		// A cookie for domain localhost is set on the GET sender only; the check after the calls
		// reads it back from preferences.
		BasicClientCookie cookie = new BasicClientCookie("pad", stamp);
		cookie.setDomain("localhost");
		IHttpFriend[] senders = {HttpGetFriend.create(cookies).setCookies(Collections.singletonList(cookie)),
				HttpPostFriend.create(cookies), HttpJsonFriend.create(cookies)};
		for (int i = 0; i < 3; i++)
			senders[i].toUrl(server + "/gzsj_nei/vcode/validate.do").decodeAs(new SimpleDecoder()).addParam("user", USER)
					.addParam("vcode", "x").postBean(map("user", USER, "vcode", "x")).execute(handler(got, i));
		waitFor(() -> !Arrays.asList(got).contains(null), 10000);
		for (int i = 0; i < 3; i++) // the user is known, so each sender's fields arrived
			assertEquals("验证码错误", ((IResult) got[i]).getMessage());
		// A new PreferencesCookieStore reads only what was persisted, so finding the stamp shows
		// the GET sender saved the cookie.
		assertEquals(stamp, new PreferencesCookieStore(host).getCookies().get(0).getValue());

		// The upload's raw response is JSON text with the stored file's id at data.file.id.
		String id = new JSONObject((String) got[3]).getJSONObject("data").getJSONObject("file").getString("id");
		String dir = new File(Environment.getExternalStorageDirectory(), "img").getPath() + "/";
		ImageView view = new ImageView(host);
		// The returned bitmap must be the one now shown on the view. The byte comparison below
		// shows the file was saved under dir without change.
		Bitmap fetched = InitImage.setImageViewFromFileName(dir, server + "/im/file/view/" + id, "p.png", view);
		assertSame(fetched, ((BitmapDrawable) view.getDrawable()).getBitmap());
		assertArrayEquals(Files.readAllBytes(Paths.get(png)), Files.readAllBytes(Paths.get(dir, "p.png")));
		// This URL does not exist, so the bitmap can only come from the p.png just cached under
		// dir. Its 48 x 16 size matches the source image.
		Bitmap cached = BaseImageDowload.getImageView(dir, server + "/im/file/view/none", "p.png");
		assertEquals(48, cached.getWidth());
		assertEquals(16, cached.getHeight());
	}

	static AjaxHandler handler(Object[] got, int i) {
		// Each handler writes only its own slot, either the decoded result or the Throwable, so
		// the four calls cannot overwrite each other.
		return new AjaxHandler() {
			public void onSuccess(Object t) { got[i] = t; }
			public void onFailure(Throwable err, int errorNo, String strMsg) { got[i] = err; }
		};
	}

	@Test
	public void l6_officeOpenerHandsTheDocumentToTheOfficeApp() throws Exception {
		File doc = new File(host.getFilesDir(), "a.doc");
		// openFile checks that the file exists, and one byte of content is enough.
		Files.write(doc.toPath(), new byte[] {1});
		PackageInfo office = new PackageInfo();
		office.packageName = Define.PACKAGE;
		// Registering a package named Define.PACKAGE makes the office app count as installed, so
		// openFile starts it instead of offering an install.
		shadowOf(host.getPackageManager()).installPackage(office);
		assertTrue(new OpenOffice().openFile(host, doc.getPath(), host.getPackageName(), Define.READ_ONLY));
		// getNextStartedActivity returns the intent openFile sent, which is checked for the view
		// action, the target package, the file URI and both extras.
		Intent sent = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(Define.PACKAGE, sent.getComponent().getPackageName());
		assertEquals(Uri.fromFile(doc), sent.getData());
		assertEquals(Define.READ_ONLY, sent.getStringExtra(Define.OPEN_MODE));
		assertEquals(host.getPackageName(), sent.getStringExtra(Define.THIRD_PACKAGE));
	}

	@Test
	public void officeOpenerRefusesMissingFileAndOffersInstall() throws Exception {
		File doc = new File(host.getFilesDir(), "a.doc");
		OpenOffice office = new OpenOffice();
		// A missing file is refused with false, and nothing is started.
		assertFalse(office.openFile(host, doc.getPath(), null, Define.NORMAL));
		Files.write(doc.toPath(), new byte[] {1});
		// With the file present but no office app installed, openFile still returns true, yet it
		// starts no activity and shows an alert offering the install.
		assertTrue(office.openFile(host, doc.getPath(), null, Define.NORMAL));
		assertNull(shadowOf(host).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
