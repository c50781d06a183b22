/*
 * Gives Gson the full generic type JsonResult<List<HuaKeBusinessReview>> through getType(), so the
 * fetching task's reply parses into typed reviews.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.peltavel.entity.HuaKeBusinessReview;
import net.peltavel.entity.JsonResult;

// Captures the generic response type for JSON parsing.
class BusinessReviewTypeReference extends TypeToken<JsonResult<List<HuaKeBusinessReview>>> {
final BusinessReviewFetchTask owner;

BusinessReviewTypeReference(BusinessReviewFetchTask task) {
    super();
    owner = task;
    }
}
