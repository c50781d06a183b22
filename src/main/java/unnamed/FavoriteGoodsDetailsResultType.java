/*
 * Gson type token for parsing the goods-detail collect reply as a JsonResult with String data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.JsonResult;

class FavoriteGoodsDetailsResultType extends TypeToken<JsonResult<String>> {
    final FavoriteGoodsDetailsTask owner;

    FavoriteGoodsDetailsResultType(FavoriteGoodsDetailsTask owner) {
        this.owner = owner;
    }
}
