package unnamed;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

class LoginTypeToken extends wa<JsonResult<HuaKeUserInfo>> {
    final LoginTask task;

    LoginTypeToken(LoginTask task) {
        this.task = task;
    }
}
