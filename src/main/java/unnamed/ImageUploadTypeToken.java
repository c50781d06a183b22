package unnamed;

import com.google.gson.reflect.TypeToken;

import net.peltavel.entity.HuakeGoodsImage;
import net.peltavel.entity.JsonResult;

// Carries the generic result type for JSON deserialization.
class ImageUploadTypeToken extends TypeToken<JsonResult<HuakeGoodsImage>> {
    final ImageUploadTask task;

    ImageUploadTypeToken(ImageUploadTask imageUploadTask) {
        task = imageUploadTask;
    }
}
