/*
 * Gives Gson the JsonResult<HuaKeUserInfo> type, so the data in the login reply parses into user
 * info.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

class LoginTypeToken extends TypeToken<JsonResult<HuaKeUserInfo>> {
    final LoginTask task;

    LoginTypeToken(LoginTask task) {
        this.task = task;
    }
}
