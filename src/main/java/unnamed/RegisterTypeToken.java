/*
 * Gives Gson the JsonResult<HuaKeUserInfo> type, so the data in the registration reply parses into
 * user info.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

class RegisterTypeToken extends TypeToken<JsonResult<HuaKeUserInfo>> {
    final RegisterTask task;

    RegisterTypeToken(RegisterTask task) {
        this.task = task;
    }
}
