/*
 * Gson type token for a JsonResult wrapping a list of bank entries, so each element parses into
 * the bank class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeUserBank;
import net.peltavel.entity.JsonResult;

class UserBankType extends TypeToken<JsonResult<List<HuaKeUserBank>>> {
    final UserBankFetcher fetcher;

    UserBankType(UserBankFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
