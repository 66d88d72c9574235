package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnorex.gzsj_internalversion.different.im.activity.SearchPeopleActivity;
import com.selnorex.gzsj_internalversion.im.bean.IMMessage;

/**
 * Click handler in ChatMoreActivity that forwards a message. It opens SearchPeopleActivity in
 * forwarding mode with the message attached, then closes the menu.
 */
class TranspondMessageListener implements View.OnClickListener {
    final ChatMoreActivity activity;// 外部类的一个引用
    final IMMessage        message;

    TranspondMessageListener(ChatMoreActivity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchPeopleActivity.class);
        Bundle bundle = new Bundle();
        // The message travels as a Parcelable under "immessage.key"; isTranspond tells the search
        // screen to treat the chosen person as a forward target.
        bundle.putParcelable("immessage.key", message);
        intent.putExtras(bundle);
        intent.putExtra("isTranspond", true);
        activity.startActivity(intent);

        // Finished right after starting the search screen, so back from the search screen does not
        // return to this menu.
        activity.finish();
    }
}
