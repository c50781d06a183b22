/*
 * Gson type token for parsing the goods collect reply as a JsonResult with String data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class FavoriteGoodsResultType extends TypeToken<JsonResult<String>> {
    final FavoriteGoodsTask owner;

    FavoriteGoodsResultType(FavoriteGoodsTask owner) {
        this.owner = owner;
    }
}
