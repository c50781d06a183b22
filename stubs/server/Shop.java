/*
 * Stand-in for the app's HTTP server (part of stubs/server): goods, favourites, orders and their
 * status steps, delivery addresses and bank cards. Goods status 4 is on sale, 2 waits for review,
 * 3 was refused. Goods types: 1 coupon, 2 goods for gold, 3 phone credit, 4 Alipay cash (all paid
 * in gold), 5 goods for cash, 6 gold plus cash. Order status: 0 confirmed not sent, 1 done,
 * 2 cancelled, 4 sent, 5 unpaid, 6 paid waiting for the merchant, 7 cancelled to refund,
 * 8 returned, 9 return refused, 10 return confirmed, 11 return withdrawn, 12 return asked,
 * 13 return agreed.
 */
package server;

import server.StubServer.Req;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.Api.copy;
import static server.Api.fail;
import static server.Api.html;
import static server.Api.inDates;
import static server.Api.keepAll;
import static server.Api.newestFirst;
import static server.Api.ok;
import static server.Api.page;
import static server.Api.sameCity;
import static server.Api.st;
import static server.Api.user;
import static server.Store.d;
import static server.Store.l;
import static server.Store.n;
import static server.Store.now;
import static server.Store.rec;
import static server.Store.s;

final class Shop {

	static Map<String, Object> alipay(Map<String, Object> u) {
		for (Map<String, Object> b : st().all("banks")) {
			if (u != null && s(b.get("userid")).equals(s(u.get("userId"))) && "支付宝".equals(b.get("bankName"))) {
				return b;
			}
		}
		return null;
	}

	static boolean collected(Map<String, Object> u, Object cid, String type) {
		for (Map<String, Object> c : st().all("collects")) {
			if (u != null && s(c.get("userId")).equals(s(u.get("userId"))) && s(c.get("cid")).equals(s(cid))
					&& s(c.get("collectType")).equals(type)) {
				return true;
			}
		}
		return false;
	}

	static Map<String, Object> goodsView(Map<String, Object> g, Map<String, Object> u) {
		Map<String, Object> v = copy(g, "cityName");
		v.put("canCollect", !collected(u, g.get("goodsId"), "2"));
		v.put("alipayOk", alipay(u) == null ? 0 : 1);
		v.put("goodsstatus", g.get("status"));
		return v;
	}

	/** goods on sale of a type ("" = every type), in the city, by name; flash sales only when !all */
	static Object goodsList(Req r, String type, boolean all) {
		Map<String, Object> u = user(r);
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : st().where("goods", g -> l(g.get("status")) == 4
				&& (type.isEmpty() || type.equals(s(g.get("goodsType")))) && (all || !s(g.get("dowTime")).isEmpty())
				&& sameCity(g.get("cityName"), r.p("cityName")) && s(g.get("goodsName")).contains(r.p("goodsName")))) {
			out.add(goodsView(g, u));
		}
		return page(out, r, 10);
	}

	/** the merchant's own goods in one status */
	static Object ownGoods(Req r) {
		Map<String, Object> u = user(r);
		if (u == null || l(u.get("merchantsId")) == 0) {
			return fail("您还不是商家");
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : newestFirst(st().where("goods", g -> s(g.get("orgid")).equals(s(u.get("merchantsId")))
				&& (r.p("goodsStatus").isEmpty() || r.p("goodsStatus").equals(s(g.get("status"))))), "goodsId")) {
			out.add(goodsView(g, u));
		}
		return page(out, r, 10);
	}

	static Object goodsDetail(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> g = st().get("goods", "goodsId", r.p("goodsId"));
		if (g == null) {
			return fail("商品不存在");
		}
		Map<String, Object> v = goodsView(g, u);
		Map<String, Object> bank = alipay(u);
		if (bank == null && u != null) {
			bank = st().get("banks", "userid", u.get("userId"));
		}
		v.put("userBank", bank);
		v.putIfAbsent("imgDetailsLists", new ArrayList<>());
		return ok(v, "查询成功");
	}

	static Object goodsPage(Req r) {
		Map<String, Object> g = st().get("goods", "goodsId", r.p("goodsId"));
		return g == null ? html("商品详情", "商品不存在") : html(s(g.get("goodsName")), s(g.get("rek")) + " " + s(g.get("detail")));
	}

	/** message "1" when the user has an Alipay account on record */
	static Object alipayStatus(Req r) {
		return ok("", alipay(user(r)) == null ? "0" : "1");
	}

	static Map<String, Object> merchantGoods(Map<String, Object> u, String goodsId) {
		Map<String, Object> g = st().get("goods", "goodsId", goodsId);
		return u == null || g == null || l(u.get("merchantsId")) == 0 || !s(g.get("orgid")).equals(s(u.get("merchantsId"))) ? null : g;
	}

	static Object deleteGoods(Req r) {
		Map<String, Object> g = merchantGoods(user(r), r.p("goodsId"));
		if (g == null) {
			return fail("商品不存在");
		}
		st().all("goods").remove(g);
		return ok("1", "删除成功");
	}

	static List<Map<String, Object>> attributes(String json) {
		return Merchants.attributes(json.isEmpty() ? null : Store.GSON.fromJson(json, new TypeToken<Map<String, String>>() {}.getType()));
	}

	static List<Map<String, Object>> images(String ids) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (String id : ids.split("[,;]")) {
			Map<String, Object> img = st().get("images", "imgId", id.trim());
			if (img != null) {
				out.add(img);
			}
		}
		return out;
	}

	/** goods released or changed by their merchant (multipart); either way they wait for review */
	static Object saveGoods(Req r, boolean update) {
		Map<String, Object> u = user(r);
		if (u == null || l(u.get("merchantsId")) == 0) {
			return fail("您还不是商家");
		}
		if (r.p("goodsName").isEmpty()) {
			return fail("请填写商品名称");
		}
		Map<String, Object> g = update ? merchantGoods(u, r.p("goodsId")) : rec();
		if (g == null) {
			return fail("商品不存在");
		}
		try {
			g.put("attributeLists", attributes(r.p("attribute")));
			g.put("goodsAttributes", attributes(r.p("goodsAttrbutes")));
		} catch (JsonParseException e) {
			return fail("商品属性格式错误");
		}
		g.put("goodsName", r.p("goodsName"));
		g.put("goodsType", r.p("goodsType"));
		g.put("num", l(r.p("num")));
		g.put("marketPrice", n(d(r.p("marketPrice"))));
		g.put("convertPrice", n(d(r.p("convertPrice"))));
		g.put("goodsMoney", n(d(r.p("goodsMoney"))));
		g.put("imageids", r.p("imageids"));
		g.put("imgId", r.p("imgId"));
		g.put("imgLists", images(r.p("imageids")));
		List<String> urls = keepAll(r);
		String thumb = urls.isEmpty() ? r.p("goodsThumbnailurl") : urls.get(0);
		if (!thumb.isEmpty()) {
			g.put("goodsThumbnailurl", thumb);
			g.put("goodsMainpic", thumb);
		}
		g.put("status", 2);
		g.put("updateUser", u.get("userId"));
		if (!update) {
			g.put("orgid", u.get("merchantsId"));
			g.put("createUser", u.get("userId"));
			g.put("exchangeNum", 0);
			g.put("cityName", "");
			st().add("goods", "goodsId", g);
		}
		return ok(s(g.get("goodsId")), "提交成功，请等待审核");
	}

	/** an image for goods or merchant data; path names an image to replace */
	static Object uploadImage(Req r) {
		List<String> urls = keepAll(r);
		if (urls.isEmpty()) {
			return fail("请选择图片");
		}
		Map<String, Object> img = st().get("images", "imgId", r.p("path"));
		if (img == null || r.p("path").isEmpty()) {
			img = st().add("images", "imgId", rec());
		}
		img.put("imgUrl", urls.get(0));
		return ok(img, "上传成功");
	}

	// ---- favourites: collectType 1 merchant, 2 goods ----

	static Object collect(Req r) {
		Map<String, Object> u = user(r);
		String cid = r.p("id").isEmpty() ? r.p("cid") : r.p("id");
		String type = r.p("collectType").isEmpty() ? r.p("type") : r.p("collectType");
		if (u == null) {
			return fail("用户不存在");
		}
		if (type.equals("1") ? st().get("merchants", "merid", cid) == null
				: !type.equals("2") || st().get("goods", "goodsId", cid) == null) {
			return fail("收藏对象不存在");
		}
		if (collected(u, cid, type)) {
			return fail("您已收藏过了");
		}
		st().add("collects", "collectid", rec("userId", u.get("userId"), "cid", l(cid), "collectType", l(type),
				"createTimeString", now()));
		return ok("1", "收藏成功");
	}

	/** by the favourite's id, or by what was collected (cid and type) */
	static Object cancelCollect(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> found = null;
		for (Map<String, Object> c : st().all("collects")) {
			boolean match = r.p("cid").isEmpty() ? s(c.get("collectid")).equals(r.p("id"))
					: s(c.get("cid")).equals(r.p("cid")) && s(c.get("collectType")).equals(r.p("type"));
			// the favourites list names only the favourite's id; by goods or merchant, only the user's own
			if (match && (u == null ? r.p("cid").isEmpty() : s(c.get("userId")).equals(s(u.get("userId"))))) {
				found = c;
			}
		}
		if (found == null) {
			return fail("收藏记录不存在");
		}
		st().all("collects").remove(found);
		return ok("1", "取消收藏成功");
	}

	static Object collects(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : newestFirst(st().where("collects", c -> s(c.get("userId")).equals(s(u.get("userId")))), "collectid")) {
			Map<String, Object> v = rec("collectid", c.get("collectid"), "cid", c.get("cid"), "collectType", c.get("collectType"));
			Map<String, Object> m = l(c.get("collectType")) == 1 ? st().get("merchants", "merid", c.get("cid")) : null;
			Map<String, Object> g = l(c.get("collectType")) == 2 ? st().get("goods", "goodsId", c.get("cid")) : null;
			if (m != null) {
				v.putAll(rec("goodsType", 0, "name", m.get("merName"), "imgurl", m.get("merimg"), "goodsMoney",
						m.get("avgMoney"), "remark", m.get("linkaddr")));
			} else if (g != null) {
				v.putAll(rec("goodsType", l(g.get("goodsType")), "name", g.get("goodsName"), "imgurl",
						g.get("goodsThumbnailurl"), "goodsMoney", g.get("goodsMoney"), "remark", s(g.get("convertPrice"))));
			} else {
				continue;
			}
			out.add(v);
		}
		return ok(out, out.isEmpty() ? "暂无收藏" : "查询成功");
	}

	// ---- orders ----

	/** an exchange or purchase: gold-paid types pay at once, 5 and 6 wait for payment; data is the order id */
	static Object exchange(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> g = st().get("goods", "goodsId", r.p("goodsId"));
		if (u == null) {
			return fail("用户不存在");
		}
		if (g == null || l(g.get("status")) != 4) {
			return fail("商品不存在或已下架");
		}
		long num = Math.max(1, l(r.p("num")));
		if (l(g.get("num")) < num) {
			return fail("库存不足");
		}
		String type = s(g.get("goodsType"));
		boolean cash = type.equals("5") || type.equals("6");
		double gold = cash ? 0 : d(g.get("convertPrice")) * num;
		if (gold > d(u.get("userScores"))) {
			return fail("金币不足");
		}
		// the order form of the goods page sends no account: the user's Alipay account is paid then
		Map<String, Object> bank = r.p("bankId").isEmpty() ? alipay(u) : st().get("banks", "bankId", r.p("bankId"));
		if (type.equals("4") && (bank == null || !s(bank.get("userid")).equals(s(u.get("userId"))))) {
			return fail("请先绑定支付宝账户");
		}
		if ((type.equals("2") || cash) && r.p("address").isEmpty()) {
			return fail("请填写收货地址");
		}
		if (gold > 0) {
			Api.addScores(u, -gold, "兑换" + s(g.get("goodsName")));
			Map<String, Object> m = st().get("merchants", "merid", g.get("orgid"));
			if (m != null) {
				m.put("gold", n(d(m.get("gold")) + gold));
			}
		}
		g.put("num", l(g.get("num")) - num);
		g.put("exchangeNum", l(g.get("exchangeNum")) + num);
		String status = cash ? "5" : type.equals("2") ? "6" : "0";
		Map<String, Object> o = st().add("orders", "id", rec("orderUserId", u.get("userId"), "goodsId", g.get("goodsId"),
				"goodsType", l(type), "orgid", g.get("orgid"), "orderStatus", status, "goodsName", g.get("goodsName"),
				"goodsImgUrl", g.get("goodsThumbnailurl"), "goodsImg", g.get("goodsThumbnailurl"), "sum", num,
				"price", g.get("convertPrice"), "money", n(d(g.get("goodsMoney"))), "totalGold", n(type.equals("5") ? 0 : d(g.get("convertPrice")) * num),
				"totalMoney", n((type.equals("5") ? d(g.get("convertPrice")) : d(g.get("goodsMoney"))) * num),
				"dealPrice", s(g.get("convertPrice")), "address", r.p("address"), "remark", "", "expressid", "",
				"createTimeString", now(), "updateTimeString", now()));
		if (type.equals("3")) {
			st().add("czOrders", "id", rec("userId", u.get("userId"), "userName", u.get("userNickname"),
					"telphone", u.get("userTelephone"), "prices", n(d(g.get("marketPrice")) * num), "status", 0,
					"remark", "充值处理中", "createTimeString", now()));
		} else if (type.equals("4")) {
			st().add("withdrawals", "id", rec("userId", u.get("userId"), "bankName", bank.get("bankName"),
					"moneyNum", n(d(g.get("marketPrice")) * num), "status", 0, "remark", "审核中", "createTimeString", now()));
		}
		return ok(s(o.get("id")), cash ? "订单已提交" : "兑换成功");
	}

	/**
	 * the buyer's orders (type 4: cash goods only), by goods type (goldLog; 3 = every order, as the
	 * first tab of 我的订单 and the gold log's 消费 tab ask), or the merchant's by goods type
	 */
	static Object goodsOrders(Req r, boolean merchant, boolean goldLog) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		String goodsType = goldLog ? (r.p("goodsType").equals("3") ? "" : r.p("goodsType")) : merchant ? r.p("type") : "";
		List<Map<String, Object>> list = newestFirst(st().where("orders", o -> (merchant
				? l(u.get("merchantsId")) != 0 && s(o.get("orgid")).equals(s(u.get("merchantsId")))
				: s(o.get("orderUserId")).equals(s(u.get("userId"))))
				&& (goodsType.isEmpty() || goodsType.equals(s(o.get("goodsType"))))
				&& (merchant || !r.p("type").equals("4") || l(o.get("goodsType")) >= 5)
				&& inDates(o.get("createTimeString"), r)), "id");
		// each row gives the cash part of gold-plus-cash goods (mixedGold); the gold log's rows also
		// give the gold and cash spent on them today, this month and in all
		double[] sums = new double[6];
		for (Map<String, Object> o : list) {
			String day = s(o.get("createTimeString"));
			for (int i = 0; i < 3; i++) {
				if (i == 2 || day.startsWith(Store.today().substring(0, i == 0 ? 10 : 7))) {
					sums[i] += d(o.get("totalGold"));
					sums[i + 3] += d(o.get("totalMoney"));
				}
			}
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> o : list) {
			Map<String, Object> v = copy(o);
			v.put("mixedGold", o.get("money"));
			if (goldLog) {
				v.putAll(rec("dayGold", n(sums[0]), "monthGold", n(sums[1]), "totalGold", n(sums[2]),
						"dayMoney", n(sums[3]), "monthMoney", n(sums[4]), "totalMoney", n(sums[5])));
			}
			out.add(v);
		}
		return page(out, r, 10);
	}

	/** the user's phone credit orders or cash withdrawals (the withdrawal history pages by 20) */
	static Object userRecords(Req r, String collection, int size) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		return page(newestFirst(st().where(collection, x -> s(x.get("userId")).equals(s(u.get("userId")))
				&& inDates(x.get("createTimeString"), r)), "id"), r, size);
	}

	static boolean sells(Map<String, Object> u, Map<String, Object> o) {
		return u != null && l(u.get("merchantsId")) != 0 && s(o.get("orgid")).equals(s(u.get("merchantsId")));
	}

	/** an order for anyone (who ""), for its buyer or seller ("party"), or for its seller ("seller", a scanned order) */
	static Object orderDetail(Req r, String who) {
		Map<String, Object> u = user(r);
		Map<String, Object> o = st().get("orders", "id", r.p("orderId"));
		if (o == null || who.equals("party") && !sells(u, o)
				&& !(u != null && s(o.get("orderUserId")).equals(s(u.get("userId"))))) {
			return fail("订单不存在");
		}
		if (who.equals("seller") && !sells(u, o)) {
			return fail("该订单不属于本店");
		}
		Map<String, Object> buyer = st().get("users", "userId", o.get("orderUserId"));
		String[] express = (s(o.get("expressid")) + ":").split(":", -1);
		String[] back = (s(o.get("userExpress")) + ":").split(":", -1);
		return ok(rec("goodsId", o.get("goodsId"), "goodsName", o.get("goodsName"), "goodsImage", o.get("goodsImgUrl"),
				"goodsPrice", o.get("price"), "goodsMoney", o.get("money"), "goodsNum", o.get("sum"),
				"qrCodeUrl", "http://img.shop.example/qr/order" + s(o.get("id")) + ".png", "orderStatus", o.get("orderStatus"),
				"buyTime", o.get("createTimeString"), "userName", buyer == null ? "" : buyer.get("userNickname"),
				"userTelphone", buyer == null ? "" : buyer.get("userTelephone"), "userAddress", o.get("address"),
				"deliverGoodsTime", o.get("deliverGoodsTime"), "sendTime", o.get("sendTime"), "expressName", express[0],
				"expressId", express[1], "merCloseOrderRek", o.get("merCloseOrderRek"),
				"userCloseOrderRek", o.get("userCloseOrderRek"), "userReturngoods", o.get("userReturngoods"),
				"userExpressName", back[0], "userExpressId", back[1]), "查询成功");
	}

	/** a step of the order by its buyer or its merchant, from one of the states in from (comma-separated) to state to */
	static Object orderStep(Req r, boolean merchant, String from, String to, String note) {
		Map<String, Object> u = user(r);
		Map<String, Object> o = st().get("orders", "id", r.p("orderId"));
		if (u == null || o == null || (merchant ? !sells(u, o) : !s(o.get("orderUserId")).equals(s(u.get("userId"))))) {
			return fail("订单不存在");
		}
		String status = s(o.get("orderStatus"));
		if (!Arrays.asList(from.split(",")).contains(status)) {
			return fail("当前订单状态不能进行此操作");
		}
		if ("expressid".equals(note) && !r.p("expressId").contains(":")) {
			return fail("请填写快递公司和单号");
		}
		// a paid order cancelled by its buyer waits for the refund
		o.put("orderStatus", to.equals("2") && status.equals("6") ? "7" : to);
		o.put("updateTimeString", now());
		if (note != null) {
			o.put(note, note.equals("deliverGoodsTime") ? now() : r.p(note.equals("expressid") ? "expressId" : "express"));
		}
		if (to.equals("4")) {
			o.put("sendTime", now());
		}
		return ok("1", "操作成功");
	}

	// ---- delivery addresses, bank cards ----

	static Object addresses(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : st().where("addresses", a -> s(a.get("userId")).equals(s(u.get("userId"))))) {
			Map<String, Object> v = copy(a, "userId");
			v.put("canRemove", true);
			out.add(v);
		}
		return ok(out, out.isEmpty() ? "暂无收货地址" : "查询成功");
	}

	/** adds (addressId 0) or changes an address; data is its id */
	static Object saveAddress(Req r) {
		Map<String, Object> u = user(r);
		String text = r.p("address").isEmpty() ? r.p("userAddress") : r.p("address");
		if (u == null) {
			return fail("用户不存在");
		}
		if (text.isEmpty()) {
			return fail("请填写收货地址");
		}
		Map<String, Object> a = st().get("addresses", "addressId", r.p("addressId"));
		if (l(r.p("addressId")) != 0 && (a == null || !s(a.get("userId")).equals(s(u.get("userId"))))) {
			return fail("地址不存在");
		}
		if (l(r.p("addressId")) == 0) {
			a = st().add("addresses", "addressId", rec("userId", u.get("userId"), "userDefault", 0));
		}
		a.put("userAddress", text);
		return ok(s(a.get("addressId")), "保存成功");
	}

	static Object deleteAddress(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> a = st().get("addresses", "addressId", r.p("addressId"));
		if (u == null || a == null || !s(a.get("userId")).equals(s(u.get("userId")))) {
			return fail("地址不存在");
		}
		st().all("addresses").remove(a);
		return ok("1", "删除成功");
	}

	static Object banks(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> mine = st().where("banks", b -> s(b.get("userid")).equals(s(u.get("userId"))));
		return mine.isEmpty() ? fail("当前没有银行信息，请添加") : ok(mine, "查询成功");
	}

	/** adds (empty bankId) or changes a bank card or Alipay account */
	static Object saveBank(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		if (r.p("bankUsername").isEmpty() || r.p("bankCard").isEmpty() || r.p("bankName").isEmpty()) {
			return fail("请填写完整的账户信息");
		}
		Map<String, Object> b = st().get("banks", "bankId", r.p("bankId"));
		if (!r.p("bankId").isEmpty() && (b == null || !s(b.get("userid")).equals(s(u.get("userId"))))) {
			return fail("账户不存在");
		}
		if (r.p("bankId").isEmpty()) {
			b = st().add("banks", "bankId", rec("userid", u.get("userId")));
		}
		for (String key : new String[] { "bankUsername", "bankName", "bankCard", "idCard", "email" }) {
			b.put(key, r.p(key));
		}
		b.put("bankStatus", l(r.p("bankStatus")));
		return ok(s(b.get("bankId")), "提交成功");
	}
}
