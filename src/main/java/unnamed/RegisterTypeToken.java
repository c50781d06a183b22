package unnamed;

import net.peltavel.entity.HuaKeUserInfo;
import net.peltavel.entity.JsonResult;

class RegisterTypeToken extends wa<JsonResult<HuaKeUserInfo>> {
    final RegisterTask task;

    RegisterTypeToken(RegisterTask task) {
        this.task = task;
    }
}
