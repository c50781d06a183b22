/*
 * Gson type token for a JsonResult wrapping a list of sign-in records, so each element parses into
 * the record class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuakeSignIn;
import net.peltavel.entity.JsonResult;

class SignInListType extends TypeToken<JsonResult<List<HuakeSignIn>>> {
    final SignInListTask task;

    SignInListType(SignInListTask task) {
        this.task = task;
    }
}
