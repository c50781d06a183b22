package unnamed;

import net.peltavel.entity.JsonResult;

class FavoriteGoodsDetailsResultType extends TypeReference<JsonResult<String>> {
    final FavoriteGoodsDetailsTask owner;

    FavoriteGoodsDetailsResultType(FavoriteGoodsDetailsTask owner) {
        this.owner = owner;
    }
}
