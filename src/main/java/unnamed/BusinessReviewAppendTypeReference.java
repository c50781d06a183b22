/*
 * Gives Gson the full generic type JsonResult<List<HuaKeBusinessReview>> through getType(), so the
 * appending task's reply parses into typed reviews.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeBusinessReview;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class BusinessReviewAppendTypeReference extends TypeToken<JsonResult<List<HuaKeBusinessReview>>> {
final BusinessReviewAppendTask owner;

BusinessReviewAppendTypeReference(BusinessReviewAppendTask task) {
    super();
    owner = task;
    }
}
