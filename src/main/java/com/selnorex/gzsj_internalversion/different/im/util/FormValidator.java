/*
 * Validates required form fields: when a TextView's trimmed text is empty, it gets an error
 * message built from the field name, takes focus, and the method returns true.
 */
package com.selnorex.gzsj_internalversion.different.im.util;

import android.widget.TextView;

public class FormValidator {

    /**
     * 检查必须项不能为空
     * 
     * @return 为空时返回true
     */
    public static boolean checkNotEmpty(TextView view,String uilName) {

        boolean flag = NameUtils.isEmpty((Object) view.getText().toString().trim());
        if (flag) {
            view.setError(uilName + "不能为空！");
            view.setFocusable(true);
            view.requestFocus();
        }
        return flag;
    }

}
