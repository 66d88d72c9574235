/*
 * Account information screen that shows the logged-in username in the phone field and opens edit
 * screens. onCreate inflates and injects the views, sets the title with a back arrow, reads the
 * login config and registers this activity as the click listener on the password row. onClick maps
 * row ids to screens. The name, ID card, phone and email rows open
 * Edit_Account_Information_Activity with a title, the current text and a urlFlag from 0 to 3. The
 * password row opens the password screen.
 */
package com.selnorex.gzsj_internalversion.different.mine.account_information;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarImActivity;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 账号信息
 */
public class Account_Information_Activity extends TabBarImActivity {

    @ViewInject(R.id.activity_account_information_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.activity_account_information_account_password_ll)
    private LinearLayout passwordLayout;
    @ViewInject(R.id.activity_account_information_account_name)
    private TextView nameText;
    @ViewInject(R.id.activity_account_information_account_IDcard_num)
    private TextView idCardText;
    @ViewInject(R.id.activity_account_information_account_phone_num)
    private TextView phoneText;
    @ViewInject(R.id.activity_account_information_account_email)
    private TextView emailText;

    /**
     * Read from getLoginConfig in the base class; its username is shown as the phone number.
     */
    private LoginConfig loginConfig;
    private View contentView;

    private void resetTabIcons(){
        initTitle();
        initAccountInfo();
        initListeners();
    }

    private void initTitle(){
        titleView.setTitle("账号信息");
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new AccountInformationBackClickListener(this), null);
    }

    private void initAccountInfo(){
        loginConfig = getLoginConfig();
        // getLoginConfig must return a config here; a null one throws a NullPointerException
        // during onCreate.
        phoneText.setText(loginConfig.getUsername());
    }

    private void initListeners(){
        passwordLayout.setOnClickListener(this);
    }
    /**
     * Runs the base class handler first, then switches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.activity_account_information_account_name_ll:
                //修改姓名
                intent = new Intent(this,Edit_Account_Information_Activity.class);
                intent.putExtra("Title","姓名");
                // The current text is passed so the edit screen can prefill it and reject a value
                // that has not changed.
                intent.putExtra("oldContent",nameText.getText().toString());
                intent.putExtra("urlFlag",0);
                startActivity(intent);
                break;
            case R.id.activity_account_information_account_IDcard_num_ll:
                //修改身份证号
                intent = new Intent(this,Edit_Account_Information_Activity.class);
                intent.putExtra("Title","身份证号");
                intent.putExtra("oldContent",idCardText.getText().toString());
                intent.putExtra("urlFlag",1);
                startActivity(intent);
                break;
            case R.id.activity_account_information_account_phone_num_ll:
                //修改手机号码
                intent = new Intent(this,Edit_Account_Information_Activity.class);
                intent.putExtra("Title","手机号码");
                intent.putExtra("oldContent",phoneText.getText().toString());
                intent.putExtra("urlFlag",2);
                startActivity(intent);
                break;
            case R.id.activity_account_information_account_email_ll:
                //修改邮箱
                intent = new Intent(this,Edit_Account_Information_Activity.class);
                intent.putExtra("Title","邮箱");
                intent.putExtra("oldContent",emailText.getText().toString());
                intent.putExtra("urlFlag",3);
                startActivity(intent);
                break;
            case R.id.activity_account_information_account_password_ll:
                //修改密码
                startActivity(new Intent(this,Modify_Account_Password_Activity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_account_information, null);
        setContentView(contentView);
        ViewUtils.inject(this);
        resetTabIcons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Finishes through the app stack, then still lets the default key handling run and
                // returns its result.
                App.getAppInstance().getActivityStack().finishActivity(this);
                break;
            default:
                break;
        }
        result = super.onKeyDown(keyCode, keyEvent);
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the tab bar on each resume with the view kept in onCreate.
        bindTabs(contentView,3,-1);
    }
}
