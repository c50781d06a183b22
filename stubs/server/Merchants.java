/*
 * Stand-in for the app's HTTP server (part of stubs/server): merchants (a store's registration,
 * its data, balances), their listing near a place, goods and reviews. One record per store serves
 * as HuaKeMerchants, HuaKeOrgBase and MerchantsStatusInfo; its owner's orgbaseId and merchantsId
 * are its merid. Status codes (orgStatus for the store, merStatus for its data): 0 deleted,
 * 1 approved, 2 waiting for review, 3 refused, 4 not yet filled in. Reviews are done by the
 * operator: a test sets the status in the records.
 */
package server;

import server.StubServer.Req;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Api.copy;
import static server.Api.fail;
import static server.Api.html;
import static server.Api.keepAll;
import static server.Api.newestFirst;
import static server.Api.ok;
import static server.Api.page;
import static server.Api.st;
import static server.Api.user;
import static server.Api.userView;
import static server.Store.d;
import static server.Store.l;
import static server.Store.n;
import static server.Store.now;
import static server.Store.rec;
import static server.Store.s;

final class Merchants {

	static Map<String, Object> of(Map<String, Object> u) {
		return u == null || l(u.get("merchantsId")) == 0 ? null : st().get("merchants", "merid", u.get("merchantsId"));
	}

	/** metres from the place the request names (x longitude, y latitude); 0 when it names none */
	static double distance(Map<String, Object> m, Req r) {
		double x = d(r.p("x")), y = d(r.p("y"));
		if (x == 0 && y == 0) {
			return 0;
		}
		double la1 = Math.toRadians(y), la2 = Math.toRadians(d(m.get("y")));
		double dla = la2 - la1, dlo = Math.toRadians(d(m.get("x")) - x);
		double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
	}

	static List<Map<String, Object>> attributes(Object map) {
		List<Map<String, Object>> out = new ArrayList<>();
		if (map instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) map).entrySet()) {
				out.add(rec("attributeName", e.getKey(), "attributeValue", e.getValue()));
			}
		}
		return out;
	}

	static List<Map<String, Object>> reviewsOf(Object orgId) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> x : newestFirst(st().where("reviews", x -> s(x.get("orgId")).equals(s(orgId))
				&& l(x.get("fatherId")) == 0), "businessId")) {
			Map<String, Object> v = copy(x);
			v.put("replayList", st().where("reviews", y -> s(y.get("fatherId")).equals(s(x.get("businessId")))));
			out.add(v);
		}
		return out;
	}

	static Map<String, Object> orgView(Map<String, Object> m, Map<String, Object> u, Req r) {
		return rec("merid", m.get("merid"), "merName", m.get("merName"), "merimg", m.get("merimg"),
				"distance", distance(m, r), "isreturn", m.get("isreturn"), "vipstatus", m.get("vipstatus"),
				"exchangeStrtus", m.get("exchangeStrtus"), "canCollect", !Shop.collected(u, m.get("merid"), "1"),
				"orgName", m.get("merName"), "orgimg", m.get("merimg"), "linker", m.get("linkman"),
				"linktel", m.get("telphone"), "orgTel", m.get("merTel"), "telphone", m.get("telphone"),
				"provinceName", m.get("provinceName"), "cityName", m.get("cityName"), "linkaddr", m.get("linkaddr"),
				"rek", m.get("rek"));
	}

	static Object nearby(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> city = st().get("configures", "configureId", r.p("city"));
		String cityName = city != null ? s(city.get("configureName")) : r.p("cityName");
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : st().where("merchants", m -> l(m.get("orgStatus")) == 1 && l(m.get("merStatus")) == 1
				&& Api.sameCity(m.get("cityName"), cityName) && (r.p("type").isEmpty() || r.p("type").equals(s(m.get("merType"))))
				&& s(m.get("merName")).contains(r.p("merName")))) {
			out.add(orgView(m, u, r));
		}
		out.sort(Comparator.comparingDouble(v -> d(v.get("distance"))));
		return page(out, r, 10);
	}

	static Object detail(Req r, String merid) {
		Map<String, Object> m = st().get("merchants", "merid", merid);
		if (m == null) {
			return fail("商家不存在");
		}
		Map<String, Object> v = copy(m, "userId", "huabi", "gold", "merMoney", "orgBaseDiscount", "avgMoney",
				"merStatus", "orgStatus", "isvip");
		v.put("money", m.get("avgMoney"));
		v.put("distance", distance(m, r));
		Map<String, Object> type = st().get("configures", "configureId", m.get("merType"));
		v.put("huaKeConfigure", type == null ? null : copy(type, "configureType"));
		v.put("expattributeLists", attributes(m.get("expattributeMaps")));
		v.put("attributeListsers", attributes(m.get("expattributeMaps")));
		v.put("goodsLists", onSale(merid, user(r)));
		v.put("reviewLists", reviewsOf(merid));
		return ok(v, "查询成功");
	}

	static Object statusInfo(Req r) {
		Map<String, Object> m = of(user(r));
		if (m == null) {
			return fail("您还不是商家");
		}
		return ok(rec("merName", m.get("merName"), "merImg", m.get("merimg"), "isvip", m.get("isvip"),
				"merStatus", m.get("merStatus"), "orgStatus", m.get("orgStatus"),
				"goodsNum", st().where("goods", g -> s(g.get("orgid")).equals(s(m.get("merid")))).size(),
				"money", n(d(m.get("huabi"))), "gold", n(d(m.get("gold"))), "merMoney", n(d(m.get("merMoney"))),
				"orgBaseDiscount", m.get("orgBaseDiscount")), "查询成功");
	}

	static Object orgInfo(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> m = of(u);
		return m == null ? fail("您还不是商家") : ok(orgView(m, u, r), "查询成功");
	}

	/** a user registers a store (multipart, its pictures attached); it waits for review */
	static Object become(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		if (of(u) != null) {
			return fail("您已经申请过商家了");
		}
		if (r.p("merName").isEmpty() || r.p("telphone").isEmpty()) {
			return fail("请填写商家名称和联系电话");
		}
		List<Map<String, Object>> images = new ArrayList<>();
		for (String url : keepAll(r)) {
			images.add(st().add("images", "imgId", rec("imgUrl", url)));
		}
		Map<String, Object> city = st().get("configures", "configureName", r.p("cityName"));
		Map<String, Object> province = city == null ? null : st().get("configures", "configureId", city.get("fconfigureid"));
		Map<String, Object> m = st().add("merchants", "merid", rec("userId", u.get("userId"), "merName", r.p("merName"),
				"merimg", images.isEmpty() ? "" : images.get(0).get("imgUrl"), "merType", 0, "linkman", r.p("linkman"),
				"telphone", r.p("telphone"), "merTel", r.p("merTel"), "provinceName",
				province == null ? "" : province.get("configureName"), "cityName", r.p("cityName"),
				"cityid", city == null ? "" : s(city.get("configureId")), "linkaddr", r.p("linkaddr"), "rek", r.p("rek"),
				"merurl", "", "wgwurl", "", "wscurl", "", "avgMoney", 0, "merStars", "0", "x", 0, "y", 0, "isvip", 0,
				"merStatus", 4, "orgStatus", 2, "huabi", 0, "gold", 0, "merMoney", 0, "orgBaseDiscount", 100,
				"imgLists", images, "expattributeMaps", new LinkedHashMap<>(), "isreturn", 0, "vipstatus", 0,
				"exchangeStrtus", 0, "createTimeString", now()));
		u.put("orgbaseId", m.get("merid"));
		u.put("merchantsId", m.get("merid"));
		return ok(userView(u), "提交成功，请等待审核");
	}

	/** the store's data (links, type, attributes, images uploaded before); it waits for review again */
	static Object saveData(Req r, Map<String, Object> m) {
		if (m == null) {
			return fail("商家不存在");
		}
		try {
			m.put("expattributeMaps", r.p("expattribute").isEmpty() ? new LinkedHashMap<>()
					: Store.GSON.fromJson(r.p("expattribute"), new TypeToken<LinkedHashMap<String, String>>() {}.getType()));
		} catch (JsonParseException e) {
			return fail("商家属性格式错误");
		}
		for (String key : new String[] { "merurl", "wgwurl", "wscurl", "imgids", "imgId" }) {
			m.put(key, r.p(key));
		}
		m.put("merType", l(r.p("merType")));
		m.put("imgLists", Shop.images(r.p("imgids")));
		m.put("merStatus", 2);
		return ok("1", "提交成功，请等待审核");
	}

	/** the store's name, contact and address; a new picture as a file or its URL in orgimg */
	static Object saveOrg(Req r) {
		Map<String, Object> m = st().get("merchants", "merid", r.p("orgid"));
		if (m == null || r.p("orgid").equals("0")) {
			return fail("商家不存在");
		}
		if (r.p("orgName").isEmpty()) {
			return fail("请填写商家名称");
		}
		String[][] fields = { { "merName", "orgName" }, { "linkman", "linker" }, { "telphone", "linktel" },
				{ "merTel", "orgTel" }, { "cityName", "cityName" }, { "linkaddr", "linkaddr" }, { "rek", "rek" } };
		for (String[] f : fields) {
			m.put(f[0], r.p(f[1]));
		}
		List<String> urls = keepAll(r);
		if (!urls.isEmpty() || !r.p("orgimg").isEmpty()) {
			m.put("merimg", urls.isEmpty() ? r.p("orgimg") : urls.get(0));
		}
		return ok("1", "修改成功");
	}

	/** an application to join as a channel agent */
	static Object apply(Req r) {
		if (r.p("comanyName").isEmpty() || r.p("telphone").isEmpty()) {
			return fail("请填写公司名称和联系电话");
		}
		Map<String, Object> a = st().add("applications", "id", rec("createTimeString", now()));
		for (String key : new String[] { "shopType", "comanyName", "remark1", "city", "telphone", "email" }) {
			a.put(key, r.p(key));
		}
		return ok(s(a.get("id")), "提交成功");
	}

	/** the store's goods on sale, as the user sees them */
	static List<Map<String, Object>> onSale(String merid, Map<String, Object> u) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : st().where("goods", g -> l(g.get("status")) == 4 && s(g.get("orgid")).equals(merid))) {
			out.add(Shop.goodsView(g, u));
		}
		return out;
	}

	static Object goods(Req r) {
		return page(onSale(r.p("merId"), null), r, 10);
	}

	/** the store's gold to 话币: amount x 10000 / orgBaseDiscount gold */
	static Object goldToHuabi(Req r) {
		Map<String, Object> m = of(user(r));
		if (m == null) {
			return fail("您还不是商家");
		}
		double huabi = d(r.p("merMoney"));
		double gold = huabi * 10000 / Math.max(1, d(m.get("orgBaseDiscount")));
		if (huabi <= 0) {
			return fail("请输入兑换数量");
		}
		if (gold > d(m.get("gold"))) {
			return fail("金币不足");
		}
		m.put("gold", n(d(m.get("gold")) - gold));
		m.put("huabi", n(d(m.get("huabi")) + huabi));
		return ok("兑换成功，获得" + s(n(huabi)) + "话币", "兑换成功");
	}

	static Object reviews(Req r) {
		return page(reviewsOf(r.p("orgId")), r, 10);
	}

	static Object addReview(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> m = st().get("merchants", "merid", r.p("orgId"));
		if (u == null || m == null) {
			return fail("商家不存在");
		}
		if (r.p("businessContent").isEmpty()) {
			return fail("请填写评价内容");
		}
		st().add("reviews", "businessId", rec("orgId", m.get("merid"), "userId", u.get("userId"),
				"userName", u.get("userNickname"), "createTimeString", now(), "businessContent", r.p("businessContent"),
				"businessScores", r.p("businessScores"), "fatherId", 0));
		double sum = 0;
		List<Map<String, Object>> all = reviewsOf(m.get("merid"));
		for (Map<String, Object> x : all) {
			sum += d(x.get("businessScores"));
		}
		m.put("merStars", String.valueOf(Math.round(sum / all.size() * 10) / 10.0));
		return ok("1", "评价成功");
	}

	/** the store answers a review */
	static Object reply(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> father = st().get("reviews", "businessId", r.p("fatherId"));
		if (u == null || father == null) {
			return fail("评价不存在");
		}
		Map<String, Object> m = of(u);
		if (m == null || !s(m.get("merid")).equals(s(father.get("orgId")))) {
			return fail("只有该商家可以回复");
		}
		if (r.p("businessContent").isEmpty()) {
			return fail("请填写回复内容");
		}
		st().add("reviews", "businessId", rec("orgId", father.get("orgId"), "userId", u.get("userId"),
				"userName", m.get("merName"), "createTimeString", now(), "businessContent", r.p("businessContent"),
				"businessScores", "", "fatherId", father.get("businessId")));
		return ok("1", "回复成功");
	}

	static Object mapPage(Req r) {
		Map<String, Object> m = st().get("merchants", "merid", r.p("posName"));
		return html("商家位置", m == null ? "位置：" + r.p("x") + "," + r.p("y")
				: s(m.get("merName")) + "：" + s(m.get("linkaddr")) + "（" + s(m.get("x")) + "," + s(m.get("y")) + "）");
	}
}
