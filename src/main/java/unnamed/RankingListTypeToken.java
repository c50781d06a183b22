package unnamed;

import java.util.List;

import net.peltavel.entity.HuakeRanking;
import net.peltavel.entity.JsonResult;

// Carries the generic result type used to parse the ranking list response.
class RankingListTypeToken extends wa<JsonResult<List<HuakeRanking>>> {

    final RankingListTask owner;

    RankingListTypeToken(RankingListTask rankinglisttask) {
        super();
        owner = rankinglisttask;
    }
}
