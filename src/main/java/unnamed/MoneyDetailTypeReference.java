/*
 * Gson type token that captures JsonResult<List<HuaKeMoney>> as its superclass type, and it is
 * constructed with a HuaKeMoneyDetailTask reference.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeMoney;
import net.peltavel.entity.JsonResult;

class MoneyDetailTypeReference extends TypeToken<JsonResult<List<HuaKeMoney>>>{
    final HuaKeMoneyDetailTask task;
    MoneyDetailTypeReference(HuaKeMoneyDetailTask task) {
        this.task=task;
    }
}
