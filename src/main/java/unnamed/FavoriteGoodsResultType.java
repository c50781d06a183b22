package unnamed;

import net.peltavel.entity.JsonResult;

class FavoriteGoodsResultType extends TypeReference<JsonResult<String>> {
    final FavoriteGoodsTask owner;

    FavoriteGoodsResultType(FavoriteGoodsTask owner) {
        this.owner = owner;
    }
}
