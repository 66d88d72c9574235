/*
 * Runs the XMPP login off the UI thread and reacts to it on the UI thread. onPreExecute shows the
 * activity's progress dialog, doInBackground goes through performLogin to connect and log in with
 * the credentials from LoginConfig, and onPostExecute passes the numeric result to
 * handleLoginResult. A result of 0 saves the config, starts the background service and opens
 * Home_Activity, while 3 and 5 dismiss the dialog and show a failure toast. The progress dialog
 * and context both come from the IActivitySupport given to the constructor, so they must be
 * available when the task is constructed.
 */
package com.selnorex.gzsj_internalversion.different.im.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.IActivitySupport;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;

import java.io.IOException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.sasl.SASLErrorException;

public class LoginTask extends AsyncTask<String, Integer, Integer> {

    private IActivitySupport activity;
    private LoginConfig loginConfig;
    private ProgressDialog progressDialog;
    private Context context;

    public LoginTask(IActivitySupport activity, LoginConfig config) {
        this.activity = activity;
        this.loginConfig = config;
        // Captured once here; onPreExecute and handleLoginResult both use this same dialog
        // instance.
        this.progressDialog = activity.getProgressDialog();
        this.context = activity.getContext();
    }

    protected Integer loginInBackground(String... params) {
        return performLogin();
    }


    /**
     * 结果码：0 成功，3 登录失败，4 服务器不可用，5 其它错误
     */
    protected void handleLoginResult(Integer result) {
        // performLogin always assigns a code, so result is never null; unboxing a null Integer in
        // this switch would throw.
        switch (result) {
            case 0:
                // 若登录成功，则保存用户信息到loginConfig中
                loginConfig.setFirstStart(false);
                // The config is saved before the service starts, with firstStart already cleared.
                activity.saveLoginConfig(loginConfig);
                activity.startService();// 开启后台服务
                progressDialog.dismiss();
                Intent intent = new Intent();
                if (loginConfig.isFirstStart()) {
                    intent.setClass(context, Home_Activity.class);
                    loginConfig.setFirstStart(false);
                } else {// 跳转主界面
                    intent.setClass(context, Home_Activity.class);
                }
                context.startActivity(intent);
                break;
            case 4:// 服务器不可用
                progressDialog.dismiss();
                Toast.makeText(context, context.getResources().getString(R.string.message_server_unavailable), Toast.LENGTH_SHORT).show();
                break;
            case 3:// 登录失败
                progressDialog.dismiss();
                Toast.makeText(context, context.getResources().getString(R.string.login_failure), Toast.LENGTH_SHORT).show();
                break;
            case 5:
                progressDialog.dismiss();
                ToastUtil.showToast("登录失败!", context);
                break;

            default:
                break;
        }
        super.onPostExecute(result);
    }

    /**
     * Empty; performLogin never publishes progress, so onProgressUpdate has nothing to show.
     */
    protected void publishLoginProgress(Integer... values) {
    }

    @Override
    protected Integer doInBackground(String... params) {
        return loginInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleLoginResult(result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
        // login.
        progressDialog.setTitle("请稍等");
        progressDialog.setMessage("正在登录...");
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        publishLoginProgress(values);
    }


    /**
     * 进行登录操作
     */
    private Integer performLogin() {
        Integer code;
        // 得到用户输入的用户名，密码
        Class<?> util = LoginTask.class;
        String username = loginConfig.getUsername();
        String password = loginConfig.getPassword();
        LogUtil.logDebug(util, "=========>UserName:" + username);

        AbstractXMPPConnection connection = null;
        try {
            // 取得当前与服务器的连接
            connection = AccountManager2.getInstance().getConnection();
            connection.connect();// XMPP连接服务器
            // 以应用名作为资源名
            String uniqueID = context.getResources().getString(R.string.app_name);
            connection.login(username, password, uniqueID);// 用户登陆
            // 保存登录信息
            loginConfig.setUsername(username);
            // With remember off, the config's password is set to an empty string after a
            // successful login, so the config later saved in handleLoginResult carries an empty
            // password; the live session is unaffected.
            if (loginConfig.isRemember()) {
                // 保存密码到loginConfig中
                loginConfig.setPassword(password);
            } else {
                loginConfig.setPassword("");
            }
            loginConfig.setOnline(true);

            // 0 is set only after connect, login and the config updates have all succeeded.
            code = 0;

        } catch (XMPPException e) {
            e.printStackTrace();
            LogUtil.logDebug(LoginTask.class, "XMPPException -> 错误信息：" + e.getMessage());
            connection.disconnect();
            // SASL认证失败（not-authorized）说明用户名或密码错误！

            code = e instanceof SASLErrorException ? 3 : 5;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.logDebug(LoginTask.class, "IOException -> 错误信息：" + e.getMessage());
            connection.disconnect();
            code = 5;
        } catch (SmackException e) {
            e.printStackTrace();
            LogUtil.logDebug(LoginTask.class, "SmackException -> 错误信息：" + e.getMessage());
            connection.disconnect();
            // 无法连接到服务器时返回 4（服务器不可用）
            code = e instanceof SmackException.ConnectionException ? 4 : 5;
        } catch (Exception e) {
            // Exceptions not caught above land here; anything that is not an XMPPException yields
            // 5.
            e.printStackTrace();
            // 判断是否是XMPP相关异常
            if (e instanceof XMPPException) {
                LogUtil.logDebug(LoginTask.class, "错误信息：" + e.getMessage() + ",errorCode:" + ((XMPPException) e));
                code = 4;
            } else {
                code = 5;
            }
        }
        return code;
    }

}
