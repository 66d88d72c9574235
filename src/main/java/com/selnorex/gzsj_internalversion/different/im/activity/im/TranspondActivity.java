/*
 * Prepares a single chat message to be forwarded to another conversation. The message is read from
 * the intent's "immessage.key" extra. Types 0 and 1 are put into an editable text field as
 * content. Any other type hides the field and shows an image, loaded from the local path when one
 * is set and from the content otherwise. The title is built from the "userName" extra, and sending
 * is handed to a listener object built with this activity. That listener can reach the
 * package-visible inputEdit and message fields.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.common.g.ToastUtil;
import com.selnorex.gzsj_internalversion.common.view.SimpleTitleView;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;
import com.lidroid.xutils.BitmapUtils;

/** 转发聊天内容到其他会话。 */
public class TranspondActivity extends BaseChatActivity {
	EditText inputEdit;
	private ImageView sendImageView;
	private Button sendButton;
	private SimpleTitleView titleView;
	IMMessage message;
	
	private Intent intent;
	
	/**
	 * Binds the input, image and send views and saves the intent. It then fills them through
	 * showMessage, and only after that attaches the send listener.
	 */
	private void markAllConversationsUnread() {
		inputEdit = (EditText) findViewById(R.id.activity_chat_transpond_send_input);
		sendImageView=(ImageView)findViewById(R.id.activity_chat_transpond_send_img);
		sendButton = (Button) findViewById(R.id.activity_chat_transpond_send_btn);

		titleView = (SimpleTitleView) findViewById(R.id.activity_chat_transpond_title);
		intent = getIntent();
		showMessage();
		sendButton.setOnClickListener(new TranspondSendListener(this ));
	}

	private void showMessage() {
		Bundle bundle = intent.getExtras();
		message = (IMMessage) bundle.getParcelable("immessage.key");
		// A null message only shows a toast. The input stays empty and the title is left unset.
		if(message==null){
			ToastUtil.showToast("转发的消息为空！", this);
		}else{
			LogUtil.logDebug(TranspondActivity.class,
					"=============>initMessageInput():获取到的消息："+message.toString());
			
			//判断消息是否是图片和文本
			if(message.getMsgType()<=1){
				inputEdit.setText(message.getContent());
				
			}else{
				inputEdit.setVisibility(View.GONE);
				sendImageView.setVisibility(View.VISIBLE);
				BitmapUtils utils = new BitmapUtils(this);
				// A non-empty local path is preferred. Otherwise the message content is passed to
				// BitmapUtils as the image source.
				if (TextUtils.isEmpty(message.getLocalImgPath())) {
					utils.display(sendImageView, message.getContent());
				} else {
					utils.display(sendImageView, message.getLocalImgPath());
				}
			}
			String userName=intent.getStringExtra("userName");
			titleView.setTitle("转发给:"+userName);
		}
	}

	@Override
	protected void refreshMessageView(IMMessage message) {
		// Not used.
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_transpond_edit);
		markAllConversationsUnread();
	}

}
