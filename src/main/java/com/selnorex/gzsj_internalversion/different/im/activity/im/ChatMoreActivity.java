/*
 * Shows a small menu for one long-pressed message. The menu offers copy, forward and delete. The
 * message comes from the intent's "immessage.key" extra and is handed to each of the three
 * listener objects. The copy entry is hidden for message types above 1.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.activity.BaseActivity;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

/** 聊天更多页 copy/transpond/delete。 */
public class ChatMoreActivity extends BaseActivity {
	private TextView copyView;
	private TextView transpondView;
	private TextView deleteView;
	private Intent intent;

	private void initMenu() {
		IMMessage message = getIntent()
				.getParcelableExtra("immessage.key");
		LogUtil.logDebug(ChatMoreActivity.class,
				"===========>当前被长按的消息内容："+message.toString());
		intent=getIntent();
		copyView = (TextView) findViewById(R.id.activity_chat_item_more_copy);
		deleteView = (TextView) findViewById(R.id.activity_chat_item_more_delete);
		transpondView = (TextView) findViewById(R.id.activity_chat_item_more_transpond);
		
		//消息类型大于1时隐藏复制按钮
		if(message.getMsgType()>1){
			copyView.setVisibility(View.GONE);
		}
		
		copyView.setOnClickListener(new CopyMessageListener(this ,
				message));
		transpondView.setOnClickListener(new TranspondMessageListener(
				this , message));
		deleteView.setOnClickListener(new DeleteMessageListener(this ,
				message));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be called before setContentView, or the window feature can no longer be
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_item_more);
		initMenu();
	}

}
