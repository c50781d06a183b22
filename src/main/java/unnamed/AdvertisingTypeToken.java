/*
 * Subclasses Gson's TypeToken so getType() yields the full generic type
 * JsonResult<List<HuaKeAdvertising>>, which erasure would hide. Also keeps the creating task.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeAdvertising;
import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class AdvertisingTypeToken extends TypeToken<JsonResult<List<HuaKeAdvertising>>> {
    final AdvertisingTask task;

    AdvertisingTypeToken(AdvertisingTask advertisingTask) {
        task = advertisingTask;
    }
}
