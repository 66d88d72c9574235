/*
 * Screen for editing one piece of group information. The title and current text arrive as the
 * "group_info_title" and "group_info_content" extras. The title fills both the title bar and a
 * label, and the text fills the edit box. The cancel arrow and the "保存" (Save) button delegate to
 * listener objects that hold this activity. Those listeners are left to read contentEdit and act
 * on it.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im.group;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.GroupManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class GroupInfoEditActivity extends BaseActivity {

    @ViewInject(R.id.activity_manage_group_title)
    private SimpleTitleView titleView;
    @ViewInject(R.id.id_tv_group_info_title)
    private TextView titleText;
    @ViewInject(R.id.id_edt_group_info)
    EditText contentEdit;

    private String groupTitle;
    private String groupContent;

    private GroupManager groupManager;

    private void initManager() {
        groupManager = new GroupManager();
    }

    /**
     * 加载界面元素
     */
    private void initViews() {
        initTitleBar();
        titleText.setText(groupTitle);

        contentEdit.setText(groupContent);
    }

    /*
    * 标题栏
    * */
    private void initTitleBar() {
        titleView.setTitle(groupTitle);
        titleView.setLeftButtonImg(R.mipmap.left_white_arrow_1, new GroupInfoEditCancelListener(this), null);
        // The right button's save action is handled by GroupInfoEditConfirmListener rather than in
        // this class.
        titleView.setRightButtonTxt("保存", new GroupInfoEditConfirmListener(this), null, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info_edit);
        // Injection follows setContentView so the annotated fields bind to this layout.
        ViewUtils.inject(this);

        initManager();

        // The extras are read before initViews, which displays both values.
        Bundle b = getIntent().getExtras();

        groupTitle = b.getString("group_info_title");
        groupContent = b.getString("group_info_content");

        initViews();
    }
}
