/*
 * Drives a login form. The constructor finds the name field, the password field and the login
 * button in the activity, and a click on the button hides the soft keyboard and calls execute.
 * execute builds an access intent for the action URL, puts the trimmed name and the password into
 * it under the configured keys, and lets the subclass veto the request through beforeExecute. It
 * then disables the button and hands the intent to the data store. The store's reply arrives in
 * onResponsed, which handles success or failure and always re-enables the button, while the
 * loading flag blocks a second request until then.
 */
package com.selnorex.pad.action.common;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.a.IdRes;
import com.selnorex.a.StringRes;
import com.selnorex.pad.action.CloseKeyboardAction;
import com.selnorex.pad.action.DataAction;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.NoSuchSchemaExecption;
import com.selnorex.pad.store.intent.AccessIntent;

public abstract class AbsLoginAction extends DataAction {

	private TextView nameField;
	private TextView passwordField;
	private View loginButton;
	private String actionUrl;
	private Class userClass;
	/**
	 * Parameter names under which the name and password go into the intent; the setters can change
	 * them before execute runs.
	 */
	private String userNameKey = "j_username";
	private String passwordKey = "j_password";
	/**
	 * Set by setAllDisable and cleared by setAllEnabled; execute does nothing while it is true.
	 */
	private boolean loading;
	/**
	 * When false, showInlineError leaves the field untouched, so neither the empty-name prompt nor
	 * server messages are shown on it.
	 */
	private boolean inlineError = true;
	/**
	 * Optional activity opened after a successful login; when null, the login activity only
	 * finishes.
	 */
	private Class successActivity;
	Activity activity;

	/**
	 * The three attach methods run before actionUrl and userClass are stored and use only the
	 * activity field; a view missing from the layout leaves its field null.
	 */
	public AbsLoginAction(Activity activity, String actionUrl, Class userClass) {
		super(activity);
		this.activity = activity;
		attatchUserNameField();
		attatchPasswordField();
		attatchLoginButton();
		this.actionUrl = actionUrl;
		this.userClass = userClass;
	}

	public abstract void afterLoginFailed(IResult result);

	public abstract void afterLoginSuccess(IResult result);

	/**
	 * Passing the view through setLoginButton is what installs the click listener, so without a
	 * view carrying this id no click reaches execute.
	 */
	protected void attatchLoginButton() {
		View v = activity.findViewById(IdRes.LOGIN_BUTTON);
		if (v != null) {
			this.setLoginButton(v);
		}
	}

	protected void attatchPasswordField() {
		View v = activity.findViewById(IdRes.LOGIN_PASSWORD_FIELD);
		if (v != null) {
			// The found view is cast to TextView, so this id must belong to a text view or the
			// cast throws ClassCastException.
			this.setPasswordField((TextView) v);
		}
	}

	protected void attatchUserNameField() {
		View v = activity.findViewById(IdRes.LOGIN_NAME_FIELD);
		if (v != null) {
			this.setNameField((TextView) v);
		}
	}

	public abstract boolean beforeExecute(IAccessIntent intent);

	/**
	 * The send argument is not read. When the store throws NoSuchSchemaExecption, the button is
	 * re-enabled and loading is cleared right away so the form does not stay locked.
	 */
	public void execute(Object send) {
		if (this.isLoading() == false) {
			IAccessIntent intent = AccessIntent.create(this.actionUrl, this,
					this.userClass);
			// Credentials are added before beforeExecute runs, so the subclass already sees them
			// in the intent and can inspect or change them.
			boolean lvp = this.loadNamePassword(intent);
			if (lvp && this.beforeExecute(intent)) {
				this.setAllDisable();
				try {
					IResult res = this.getDataStore().execute(intent);
					Log.i("click", "click execute");
					if (res != null) {
						this.onResponsed(res);
					}
				} catch (NoSuchSchemaExecption e) {

					e.printStackTrace();
					this.setAllEnabled();
				}
			}
		}

	}

	public String getActionUrl() {
		return actionUrl;
	}

	public View getLoginButton() {
		return loginButton;
	}

	public TextView getNameField() {
		return nameField;
	}

	public TextView getPasswordField() {
		return passwordField;
	}

	public String getPasswordKey() {
		return passwordKey;
	}

	public Class<Activity> getSuccessActivity() {
		return successActivity;
	}

	public Class getUserClass() {
		return userClass;
	}

	public String getUserNameKey() {
		return userNameKey;
	}

	public boolean isInlineError() {
		return inlineError;
	}

	public boolean isLoading() {
		return loading;
	}

	/**
	 * Returns false and adds no parameters when the trimmed name is empty; for example "  bob " is
	 * sent as bob, but "   " fails. The password is sent untrimmed and is null when there is no
	 * password field.
	 */
	protected boolean loadNamePassword(IAccessIntent intent) {
		String name = null;
		String password = null;
		boolean check = true;
		if (this.nameField != null && nameField.getText() != null) {
			name = nameField.getText().toString().trim();
		}
		if (this.passwordField != null && passwordField.getText() != null) {
			password = passwordField.getText().toString();
		}

		if (name != null && !"".equals(name)) {
			intent.addParam(this.getUserNameKey(), name);
			intent.addParam(this.getPasswordKey(), password);
		} else {
			if (this.nameField != null) {
				this.showInlineError(nameField, "请输入登录账号");
			}
			check = false;
		}

		return check;
	}

	/**
	 * A status above zero counts as success; zero or negative is failure. On success the result
	 * data becomes the application's current user before afterLoginSuccess runs, so the hook can
	 * already read it.
	 */
	public void onResponsed(IResult result) {

		Log.i("result", "result=" + result + "data=" + result.getData()
				+ "message=" + result.getMessage() + "status="
				+ result.getStatus());
		if (result.getStatus() > 0) {
			Log.i("SUCCESS", "Login Success!");
			this.getAtomApplication().setCurrentUser(result.getData());
			this.afterLoginSuccess(result);
			if (this.getSuccessActivity() != null) {
				this.gotoActivity(getSuccessActivity());
			}
			// The login activity is finished whether or not a success activity was set.
			this.activity.finish();
		} else {
			if (this.nameField != null) {
				this.showInlineError(nameField, result.getMessage());
			}
			this.afterLoginFailed(result);
		}
		// Runs on both paths and before the parent's handling, clearing loading so a failed login
		// can be retried.
		this.setAllEnabled();
		super.onResponsed(result);
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	/**
	 * A Button also gets its label swapped to the loading text; any other View is only disabled.
	 */
	protected void setAllDisable() {

		this.loginButton.setEnabled(false);

		if (loginButton instanceof Button) {
			Button btn = (Button) loginButton;
			btn.setText(this.getActivity().getString(StringRes.login_loading));
		}
		this.setLoading(true);
	}

	protected void setAllEnabled() {
		this.loginButton.setEnabled(true);
		if (loginButton instanceof Button) {
			Button btn = (Button) loginButton;
			btn.setText(this.getActivity().getString(StringRes.login_btn_text));
		}
		this.setLoading(false);
	}

	public void setInlineError(boolean inlineError) {
		this.inlineError = inlineError;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * Each call adds a listener to the given view, which replaces that view's earlier click
	 * listener.
	 */
	public void setLoginButton(View loginButton) {
		this.loginButton = loginButton;

		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				{
					CloseKeyboardAction c=new CloseKeyboardAction(activity);
					c.hideSoftKeyboard();
					execute(v);
					String message = "login click";
					Log.i("login click", message + "");
				}

			}

		});

	}

	public void setNameField(TextView nameField) {
		this.nameField = nameField;
	}

	public void setPasswordField(TextView passwordField) {
		this.passwordField = passwordField;
	}

	public void setPasswordKey(String passwordKey) {
		this.passwordKey = passwordKey;
	}

	public void setSuccessActivity(Class successActivity) {
		this.successActivity = successActivity;
	}

	public void setUserClass(Class userClass) {
		this.userClass = userClass;
	}

	public void setUserNameKey(String userNameKey) {
		this.userNameKey = userNameKey;
	}

	protected void showInlineError(TextView field, String message) {
		if (this.inlineError) {
			field.setError(message);
		}
	}

}
