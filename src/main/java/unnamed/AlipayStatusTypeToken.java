/*
 * Captures JsonResult<String> as a Gson type, so the Alipay-status reply deserializes with its
 * generic parameter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class AlipayStatusTypeToken extends TypeToken<JsonResult<String>> {
    final AlipayStatusTask task;

    AlipayStatusTypeToken(AlipayStatusTask task) {
        this.task = task;
    }
}
