/*
 * Edit screen for one account field, chosen by the urlFlag extra. onCreate injects the views and
 * reads Title, oldContent and urlFlag from the intent. It then fills the title bar with back and
 * save buttons and prefills the input with the old value. Saving goes through updateTabUi: when
 * isNetworkAvailable allows it, the trimmed input is read and checked against the rules for that field. The
 * delete button clears the input.
 */
package com.selnorex.gzsj_internalversion.different.mine.account_information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.baseActivity.TabBarActivity;
import com.selnorex.gzsj_internalversion.common.g.RegexValidator;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 修改账号信息的界面
 */
public class Edit_Account_Information_Activity extends TabBarActivity {

    @ViewInject(R.id.activity_edit_account_information_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.activity_edit_account_information_name)
    private EditText inputEdit;
    @ViewInject(R.id.activity_edit_account_information_del)
    private ImageButton deleteButton;

    private String title;
    private String oldContent;
    /**
     * Package-private; it is -1 when the intent carries no urlFlag.
     */
    int urlFlag;
    private String newContent;

    private View contentView;

    /**
     * 校验输入内容是否可以提交
     */
    private boolean navigateToTab(int urlFlag) {
        switch (urlFlag){
            case -1:
                ToastUtil.showToast("当前的标题不能进行修改！",this);
                return false;
            case 0:
                //姓名修改
                if(TextUtils.isEmpty(newContent)){
                    ToastUtil.showToast("您的姓名不能为空!",this);
                    return false;
                }else if(newContent.equals(oldContent)){
                    ToastUtil.showToast("当前提交的姓名和旧的相同，请先修改！",this);
                    return false;
                }
                break;
            case 1:
                //身份证号修改
                if(TextUtils.isEmpty(newContent)){
                    ToastUtil.showToast("您的身份证号不能为空!",this);
                    return false;
                }else if(!RegexValidator.getInstance().isIdCardNumber(newContent)){
                    ToastUtil.showToast("请输入正确的身份证号！",this);
                    return false;
                }else if(newContent.equals(oldContent)){
                    ToastUtil.showToast("当前提交的身份证号和旧的相同，请先修改！",this);
                    return false;
                }
                break;
            case 2:
                //手机号码
                if(TextUtils.isEmpty(newContent)){
                    ToastUtil.showToast("手机号码不能为空！",this);
                    return false;
                }else if(!RegexValidator.getInstance().isPhoneNumber(newContent)){
                    ToastUtil.showToast("请输入正确的手机号码！",this);
                    return false;
                }else if(newContent.equals(oldContent)){
                    ToastUtil.showToast("当前提交的手机号码和旧的相同，请先修改！",this);
                    return false;
                }
                break;
            case 3:
                //邮箱
                if(TextUtils.isEmpty(newContent)){
                    ToastUtil.showToast("邮箱不能为空！",this);
                    return false;
                }else if(!RegexValidator.getInstance().isEmail(newContent)){
                    ToastUtil.showToast("请输入正确的邮箱！",this);
                    return false;
                }else if(newContent.equals(oldContent)){
                    ToastUtil.showToast("当前提交的邮箱和旧的相同，请先修改！",this);
                    return false;
                }
                break;
        }
        return true;
    }


    /**
     * Entry point for saving. For flag -1 a toast shows before isNetworkAvailable is asked, and
     * navigateToTab then shows a second toast.
     */
    final void updateTabUi(int urlFlag){
        switch(urlFlag){
            case -1:
                ToastUtil.showToast("当前的标题对应的修改链接不存在！",this);
                break;
        }
        if(isNetworkAvailable()){
            // readInput must run before navigateToTab, which checks newContent; without it
            // newContent keeps the previous read or null.
            readInput();
            if(navigateToTab(urlFlag)){
                // 校验通过后暂无后续操作
            }
        }
    }

    /**
     * Must run before initViews, because the title bar and the prefill use these fields.
     */
    private void resetTabIcons(){
        title = getIntent().getStringExtra("Title");
        oldContent = getIntent().getStringExtra("oldContent");
        urlFlag = getIntent().getIntExtra("urlFlag",-1);
    }

    private void initViews(){
        initTitleBar();
        fillOldContent();
        bindListeners();
    }

    private void initTitleBar(){
        titleView.setTitle(title);
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new EditAccountInformationBackClickListener(this), null);
        titleView.setRightButtonTxt("保存", new EditAccountInformationSaveClickListener(this), null, null);
    }

    private void fillOldContent(){
        inputEdit.setText(oldContent);
    }

    private void bindListeners(){
        deleteButton.setOnClickListener(this);
    }

    /**
     * 读取输入内容
     */
    private void readInput(){
        // Because of the trim, input of only spaces counts as empty, and "  a " equals an old
        // value of "a".
        newContent = inputEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_edit_account_information_del:
                //清空输入
                inputEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_edit_account_information, null);
        setContentView(contentView);
        ViewUtils.inject(this);
        resetTabIcons();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindTabs(contentView,3,-1);
    }
}
