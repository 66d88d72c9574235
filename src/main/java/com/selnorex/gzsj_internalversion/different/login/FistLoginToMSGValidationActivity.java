/*
 * Runs the first-login SMS check. onCreate reads the phone, password and auto-login flag from the
 * launching intent, and onStart requests a code once. After that, the two buttons either request
 * another code or submit the typed code. Every request goes through VerifyCodeRequest with a
 * success and a failure callback object, and these objects read and write this activity's
 * package-private fields. A successful send starts a Timer whose CountdownTask posts messages to
 * CountdownHandler, which rewrites the code button label. A successful check hands the stored
 * credentials to LoginTask.
 */
package com.selnorex.gzsj_internalversion.different.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarImActivity;
import com.selnorex.gzsj_internalversion.common.config.ApiConfig;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.NetworkUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.selnorex.gzsj_internalversion.different.login.verifycode.VerifyCodeRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首次登录需要获取验证码
 */

public class FistLoginToMSGValidationActivity extends TabBarImActivity {
    /**
     * Set to this activity in onCreate; the callbacks use it for toasts and intents.
     */
    Context context;
    @ViewInject(R.id.activity_forgetpassword_title)
    private SimpleTitleView titleView;

    @ViewInject(R.id.activity_forgetpassword_getverification_code)
    Button getCodeButton;

    @ViewInject(R.id.activity_forgetpassword_verification_code)
    private EditText codeInput;

    @ViewInject(R.id.activity_forgetpassword_go_to_reset_password)
    private Button resetButton;

    String phone;

    String password;

    private String inputCode;

    LoginConfig loginConfig;

    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds shown on the button; CountdownTask decrements it once per tick and resets it to 60
     * after it passes zero.
     */
    int countdownSeconds = 60;
    boolean autoLogin = false;
    /**
     * Lets onStart send the automatic first code only once, not on every return to the foreground.
     */
    private boolean firstStart = true;
    /**
     * True after a first code was sent; onClick then uses the regenerate URL, and CountdownHandler
     * shows the get-again label.
     */
    boolean codeSent = false;

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * Timer thread are handled on the main thread, where the button may be changed.
     */
    Handler handler = new CountdownHandler(this);

    /**
     * 发送验证码
     */
    private void sendCode(String type, String phone) {
        // With no network nothing is requested and no message is shown; only a first-code request
        // clears codeSent.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (ApiConfig.genVCodeUrl.equals(type)) {
                codeSent = false;
            }
        } else {
            if (validatePhone()) {
                getCodeButton.setClickable(false);
                Map<String, String> params = new HashMap<>();
                params.put("user", phone);
                params.put("context", "login");
                LogUtil.logDebug(FistLoginToMSGValidationActivity.class,"=========》user:"+phone);
                // The result arrives through SendCodeCallback, where status 1 starts the
                // countdown, or through RegetCodeCallback; both re-enable the button.
                new VerifyCodeRequest(context,
                        type,
                        params,
                        2,
                        "正在获取验证码，请稍候..",
                        new SendCodeCallback(this,phone,type), //发送验证码成功
                        new RegetCodeCallback(this,type) //发送验证码失败
                );

            }
        }
        getCodeButton.setClickable(true);
    }

    private void resetTabIcons() {

        // The extras must be read here, before onStart sends the first code with phone.
        readExtras();
        initTitle();
        bindClicks();
    }

    private void readExtras() {
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        autoLogin = getIntent().getBooleanExtra("isAutoLogin",false);
        LogUtil.logDebug(FistLoginToMSGValidationActivity.class,"============》phone:"+phone +
                ",isAutoLogin:"+autoLogin);
    }

    private void initTitle() {
        titleView.setTitle("获取验证码");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new BackButtonListener(this), null);
    }

    private void bindClicks() {
        getCodeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    private boolean validatePhone() {
        // Rejects only a null or empty phone; the length is not checked, though SendCodeCallback
        // reads characters 7 to 10 of it.
        if(phone == null || TextUtils.isEmpty(phone)){
            ToastUtil.showToast("手机号码不能为空！", context);
            return false;
        }
        return true;
    }

    private boolean validateCode() {
        // Trimmed so that spaces around a typed code are dropped; inputCode then becomes the vcode
        // parameter.
        inputCode = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtil.showToast("请输入验证码！", context);
            return false;
        }
        return true;
    }

    /**
     * 验证验证码
     */
    private void verifyCode() {

        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        } else {
            if (validateCode()) {
                Map<String, String> params = new HashMap<>();
                params.put("user", phone);
                params.put("context", "login");
                params.put("vcode", inputCode);
                new VerifyCodeRequest(context,
                        ApiConfig.validateVCodeUrl,
                        params,
                        2,
                        "正在校验，请稍候...",
                        new ValidateSuccessCallback(this), //验证成功,进行登陆
                        new ResetFailureCallback(this) //校验失败
                );

            }
        }
    }

    /**
     * 启动倒计时
     */
    final void startCountdown() {
        // Each call starts a fresh Timer; the task runs at once and then every 1000 ms, so the
        // label counts from 59 down to 0.
        if (timer != null) {
            timer.cancel();
        }
        countdownSeconds = 60;
        timer = new Timer();
        timerTask = new CountdownTask(this);
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 所有控件的点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_forgetpassword_getverification_code: //获取验证码
                // The first request uses genVCodeUrl; once a success has set codeSent, later taps
                // use regenVCodeUrl.
                if (codeSent) {
                    sendCode(ApiConfig.regenVCodeUrl, phone);
                } else {
                    sendCode(ApiConfig.genVCodeUrl, phone);
                }
                break;
            case R.id.activity_forgetpassword_go_to_reset_password:
                verifyCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fisrtlogintomsgvalidation);
        // Must follow setContentView so the annotated fields find their views, and must come
        // before resetTabIcons, which uses titleView and the buttons.
        ViewUtils.inject(this);
        context = this;
        try {
            resetTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back opens LoginActivity and removes this screen through the app's activity
                // stack instead of only closing it.
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                App.getAppInstance().getActivityStack().finishCurrentActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so phone is already set when the automatic first code is
        // requested.
        if (firstStart) {
            sendCode(ApiConfig.genVCodeUrl, phone);
            firstStart = false;
        }
    }
}
