/*
 * Gson type token capturing List<User> so the user list JSON can be read as that generic type.
 */
package com.selnorex.gzsj_internalversion.different.home;

import com.selnorex.gzsj_internalversion.different.im.model.User;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListToken extends TypeToken<List<User>> {
    final Home_Activity activity;

    UserListToken(Home_Activity activity) {
        this.activity = activity;
    }
}
