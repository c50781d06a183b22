/*
 * Gson type token for a JsonResult wrapping a list of configuration entries, so each element
 * parses into the configuration class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeConfigure;
import net.peltavel.entity.JsonResult;

class UserConfigureType extends TypeToken<JsonResult<List<HuaKeConfigure>>> {
    final UserConfigureTask task;

    UserConfigureType(UserConfigureTask task) {
        this.task = task;
    }
}
