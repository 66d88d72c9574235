/*
 * Handles taps in an expression grid. A normal item names a public static String field of
 * SmileUtils; the field is read by reflection and appended to the chat input as smiley text. The
 * "delete_expression" item deletes backward from the cursor, and it removes a whole "[...]" token
 * at once when that token is a SmileUtils key. Any exception, such as an unknown field name, is
 * swallowed and leaves the input unchanged.
 */
package com.selnorex.gzsj_internalversion.different.im.activity.im;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;
import com.selnorex.gzsj_internalversion.different.im.adapter.ExpressionAdapter;
import com.selnorex.gzsj_internalversion.different.util.SmileUtils;

import java.lang.reflect.Field;

/**
 * 点击表情的事件
 */
class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;
    final ExpressionAdapter adapter;

    ExpressionItemClickListener(ChatActivity activity,
                                ExpressionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String item = adapter.getItem(position);

        LogUtil.logDebug(ChatActivity.class, "====>选中的表情的名字：" + item);

        try {
            if (item != "delete_expression") {
                // 通过字段名从SmileUtils中取出表情
                Class<?> clz = Class.forName("com.selnorex.gzsj_internalversion.different.util.SmileUtils");
                // getField finds only public fields, and field.get(null) needs the field to be
                // static.
                Field field = clz.getField(item);
                activity.chatInput.append(SmileUtils.getSmiledText(activity,
                        (String) field.get(null)));
            } else {
                if (!TextUtils.isEmpty(activity.chatInput.getText())) {
                    // 删除表情
                    int selectionStart = activity.chatInput
                            .getSelectionStart();// 获取光标的位置
                    // A cursor at position 0 has nothing before it to delete.
                    if (selectionStart > 0) {
                        String body = activity.chatInput.getText()
                                .toString();// 获取输入框所有内容
                        String tempStr = body.substring(0, selectionStart);
                        // Only the text before the cursor is searched, so brackets after the
                        // cursor never count.
                        int i = tempStr.lastIndexOf("[");// 获取最后一个[的位置

                        // 获取最后一个 “]”的位置
                        int j = tempStr.lastIndexOf("]");
                        LogUtil.logDebug(ChatActivity.class, "===>最后一个“]”的位置：" + j + ",光标的位置：" + selectionStart);

                        if (i != -1) {
                            // 如果当前位置不是紧跟在表情后面，就按照正常删除键的方式进行删除
                            if (j != selectionStart - 1) {
                                activity.chatInput
                                        .getEditableText().delete(selectionStart - 1, selectionStart);
                            } else {
                                // Example: text "ab[x]" with the cursor at 5 gives i = 2 and j =
                                // 4. So cs is "[x]", and range 2 to 5 is removed in one step if
                                // "[x]" is a SmileUtils key; otherwise only "]" is removed.
                                CharSequence cs = tempStr.substring(i,
                                        selectionStart);
                                if (SmileUtils.containsKey(cs.toString()))
                                    activity.chatInput
                                            .getEditableText()
                                            .delete(i, selectionStart);
                                else
                                    activity.chatInput
                                            .getEditableText()
                                            .delete(
                                                    selectionStart - 1,
                                                    selectionStart);
                            }
                        } else {
                            // With no "[" before the cursor, exactly one character is removed.
                            LogUtil.logDebug(ChatActivity.class, "====>没有表情");
                            // i=-1,当前位置往前没有[
                            activity.chatInput
                                    .getEditableText()
                                    .delete(selectionStart - 1,
                                            selectionStart);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
