/*
 * Stand-in for the app's HTTP server (part of stubs/server): the one table from path to handler,
 * the helpers the handlers share, and the handlers for accounts, gold, sign-in, tasks, adverts,
 * red packets and content. Shop and Merchants hold the rest. Answers have the shape of the app's
 * JsonResult: success, message, data, totalPage.
 */
package server;

import server.StubServer.Raw;
import server.StubServer.Req;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static server.Store.d;
import static server.Store.l;
import static server.Store.n;
import static server.Store.now;
import static server.Store.rec;
import static server.Store.s;
import static server.Store.today;

final class Api {

	interface H {
		Object run(Req r);
	}

	private static final Map<String, H> ROUTES = new HashMap<>();
	private static final Random RANDOM = new Random();

	private static void on(H h, String... paths) {
		for (String p : paths) {
			ROUTES.put(p, h);
		}
	}

	static {
		// accounts
		on(Api::login, "huaKeUserInfoAction/userInfoLogin.do");
		on(Api::register, "huaKeUserInfoAction/userInfoReg.do");
		on(Api::sendTelCode, "huaKeUserInfoAction/sendTelCode.do");
		on(Api::resetPassword, "huaKeUserInfoAction/updateUserPassword.do");
		on(Api::version, "huaKeVersionAction/getSystemVersion.do");
		on(Api::updateUserInfo, "userInfoAction/completeUserInfoReg.do");
		on(Api::channelBind, "userInfoAction/changeUserForBD.do");
		on(Api::contactsRegistered, "statAction/userIsReg.do");
		on(Api::friends, "shopUserInfoAction/getUserFriendByTelPhone.do");
		on(r -> ok(configures(r.p("configureType"), null), "查询成功"), "userInfoAction/getUserAllConfigure.do");
		on(r -> ok(configures("province", null), "查询成功"), "huaKeConfigureAction/getProvince.do");
		on(r -> ok(configures("city", r.p("provinceId")), "查询成功"), "huaKeConfigureAction/getCityByProvince.do");
		on(r -> ok(configures("city", null), "查询成功"), "huaKeAdvertisingAction/getAllCityByAdver.do",
				"merchantsAction/getAllCity.do", "huaKeMerchantsAction/getAllCity.do");
		on(r -> ok(configures("merType", r.p("typeId").isEmpty() ? "0" : r.p("typeId")), "查询成功"),
				"huaKeMerchantsAction/getMerchantsTypes.do");
		// gold, sign-in, tasks
		on(Api::reward, "userScoresAction/userAdvScoresAdd.do", "huaKeUserScoresAction/userAdvScoresAdd.do",
				"userScoresAction/userTaskScoresAdd.do");
		on(Api::taskClaim, "huaKeUserScoresAction/userTaskScoresAddSystem.do",
				"huaKeUserScoresAction/userTaskScoresAddNew.do");
		on(Api::taskComplete, "userScoresAction/completeTask.do");
		on(Api::publishTasks, "huaKePublishTaskRecordAction/getAllTask.do");
		on(Api::shareCheck, "huaKeUserScoresAction/shareCheck.do");
		on(Api::lockReward, "userScoresAction/userLockScoresAdd.do");
		on(Api::shake, "huaKeUserScoresAction/userShakeScores.do");
		on(Api::ranking, "huaKeUserScoresAction/getRankingList.do");
		on(Api::signList, "signAction/getAllSignBySignTime.do");
		on(Api::signIn, "huaKeSignAction/signInByUser.do");
		on(Api::continuousSign, "huaKeUserScoresAction/continuousSign.do");
		on(Api::scoresLog, "huaKeUserScoresAction/userScoresCome.do");
		on(Api::moneyLog, "huaKeUserAdvertisingAction/detailMoney.do", "userAdvertisingAction/detailMoney.do");
		on(Api::commission, "incomeAction/commission.do");
		on(Api::withdraw, "huaKeGoldReflected/changeScores.do");
		on(Api::phoneRecharge, "huaKeCzAction/sendScores.do");
		on(r -> ok(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), "查询成功"),
				"huaKeLotteryTicketsAction/getSystemTime.do", "lotteryTicketsAction/getSystemTime.do");
		// adverts, lock screen, red packets
		on(r -> ok(adverts(r, true), "查询成功"), "huaKeAdvertisingAction/getPhoneAdv.do");
		on(r -> ok(adverts(r, false), "查询成功"), "advertisingAction/getAllAdvertising.do");
		on(Api::userAdverts, "userAdvertisingAction/getUserAdver.do");
		on(Api::cityAdverts, "huaKeUserAdvertisingAction/getAdverByCityId.do", "userAdvertisingAction/getAdverByCityId.do");
		on(r -> saveAdvert(r, false), "userAdvertisingAction/userAddAdvertising.do");
		on(r -> saveAdvert(r, true), "userAdvertisingAction/userUpdateAdvertising.do");
		on(Api::deleteAdvert, "userAdvertisingAction/delAdvByadId.do");
		on(Api::locks, "huaKeLockAction/getRandomLock.do");
		on(Api::reds, "redAction/allReds.do");
		on(Api::grab, "redAction/grab.do");
		on(Api::luckyMen, "redAction/luckyMan.do");
		on(Api::redIncome, "redAction/money.do");
		// content, feedback, chat, uploads
		on(Api::news, "NewsAction/androidNewsImpl.do");
		on(Api::cmsList, "CmsAndMerchantAction/getCmsInfoByColumnId.do");
		on(Api::feedback, "huaKeFeedBackAction/insertFeedBack.do");
		on(Api::feedbacks, "huaKeFeedBackAction/selectFeedBack.do");
		on(Api::feedbackImage, "UploadFeedbackServlet.do");
		on(Api::avatar, "UploadImgServlet.do");
		on(r -> text(keepAll(r).isEmpty() ? "0" : "1"), "UploadFrontIdCardServlet.do", "UploadBackIdCardServlet.do");
		on(Api::chatHistory, "openfire/getHistory.do");
		// goods, favourites, orders, addresses, bank cards (Shop)
		on(r -> Shop.goodsList(r, "", true), "goodsAction/getGoodsByName.do", "huaKeGoodsAction/getGoodsByName.do");
		on(r -> Shop.goodsList(r, "6", true), "goodsAction/getGoodsByCashGold.do");
		on(r -> Shop.goodsList(r, "5", true), "goodsAction/getGoodsByCity.do");
		on(r -> Shop.goodsList(r, r.p("goodsType"), true), "goodsAction/getAllGoodsByPhone.do",
				"huaKeGoodsAction/getAllGoodsByPhone.do");
		on(r -> Shop.goodsList(r, r.p("goodsType"), false), "huaKeGoodsAction/getGoodsByStatusPhone.do");
		on(Shop::ownGoods, "goodsAction/findGoodsList.do");
		on(Shop::goodsDetail, "huaKeGoodsAction/getGoodByIdPhone.do");
		on(Shop::alipayStatus, "huaKeGoodsAction/getUserAlipayStatus.do");
		on(Shop::deleteGoods, "huaKeGoodsAction/deleteGoods.do");
		on(r -> Shop.saveGoods(r, false), "shopGoodsAction/releaseGoods.do");
		on(r -> Shop.saveGoods(r, true), "shopGoodsAction/updateGoods.do");
		on(Shop::uploadImage, "uploadImgFileAction/uploadImgFile.do");
		on(Shop::collect, "huaKeCollectAction/collect.do");
		on(Shop::cancelCollect, "huaKeCollectAction/cancelCollect.do");
		on(Shop::collects, "huaKeCollectAction/findCollect.do");
		on(Shop::exchange, "goodsOrderAction/addGoodsOrderPhone.do");
		on(r -> Shop.goodsOrders(r, false, false), "shopGoodsOrderAction/getAllOrderList.do");
		on(r -> Shop.goodsOrders(r, false, true), "userAdvertisingAction/detailGold.do");
		on(r -> Shop.goodsOrders(r, true, false), "huakeGoodsOrderMangerAction/returnGoodsOrderList.do");
		on(r -> Shop.userRecords(r, "czOrders", 10), "huaKeGoodsOrderAction/getAllOrderList.do");
		on(r -> Shop.userRecords(r, "withdrawals", 20), "goodsOrderAction/getAllOrderList.do");
		on(r -> Shop.orderDetail(r, "party"), "goodsOrderAction/getOrderByOrderId.do");
		on(r -> Shop.orderDetail(r, "seller"), "goodsOrderAction/getEWOrderByOrderId.do");
		on(r -> Shop.orderDetail(r, ""), "shopGoodsOrderAction/getOrderByOrderId.do");
		// order steps: the buyer's or the merchant's, the states a step may start from, the state it leads to,
		// the field its note goes to
		on(r -> Shop.orderStep(r, false, "5,6", "2", null), "huaKeGoodsOrderAction/userCancelOrder.do");
		on(r -> Shop.orderStep(r, false, "4,9,11", "1", "deliverGoodsTime"), "huaKeGoodsOrderAction/userConfirmGoods.do");
		on(r -> Shop.orderStep(r, false, "4,9", "12", "userReturngoods"), "huaKeGoodsOrderAction/userAskBackGoods.do");
		on(r -> Shop.orderStep(r, false, "12", "11", "userCloseOrderRek"), "goodsOrderAction/userCancelBack.do");
		on(r -> Shop.orderStep(r, false, "13", "8", "userExpress"), "goodsOrderAction/userBackGoods.do");
		on(r -> Shop.orderStep(r, true, "6", "0", null), "huaKeGoodsOrderAction/orgBaseConfirmOrder.do");
		on(r -> Shop.orderStep(r, true, "0,6", "7", null), "huaKeGoodsOrderAction/orgBaseCancelOrder.do");
		on(r -> Shop.orderStep(r, true, "0", "4", "expressid"), "huaKeGoodsOrderAction/orgBaseSendOrder.do");
		on(r -> Shop.orderStep(r, true, "12", "13", null), "goodsOrderAction/orgBaseConfirmUserAsk.do");
		on(r -> Shop.orderStep(r, true, "12", "9", "merCloseOrderRek"), "huaKeGoodsOrderAction/orgBaseCancelBack.do");
		on(r -> Shop.orderStep(r, true, "8", "10", null), "huaKeGoodsOrderAction/orgBaseConfirmBack.do");
		on(r -> Shop.orderStep(r, true, "0", "1", null), "huakeGoodsOrderMangerAction/confromGoodsOrder.do");
		on(Shop::addresses, "huaKeGoodsOrderAction/getAllAddress.do");
		on(Shop::saveAddress, "huaKeGoodsOrderAction/addUpdateAddress.do");
		on(Shop::deleteAddress, "goodsOrderAction/delAddressPhone.do");
		on(Shop::banks, "userBankAction/getUserBanks.do");
		on(Shop::saveBank, "userBankAction/addUpdateUserBanks.do");
		// merchants (Merchants)
		on(Merchants::nearby, "merchantsAction/getNearMerchantByParams.do");
		on(r -> Merchants.detail(r, r.p("merId")), "merchantsAction/getMerByMerIdPhone.do");
		on(r -> Merchants.detail(r, r.p("merid")), "haukeBecomeOrgBaseAction/passMerIdFindOrgBase.do");
		on(Merchants::statusInfo, "haukeBecomeOrgBaseAction/findOrgBaseStatusInfo.do");
		on(Merchants::orgInfo, "huakeOrgBaseAction/findOrgBaseInfo.do");
		on(Merchants::become, "haukeBecomeOrgBaseAction/becomeOrgBase.do");
		on(r -> Merchants.saveData(r, Merchants.of(user(r))), "haukeBecomeOrgBaseAction/completeMerchants.do");
		on(r -> Merchants.saveData(r, st().get("merchants", "merid", r.p("merid"))), "shopBecomeOrgBaseAction/updateOrgBaseInfo.do");
		on(Merchants::saveOrg, "huakeOrgBaseAction/updateOrgBaseInfo.do");
		on(Merchants::apply, "HuaKeCmsAndMerchantAction/addMerchant.do");
		on(Merchants::goods, "huaKeMerchantsAction/getMerGoodsByMerId.do");
		on(Merchants::goldToHuabi, "huaKeMerchantsAction/merGoldExchangeMoney.do");
		on(Merchants::reviews, "huaKeBusinessReviewAction/reviewList.do");
		on(Merchants::addReview, "huaKeBusinessReviewAction/addReview.do");
		on(Merchants::reply, "huaKeBusinessReviewAction/replayReview.do");
		// web pages opened in a WebView
		on(r -> cmsPage("columnId", "1"), "huaKeVersionAction/getSystemHelp.do"); // the help column
		on(Shop::goodsPage, "goodsAction/details.do");
		on(Merchants::mapPage, "merchantsAction/getPosByMerName.do");
		on(r -> cmsPage("infoId", r.p("infoId")), "CmsAndMerchantAction/getCmsInfoByInfoId.do");
		on(r -> html("游戏", "游戏 " + r.p("flag") + "：欢迎用户 " + r.p("userId")), "games/initDzp.do");
		on(r -> html("彩票", "彩票用户 " + r.p("userTelephone") + "，时间 " + r.p("time")), "oauth/login.do");
	}

	/** the answer for a request, or null for an unknown endpoint */
	static Object handle(Req r) {
		H h = ROUTES.get(r.path);
		if (h != null) {
			return h.run(r);
		}
		String path = r.path.toLowerCase(Locale.ROOT);
		if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
			String name = r.path.substring(r.path.lastIndexOf('/') + 1);
			byte[] kept = StubServer.STORE.files.get(name);
			return new Raw(kept != null ? "image/jpeg" : "image/png", kept != null ? kept : StubServer.png(name));
		}
		if (path.endsWith(".do")) {
			return null;
		}
		// any other page a WebView opens (activity pages, advert and merchant links)
		return html("页面", "http://" + r.host + "/" + r.path);
	}

	// ---- answers ----

	static Map<String, Object> ok(Object data, String message) {
		return rec("success", true, "message", message, "data", data, "totalPage", 1);
	}

	static Map<String, Object> fail(String message) {
		return rec("success", false, "message", message, "totalPage", 0);
	}

	/** one page of the list; page size as the app's list screens use */
	static Map<String, Object> page(List<?> list, Req r, int size) {
		return page(list, r.p("page"), size);
	}

	static Map<String, Object> page(List<?> list, String number, int size) {
		int page = (int) Math.max(1, l(number));
		int from = Math.min(list.size(), (page - 1) * size);
		List<?> part = new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
		Map<String, Object> res = ok(part, part.isEmpty() ? "暂无数据" : "查询成功");
		res.put("totalPage", (list.size() + size - 1) / size);
		return res;
	}

	static Raw html(String title, String body) {
		String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + body + "</p></body></html>";
		return new Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
	}

	static Raw text(String body) {
		return new Raw("text/plain;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	// ---- shared helpers ----

	static Store st() {
		return StubServer.STORE;
	}

	/** the user the request names (userId, or userid as the bank form sends it) */
	static Map<String, Object> user(Req r) {
		String id = r.p("userId").isEmpty() ? r.p("userid") : r.p("userId");
		return id.isEmpty() ? null : st().get("users", "userId", id);
	}

	static Map<String, Object> copy(Map<String, Object> m, String... drop) {
		Map<String, Object> c = new LinkedHashMap<>(m);
		for (String k : drop) {
			c.remove(k);
		}
		return c;
	}

	static Map<String, Object> userView(Map<String, Object> u) {
		Map<String, Object> v = copy(u, "userPasswd", "refereeTelphone", "commission", "money", "channelId",
				"channelUserId", "channelTag");
		v.put("refereeCount", st().where("users", x -> s(x.get("refereeTelphone")).equals(s(u.get("userTelephone")))).size());
		return v;
	}

	/** changes the user's gold and writes the change to the gold log */
	static void addScores(Map<String, Object> u, double delta, String details) {
		u.put("userScores", n(d(u.get("userScores")) + delta));
		st().add("scores", "id", rec("userId", u.get("userId"), "scoresType", delta >= 0 ? 1 : 2,
				"scoresTotal", n(Math.abs(delta)), "scoresDetails", details, "createTime", now()));
	}

	static void addMoney(Map<String, Object> u, double amount, int comeType, String details) {
		u.put("money", n(d(u.get("money")) + amount));
		st().add("moneys", "id", rec("userId", u.get("userId"), "moneyComeType", comeType, "moneyDetails", details,
				"moneyTotal", n(amount), "createTimeString", now()));
	}

	/** whether the user had this reward on the date; records it when not */
	static boolean rewardedOn(Map<String, Object> u, String kind, String comeId, String date) {
		for (Map<String, Object> x : st().all("rewards")) {
			if (s(x.get("userId")).equals(s(u.get("userId"))) && kind.equals(x.get("kind"))
					&& comeId.equals(x.get("comeId")) && date.equals(x.get("date"))) {
				return true;
			}
		}
		st().all("rewards").add(rec("userId", u.get("userId"), "kind", kind, "comeId", comeId, "date", date));
		return false;
	}

	static boolean checkCode(String phone, String code) {
		return !code.isEmpty() && code.equals(st().codes.get(phone));
	}

	/** date filter of the list screens: yyyy-M-d bounds (as the date pickers write them) in statTime/startTime and endTime */
	static boolean inDates(Object created, Req r) {
		String from = day(r.p("statTime").isEmpty() ? r.p("startTime") : r.p("statTime"));
		String to = day(r.p("endTime"));
		String day = s(created).length() >= 10 ? s(created).substring(0, 10) : s(created);
		return from == null || to == null || (day.compareTo(from) >= 0 && day.compareTo(to) <= 0);
	}

	/** a date as yyyy-MM-dd, or null when the text is none */
	static String day(String text) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2}).*").matcher(text);
		return m.matches() ? String.format("%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
	}

	static boolean sameCity(Object recordCity, String city) {
		return s(recordCity).isEmpty() || city.isEmpty() || s(recordCity).contains(city) || city.contains(s(recordCity));
	}

	static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list, String idKey) {
		list.sort(Comparator.comparingLong((Map<String, Object> m) -> l(m.get(idKey))).reversed());
		return list;
	}

	static List<Map<String, Object>> configures(String type, String parent) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : st().where("configures", c -> type.equals(s(c.get("configureType")))
				&& (parent == null || parent.equals(s(c.get("fconfigureid")))))) {
			out.add(copy(c, "configureType"));
		}
		return out;
	}

	/** every uploaded file of the request, kept; their URLs in part-name order */
	static List<String> keepAll(Req r) {
		List<String> names = new ArrayList<>(r.files.keySet());
		Collections.sort(names);
		List<String> urls = new ArrayList<>();
		for (String name : names) {
			urls.add(st().keep(r.fileNames.get(name), r.files.get(name)));
		}
		return urls;
	}

	// ---- accounts ----

	static Object login(Req r) {
		Map<String, Object> u = st().get("users", "userTelephone", r.p("userTelephone"));
		if (u == null) {
			return fail("该手机号尚未注册");
		}
		if (!s(u.get("userPasswd")).equals(r.p("userPasswd"))) {
			return fail("密码错误");
		}
		return ok(userView(u), "登录成功");
	}

	static Object sendTelCode(Req r) {
		String phone = r.p("userTelephone");
		if (!phone.matches("1\\d{10}")) {
			return fail("请输入正确的手机号码");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		st().codes.put(phone, code);
		return ok(code, "验证码已发送");
	}

	static Object register(Req r) {
		String phone = r.p("userTelephone");
		if (!phone.matches("1\\d{10}")) {
			return fail("请输入正确的手机号码");
		}
		if (st().get("users", "userTelephone", phone) != null) {
			return fail("该手机号已注册");
		}
		if (!checkCode(phone, r.p("regCode"))) {
			return fail("验证码错误");
		}
		if (r.p("userPasswd").isEmpty()) {
			return fail("请输入密码");
		}
		st().codes.remove(phone);
		Map<String, Object> u = st().add("users", "userId", rec("userName", "", "userNickname", phone,
				"userTelephone", phone, "userPasswd", r.p("userPasswd"), "userPictureurl", "", "userSex", 0,
				"userScores", 0L, "userRank", 1, "userExperience", 0, "userStatus", 1, "orgbaseId", 0, "merchantsId", 0,
				"refereeTelphone", r.p("refereeTelphone"), "commission", 0, "money", 0, "updateDateString", now()));
		Map<String, Object> referee = st().get("users", "userTelephone", r.p("refereeTelphone"));
		if (referee != null) {
			addScores(referee, 100, "邀请好友注册奖励");
		}
		return ok(userView(u), "注册成功");
	}

	static Object resetPassword(Req r) {
		String phone = r.p("userTelephone");
		Map<String, Object> u = st().get("users", "userTelephone", phone);
		if (u == null) {
			return fail("该手机号尚未注册");
		}
		if (!checkCode(phone, r.p("updateCode"))) {
			return fail("验证码错误");
		}
		if (r.p("userPasswd").isEmpty()) {
			return fail("请输入密码");
		}
		st().codes.remove(phone);
		u.put("userPasswd", r.p("userPasswd"));
		return ok("1", "密码修改成功");
	}

	static Object version(Req r) {
		List<Map<String, Object>> versions = st().all("versions");
		if (!versions.isEmpty() && l(r.p("version")) < l(versions.get(0).get("versionCode"))) {
			return ok(versions.get(0), "发现新版本");
		}
		return fail("已是最新版本");
	}

	private static final List<String> PROFILE = Arrays.asList("userNickname", "userName", "userSex", "birDateString",
			"userHome", "userPlace", "userWork", "userPlan", "userWorry");

	static Object updateUserInfo(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		for (String key : r.params.keySet()) {
			if (key.equals("userId") || key.equals("configureType") || key.equals("desString")) {
				continue;
			}
			if (!PROFILE.contains(key)) {
				return fail("参数错误");
			}
			String value = r.p(key);
			if (!r.p("configureType").isEmpty() && value.matches("[\\d,]+")) {
				// chosen ids are stored as their names
				List<String> names = new ArrayList<>();
				for (String id : value.split(",")) {
					Map<String, Object> c = st().get("configures", "configureId", id);
					names.add(c == null ? id : s(c.get("configureName")));
				}
				value = String.join(",", names);
			}
			String old = s(u.get(key));
			if (old.isEmpty() || key.equals("userSex") && old.equals("0")) {
				addScores(u, 20, "完善资料奖励");
			}
			// a birthday is kept as a date with its time, the form the profile screen reads
			u.put(key, key.equals("userSex") ? (Object) l(value) : key.equals("birDateString") && value.length() == 10 ? value + " 00:00:00" : value);
		}
		u.put("updateDateString", now());
		return ok("1", "修改成功");
	}

	static Object channelBind(Req r) {
		Map<String, Object> u = st().get("users", "userTelephone", r.p("userTelPhone"));
		if (u == null) {
			return fail("用户不存在");
		}
		u.put("channelId", r.p("channelId"));
		u.put("channelUserId", r.p("channelUserId"));
		u.put("channelTag", r.p("channelTag"));
		return ok("1", "绑定成功");
	}

	static Object contactsRegistered(Req r) {
		List<Map<String, Object>> contacts = Store.GSON.fromJson(r.p("userTel").isEmpty() ? "[]" : r.p("userTel"),
				new TypeToken<List<Map<String, Object>>>() {}.getType());
		for (Map<String, Object> c : contacts) {
			String phone = s(c.get("contact_phone")).replaceAll("[^0-9]", "").replaceFirst("^86(?=1\\d{10}$)", "");
			c.put("huakeUser", st().get("users", "userTelephone", phone) != null);
		}
		return ok(contacts, contacts.isEmpty() ? "暂无数据" : "查询成功");
	}

	static Object friends(Req r) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> u : st().where("users", x -> !r.p("telPhone").isEmpty()
				&& r.p("telPhone").equals(s(x.get("refereeTelphone"))))) {
			out.add(userView(u));
		}
		return ok(out, out.isEmpty() ? "暂无数据" : "查询成功");
	}

	// ---- gold: adverts watched, tasks, shares, sign-in ----

	/** gold for an advert looked at (advTask 1), a published advert (4) or a task (2), once a day each */
	static Object reward(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		String kind = r.p("advTask"), comeId = r.p("comeId");
		Map<String, Object> source;
		double amount;
		String title;
		if (kind.equals("4")) {
			source = st().get("advertisings", "adId", comeId);
			amount = 10;
			title = source == null ? "" : "浏览广告《" + s(source.get("adTitle")) + "》";
		} else if (kind.equals("2")) {
			source = st().get("tasks", "taskId", comeId);
			amount = source == null ? 0 : d(source.get("taskScores"));
			title = source == null ? "" : "完成任务《" + s(source.get("taskTitle")) + "》";
		} else {
			source = st().get("adverts", "adId", comeId);
			amount = source == null ? 0 : d(source.get("score"));
			title = source == null ? "" : "观看广告《" + s(source.get("adTitle")) + "》";
		}
		if (source == null) {
			return fail("广告不存在");
		}
		if (rewardedOn(u, "adv" + kind, comeId, today())) {
			return fail("今天已经领取过该奖励了");
		}
		if (kind.equals("4")) {
			source.put("countDone", l(source.get("countDone")) + 1);
		}
		addScores(u, amount, title);
		u.put("userExperience", l(u.get("userExperience")) + 1);
		return ok(userView(u), "恭喜您获得" + s(n(amount)) + "金币");
	}

	static Map<String, Object> taskRecord(Map<String, Object> u, Object taskId) {
		for (Map<String, Object> x : st().all("taskRecords")) {
			if (s(x.get("userId")).equals(s(u.get("userId"))) && s(x.get("taskId")).equals(s(taskId))) {
				return x;
			}
		}
		return null;
	}

	static Object publishTasks(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> t : st().where("tasks", t -> sameCity(t.get("cityName"), r.p("cityName")))) {
			Map<String, Object> v = copy(t, "cityName");
			Map<String, Object> record = taskRecord(u, t.get("taskId"));
			long status = record == null ? 1 : l(record.get("status"));
			v.put("taskRecordId", record == null ? 0 : record.get("recordId"));
			v.put("taskRecordStatus", status);
			v.put("canDoTask", status != 3);
			out.add(v);
		}
		return ok(out, out.isEmpty() ? "暂无任务" : "查询成功");
	}

	/** a task done: its record waits for the reward to be claimed (status 2) */
	static Object taskComplete(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> t = st().get("tasks", "taskId", r.p("comeId"));
		if (u == null || t == null) {
			return fail("任务不存在");
		}
		Map<String, Object> record = taskRecord(u, t.get("taskId"));
		if (record == null) {
			record = st().add("taskRecords", "recordId", rec("userId", u.get("userId"), "taskId", t.get("taskId"), "status", 1));
		}
		if (l(record.get("status")) == 3) {
			return fail("该任务已完成");
		}
		record.put("status", 2);
		return ok(s(record.get("recordId")), "任务已完成，请领取奖励");
	}

	static Object taskClaim(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> t = st().get("tasks", "taskId", r.p("comeId"));
		if (u == null || t == null) {
			return fail("任务不存在");
		}
		Map<String, Object> record = taskRecord(u, t.get("taskId"));
		if (record == null || l(record.get("status")) != 2) {
			return fail(record != null && l(record.get("status")) == 3 ? "奖励已领取" : "请先完成任务");
		}
		record.put("status", 3);
		addScores(u, d(t.get("taskScores")), "完成任务《" + s(t.get("taskTitle")) + "》");
		u.put("userExperience", l(u.get("userExperience")) + l(t.get("userExperience")));
		return ok(userView(u), "领取成功");
	}

	static Object shareCheck(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		if (rewardedOn(u, "share", r.p("scoresComeType"), today())) {
			return fail("今天已经分享过了");
		}
		addScores(u, 10, "分享奖励");
		return ok(s(u.get("userScores")), "分享成功，获得10金币");
	}

	/** gold for the lock-screen advert: 10 for looking at it (lockType 1), 5 for unlocking (2) */
	static Object lockReward(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> lock = st().get("locks", "lockid", r.p("comeId"));
		if (u == null || lock == null) {
			return fail("锁屏广告不存在");
		}
		int gold = r.p("lockType").equals("1") ? 10 : 5;
		addScores(u, gold, "锁屏广告《" + s(lock.get("locktitle")) + "》");
		return ok(userView(u), "获得" + gold + "金币");
	}

	/** the shake game: the first shake of a day wins 10 gold, later ones that day win nothing */
	static Object shake(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		if (rewardedOn(u, "shake", "", today())) {
			return fail("很遗憾，没有摇中，明天再来吧");
		}
		addScores(u, 10, "摇一摇");
		return ok(s(u.get("userScores")), "恭喜您摇中10金币");
	}

	/** users by gold; each entry carries the asking user's own place */
	static Object ranking(Req r) {
		List<Map<String, Object>> users = new ArrayList<>(st().all("users"));
		users.sort(Comparator.comparingDouble((Map<String, Object> u) -> d(u.get("userScores"))).reversed());
		Map<String, Object> me = user(r);
		String place = me == null ? "" : String.valueOf(users.indexOf(me) + 1);
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> u : users) {
			out.add(rec("userCurrentRanking", place, "userNickName", u.get("userNickname"), "userImg", u.get("userPictureurl"),
					"userScores", s(u.get("userScores")), "userTelPhone", u.get("userTelephone")));
		}
		return page(out, r, r.p("pagesize").isEmpty() ? 50 : (int) Math.max(1, l(r.p("pagesize"))));
	}

	private static final int SIGN_DAYS = 30;

	/** the user's current run of daily sign-ins; a missed day or a full round starts a new one */
	static List<Map<String, Object>> signRun(Map<String, Object> u) {
		List<Map<String, Object>> run = st().where("signRecords", x -> s(x.get("userId")).equals(s(u.get("userId"))));
		run.sort(Comparator.comparingLong(x -> l(x.get("signId"))));
		String last = run.isEmpty() ? "" : s(run.get(run.size() - 1).get("signTimeString"));
		if (!run.isEmpty() && (last.compareTo(Store.daysAgo(1)) < 0 || run.size() >= SIGN_DAYS && !last.equals(today()))) {
			st().all("signRecords").removeAll(run);
			run.clear();
		}
		return run;
	}

	static Object signList(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> run = signRun(u);
		List<Map<String, Object>> cells = new ArrayList<>();
		for (int i = 1; i <= SIGN_DAYS; i++) {
			boolean done = i <= run.size();
			cells.add(rec("signId", i, "doSign", done, "signTimeString", done ? run.get(i - 1).get("signTimeString") : "",
					"signPrize", "20", "signPrizeType", 1, "signPrizeNum", 1,
					"signImgUrl", "http://img.shop.example/img/sign.png"));
		}
		return ok(cells, "查询成功");
	}

	static Object signIn(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> run = signRun(u);
		if (!run.isEmpty() && today().equals(run.get(run.size() - 1).get("signTimeString"))) {
			return fail("今日已签，请明天再来哦！");
		}
		if (l(r.p("signId")) != run.size() + 1) {
			return fail("签到失败");
		}
		st().all("signRecords").add(rec("userId", u.get("userId"), "signId", run.size() + 1, "signTimeString", today()));
		addScores(u, 20, "每日签到");
		return ok(userView(u), "签到成功");
	}

	/** extra gold after 10, 20 and 30 days in a row */
	static Object continuousSign(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> run = signRun(u);
		int days = run.size() >= 30 ? 30 : run.size() >= 20 ? 20 : run.size() >= 10 ? 10 : 0;
		if (days == 0) {
			return fail("连续签到满10天才能领取奖励");
		}
		if (rewardedOn(u, "sign" + days, r.p("comeId"), s(run.get(0).get("signTimeString")))) {
			return fail("已领取过连续签到" + days + "天奖励");
		}
		addScores(u, days * 2, "连续签到" + days + "天奖励");
		return ok(s(u.get("userScores")), "连续签到" + days + "天，奖励" + days * 2 + "金币");
	}

	static Object scoresLog(Req r) {
		Map<String, Object> u = st().get("users", "userTelephone", r.p("userTelphone"));
		if (u == null) {
			return fail("用户不存在");
		}
		Map<String, Object> res = page(newestFirst(st().where("scores", x -> s(x.get("userId")).equals(s(u.get("userId")))
				&& (r.p("scoresType").isEmpty() || r.p("scoresType").equals(s(x.get("scoresType"))))
				&& inDates(x.get("createTime"), r)), "id"), r, 10);
		return ((List<?>) res.get("data")).isEmpty() ? fail("暂无数据") : res;
	}

	static Object moneyLog(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		return page(newestFirst(st().where("moneys", x -> s(x.get("userId")).equals(s(u.get("userId")))
				&& (r.p("moneyComeType").isEmpty() || r.p("moneyComeType").equals(s(x.get("moneyComeType"))))
				&& inDates(x.get("createTimeString"), r)), "id"), r, 10);
	}

	static Object commission(Req r) {
		Map<String, Object> u = user(r);
		return u == null ? fail("用户不存在") : ok(rec("total", s(n(d(u.get("commission"))))), "查询成功");
	}

	/** gold to cash on a bank card or Alipay account, confirmed by the SMS code */
	static Object withdraw(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		if (!checkCode(s(u.get("userTelephone")), r.p("regMessageCode"))) {
			return fail("验证码错误");
		}
		Map<String, Object> bank = st().get("banks", "bankId", r.p("bankId"));
		if (bank == null || !s(bank.get("userid")).equals(s(u.get("userId")))) {
			return fail("请选择提现账户");
		}
		double gold = d(r.p("goldNum"));
		if (gold <= 0 || gold > d(u.get("userScores"))) {
			return fail("金币不足");
		}
		st().codes.remove(s(u.get("userTelephone")));
		addScores(u, -gold, "金币提现");
		st().add("withdrawals", "id", rec("userId", u.get("userId"), "bankName", bank.get("bankName"),
				"moneyNum", n(d(r.p("moneyNum"))), "status", 0, "remark", "审核中", "createTimeString", now()));
		return ok("1", "已提交审核");
	}

	/** gold to phone credit (1000 gold a yuan, as the app counts), confirmed by the SMS code */
	static Object phoneRecharge(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		if (!checkCode(r.p("telPhone"), r.p("regMessageCode")) && !checkCode(s(u.get("userTelephone")), r.p("regMessageCode"))) {
			return fail("验证码错误");
		}
		double gold = d(r.p("coScores"));
		if (gold <= 0 || gold > d(u.get("userScores"))) {
			return fail("金币不足");
		}
		addScores(u, -gold, "兑换话费");
		st().add("czOrders", "id", rec("userId", u.get("userId"), "userName", u.get("userNickname"), "telphone", r.p("telPhone"),
				"prices", n(gold / 1000), "status", 0, "remark", "充值处理中", "createTimeString", now()));
		return ok("1", "已提交至系统审核");
	}

	// ---- adverts, lock screen, red packets ----

	static List<Map<String, Object>> adverts(Req r, boolean banners) {
		Map<String, Object> u = user(r);
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : st().where("adverts", a -> (l(a.get("banner")) == 1) == banners
				&& l(a.get("adStatus")) == 1 && sameCity(a.get("cityName"), r.p("cityName")))) {
			boolean seen = false;
			for (Map<String, Object> x : st().all("rewards")) {
				seen |= u != null && s(x.get("userId")).equals(s(u.get("userId"))) && "adv1".equals(x.get("kind"))
						&& s(a.get("adId")).equals(x.get("comeId")) && today().equals(x.get("date"));
			}
			if (banners || !seen) {
				out.add(copy(a, "banner", "cityName"));
			}
		}
		return out;
	}

	static Object userAdverts(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		return page(newestFirst(st().where("advertisings", a -> s(a.get("userId")).equals(s(u.get("userId")))
				&& (r.p("advStatus").isEmpty() || r.p("advStatus").equals(s(a.get("adStatus"))))), "adId"), r, 10);
	}

	/** published adverts of the city; countDone tells whether this user took today's gold for one */
	static Object cityAdverts(Req r) {
		Map<String, Object> u = user(r);
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : newestFirst(st().where("advertisings", a -> l(a.get("adStatus")) == 1
				&& sameCity(a.get("adCityString"), r.p("cityName"))), "adId")) {
			Map<String, Object> v = copy(a);
			v.put("countDone", st().where("rewards", x -> u != null && s(x.get("userId")).equals(s(u.get("userId")))
					&& "adv4".equals(x.get("kind")) && s(a.get("adId")).equals(x.get("comeId"))
					&& today().equals(x.get("date"))).size());
			out.add(v);
		}
		return ok(out, "查询成功");
	}

	/** a published advert added or changed (multipart; THUMBNAIL.jpg and 2.jpg are its images); it waits for review */
	static Object saveAdvert(Req r, boolean update) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		if (r.p("adTitle").isEmpty()) {
			return fail("请填写广告标题");
		}
		Map<String, Object> a;
		if (update) {
			a = st().get("advertisings", "adId", r.p("advId"));
			if (a == null || !s(a.get("userId")).equals(s(u.get("userId")))) {
				return fail("广告不存在");
			}
		} else {
			a = st().add("advertisings", "adId", rec("userId", u.get("userId"), "merId", u.get("merchantsId"),
					"countDone", 0, "adCreateTimeString", now()));
		}
		for (String key : new String[] { "adTitle", "adTelphone", "adUrl", "adCityString", "adStartTimeString",
				"adEndTimeString", "adContent", "adThumbnailurl", "adStartimgurl" }) {
			if (r.params.containsKey(key)) {
				a.put(key, r.p(key));
			}
		}
		for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
			String url = st().keep(r.fileNames.get(f.getKey()), f.getValue());
			a.put(f.getKey().startsWith("THUMBNAIL") ? "adThumbnailurl" : "adStartimgurl", url);
		}
		a.put("adStatus", 2);
		a.put("status", "待审核");
		return ok(s(a.get("adId")), "提交成功，请等待审核");
	}

	static Object deleteAdvert(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> a = st().get("advertisings", "adId", r.p("advId"));
		if (u == null || a == null || !s(a.get("userId")).equals(s(u.get("userId")))) {
			return fail("广告不存在");
		}
		st().all("advertisings").remove(a);
		return ok("1", "删除成功");
	}

	static Object locks(Req r) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> x : st().where("locks", x -> sameCity(x.get("cityName"), r.p("cityName")))) {
			out.add(copy(x, "cityName"));
		}
		Collections.shuffle(out, RANDOM);
		return ok(out, "查询成功");
	}

	static Object reds(Req r) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> x : newestFirst(st().where("redPackets", x -> l(x.get("remain")) > 0
				&& sameCity(x.get("city"), r.p("city"))), "id")) {
			out.add(rec("id", s(x.get("id")), "name", x.get("name"), "telephone", x.get("telephone"),
					"urlOfHttp", x.get("urlOfHttp"), "urlOfImage", x.get("urlOfImage")));
		}
		return page(out, r, 10);
	}

	static Object grab(Req r) {
		Map<String, Object> u = user(r);
		Map<String, Object> red = st().get("redPackets", "id", r.p("id"));
		if (u == null || red == null) {
			return fail("红包不存在");
		}
		if (!st().where("redGrabs", x -> s(x.get("userId")).equals(s(u.get("userId")))
				&& s(x.get("redId")).equals(s(red.get("id")))).isEmpty()) {
			return fail("您已经抢过这个红包了");
		}
		if (l(red.get("remain")) <= 0) {
			return fail("红包已经被抢完了");
		}
		red.put("remain", l(red.get("remain")) - 1);
		double money = d(red.get("amount"));
		st().add("redGrabs", "id", rec("userId", u.get("userId"), "redId", red.get("id"), "name", red.get("name"),
				"date", now(), "money", s(n(money))));
		addMoney(u, money, 1, "红包：" + s(red.get("name")));
		return ok(null, "恭喜您抢到" + s(n(money)) + "元红包");
	}

	static Object luckyMen(Req r) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : newestFirst(new ArrayList<>(st().all("redGrabs")), "id")) {
			Map<String, Object> u = st().get("users", "userId", g.get("userId"));
			String phone = u == null ? "" : s(u.get("userTelephone"));
			out.add(rec("cellphone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
					"money", g.get("money")));
			if (out.size() == 9) {
				break;
			}
		}
		return ok(out, "查询成功");
	}

	static Object redIncome(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> grabs = newestFirst(st().where("redGrabs", x -> s(x.get("userId")).equals(s(u.get("userId")))), "id");
		double total = 0;
		for (Map<String, Object> g : grabs) {
			total += d(g.get("money"));
		}
		Map<String, Object> res = page(grabs, r, 10);
		List<Map<String, Object>> details = new ArrayList<>();
		for (Object g : (List<?>) res.get("data")) {
			Map<?, ?> m = (Map<?, ?>) g;
			details.add(rec("name", m.get("name"), "date", m.get("date"), "money", m.get("money")));
		}
		res.put("data", rec("counter", String.valueOf(grabs.size()), "red", s(n(total)), "detailList", details));
		return res;
	}

	// ---- content, feedback, chat, uploads ----

	static Object news(Req r) {
		Map<String, Object> res = page(st().all("news"), r, 10);
		return ((List<?>) res.get("data")).isEmpty() ? fail("没有数据") : res;
	}

	static Object cmsList(Req r) {
		return page(newestFirst(st().where("cms", c -> r.p("columnId").isEmpty()
				|| r.p("columnId").equals(s(c.get("columnId")))), "infoId"), r, 20);
	}

	/** the first CMS article whose key has the value, as a page */
	static Object cmsPage(String key, String value) {
		Map<String, Object> c = st().get("cms", key, value);
		return c == null ? html("页面", "内容不存在") : html(s(c.get("infoTitle")), s(c.get("infoContent")));
	}

	static Object feedback(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		if (r.p("fdContent").isEmpty()) {
			return fail("请填写反馈内容");
		}
		Map<String, Object> f = st().add("feedbacks", "fdId", rec("userId", u.get("userId"), "fdContent", r.p("fdContent"),
				"fdContact", r.p("fdContact"), "createTimeString", now(), "list", new ArrayList<>(), "images", new ArrayList<>()));
		return ok(s(f.get("fdId")), "提交成功");
	}

	static Object feedbacks(Req r) {
		Map<String, Object> u = user(r);
		if (u == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> mine = newestFirst(st().where("feedbacks", f -> s(f.get("userId")).equals(s(u.get("userId")))), "fdId");
		return mine.isEmpty() ? fail("没有数据") : ok(mine, "查询成功");
	}

	/** the image of a feedback (UploadFeedbackServlet.do?fdid=); answers "1" or "0" */
	@SuppressWarnings("unchecked")
	static Object feedbackImage(Req r) {
		Map<String, Object> f = st().get("feedbacks", "fdId", r.p("fdid"));
		if (f == null || r.files.isEmpty()) {
			return text("0");
		}
		((List<Object>) f.computeIfAbsent("images", k -> new ArrayList<>())).addAll(keepAll(r));
		return text("1");
	}

	/** the avatar (UploadImgServlet.do); the file is named userId_time.jpg; answers "1" or "0" */
	static Object avatar(Req r) {
		if (r.files.isEmpty()) {
			return text("0");
		}
		String name = r.fileNames.values().iterator().next();
		Map<String, Object> u = st().get("users", "userId", name.contains("_") ? name.substring(0, name.indexOf('_')) : "");
		if (u == null) {
			return text("0");
		}
		u.put("userPictureurl", keepAll(r).get(0));
		return text("1");
	}

	static Object chatHistory(Req r) {
		String a = r.p("sender"), b = r.p("receiver");
		List<Map<String, Object>> talk = newestFirst(st().where("chats", c -> s(c.get("sender")).equals(a)
				&& s(c.get("receiver")).equals(b) || s(c.get("sender")).equals(b) && s(c.get("receiver")).equals(a)), "id");
		return page(talk, r.p("pages"), 10);
	}
}
