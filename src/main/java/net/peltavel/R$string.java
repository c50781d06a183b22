/*
 * Holds the numeric IDs of the app's string resources as int constants, one per name, so other
 * code can pass an ID to an Android resource lookup instead of writing the text inline. Every
 * value is 0x7F0B0000 plus an entry index, and the 320 fields fill indices 0 through 319 with no
 * gaps. Index order follows the byte order of the names, not the order in which the fields are
 * written. The class holds no state and runs no code; it is read only through its constants.
 */
package net.peltavel;

/**
 * Each field is a static final int with a literal initializer, so javac copies the number into
 * every class that reads it. A changed value here reaches those classes only after they are
 * recompiled. A value that no longer matches the packaged resource table makes Android's lookup
 * either throw Resources.NotFoundException or return a different string.
 */
public final class R$string {
    /**
     * An ID splits into three parts: (id >>> 24) is the package byte, (id >> 16) & 0xFF is the
     * type byte, and id & 0xFFFF is the entry. Here 2131427329 is 0x7F0B0001, which gives package
     * 0x7F, type 0x0B and entry 1.
     */
    public static final int about_bingjun1 = 2131427329;
    public static final int about_bingjuntitle = 2131427330;
    public static final int account = 2131427331;
    public static final int action_settings = 2131427332;
    /**
     * aliPay is entry 5 (2131427333 - 2131427328). The capital P has no effect on its place,
     * because the order against action_settings is already settled at the second letter, where 'l'
     * comes after 'c'.
     */
    public static final int aliPay = 2131427333;
    /**
     * about is written sixth but has the lowest value, 2131427328 = 0x7F0B0000, entry 0. A name
     * sorts before any longer name it is a prefix of, so about comes ahead of about_bingjun1.
     */
    public static final int about = 2131427328;
    /**
     * app_cancel (entry 6) and the plain cancel field further down (entry 31) are separate IDs.
     * Passing one where the other is meant shows a different string rather than raising an error.
     */
    public static final int app_cancel = 2131427334;
    public static final int app_datial = 2131427335;
    public static final int app_name = 2131427336;
    public static final int app_ok = 2131427337;
    public static final int app_share = 2131427338;
    public static final int area_gold_goods = 2131427339;
    public static final int area_your_love = 2131427340;
    public static final int argeement = 2131427341;
    public static final int bar_location = 2131427342;
    public static final int bar_login = 2131427343;
    public static final int bar_search_text = 2131427344;
    public static final int bill_datail_desc = 2131427345;
    public static final int bluetooth = 2131427346;
    public static final int bt_coinsnote = 2131427347;
    public static final int bt_coinsyese = 2131427348;
    public static final int btn_delete = 2131427349;
    public static final int btn_forget_password = 2131427350;
    public static final int btn_get_identify = 2131427351;
    public static final int btn_login = 2131427352;
    public static final int btn_regist = 2131427353;
    public static final int btn_regist_new = 2131427354;
    public static final int btn_regist_submit = 2131427355;
    public static final int btn_save = 2131427356;
    public static final int btn_seconds = 2131427357;
    public static final int can_use_golds = 2131427358;
    /**
     * can_use_golds (entry 30) sits directly before cancel (entry 31) because '_' (0x5F) sorts
     * below 'c' (0x63). The same rule places every name with an underscore after a shared prefix
     * ahead of names that continue with a letter.
     */
    public static final int cancel = 2131427359;
    public static final int cash_audit = 2131427360;
    public static final int cash_bankname = 2131427361;
    public static final int cash_bankno = 2131427362;
    public static final int cash_cash = 2131427363;
    public static final int cash_commit = 2131427364;
    public static final int cash_current = 2131427365;
    public static final int cash_dikou = 2131427366;
    public static final int cash_email = 2131427367;
    public static final int cash_history = 2131427368;
    public static final int cash_huabi = 2131427369;
    public static final int cash_id = 2131427370;
    public static final int cash_identify = 2131427371;
    public static final int cash_name = 2131427372;
    public static final int cash_select_bank = 2131427373;
    public static final int cash_title = 2131427374;
    public static final int cash_title_affirm = 2131427375;
    public static final int center_about = 2131427376;
    public static final int center_bz = 2131427377;
    public static final int center_cz = 2131427378;
    public static final int center_dd = 2131427379;
    public static final int center_dh = 2131427380;
    public static final int center_feedback = 2131427381;
    public static final int center_gx = 2131427382;
    public static final int center_sy = 2131427383;
    public static final int center_sz = 2131427384;
    public static final int center_tx = 2131427385;
    public static final int center_yq = 2131427386;
    public static final int charge_alter = 2131427387;
    public static final int charge_commit = 2131427388;
    public static final int charge_phonenum_title = 2131427389;
    public static final int check_number = 2131427390;
    /**
     * The check_ names are ordered as text: check_number 62, check_one 63, check_or_no 64,
     * check_three 65, check_two 66. A loop over "one, two, three" therefore cannot step through
     * consecutive IDs.
     */
    public static final int check_one = 2131427391;
    public static final int check_or_no = 2131427392;
    public static final int check_three = 2131427393;
    public static final int check_two = 2131427394;
    public static final int confirmorder = 2131427395;
    public static final int douban = 2131427396;
    public static final int dropbox = 2131427397;
    public static final int edit_20huabi = 2131427398;
    public static final int edit_birth = 2131427399;
    public static final int edit_county = 2131427400;
    public static final int edit_name = 2131427401;
    /**
     * edit_nick_name (entry 74, 0x7F0B004A) comes just before edit_nickname (entry 75), since '_'
     * is 0x5F and 'n' is 0x6E. The two names differ only by that underscore and their values by
     * one, so mistyping one as the other still compiles and quietly selects the neighbouring
     * string.
     */
    public static final int edit_nick_name = 2131427402;
    public static final int edit_nickname = 2131427403;
    public static final int edit_perplex = 2131427404;
    public static final int edit_plant = 2131427405;
    public static final int edit_profession = 2131427406;
    public static final int edit_sex = 2131427407;
    public static final int email = 2131427408;
    public static final int error_error_phone = 2131427409;
    public static final int error_null_phone = 2131427410;
    public static final int error_null_pwd = 2131427411;
    public static final int evernote = 2131427412;
    public static final int expense_come = 2131427413;
    public static final int expense_myself = 2131427414;
    public static final int facebook = 2131427415;
    public static final int feedback_contact = 2131427416;
    public static final int feedback_content = 2131427417;
    public static final int feedback_content2 = 2131427418;
    public static final int feedback_phonenum = 2131427419;
    public static final int feedback_phonenum2 = 2131427420;
    public static final int feedback_submit = 2131427421;
    public static final int feedback_welcome = 2131427422;
    public static final int feedback_welcome2 = 2131427423;
    public static final int finish = 2131427424;
    public static final int flash = 2131427425;
    public static final int flickr = 2131427426;
    public static final int foursquare = 2131427427;
    public static final int game = 2131427428;
    public static final int gold_exchange = 2131427429;
    public static final int gold_game = 2131427430;
    public static final int golds = 2131427431;
    public static final int google_plus_client_inavailable = 2131427432;
    public static final int googleplus = 2131427433;
    public static final int heroescnt = 2131427434;
    public static final int hint_click_hide = 2131427435;
    public static final int hint_do_task = 2131427436;
    public static final int hint_do_task2 = 2131427437;
    public static final int hint_forget = 2131427438;
    public static final int hint_identify = 2131427439;
    public static final int hint_invitefriends = 2131427440;
    public static final int hint_no_integral = 2131427441;
    public static final int hint_password = 2131427442;
    public static final int hint_phone_num = 2131427443;
    public static final int hint_receive_integral = 2131427444;
    public static final int hint_referees = 2131427445;
    public static final int hint_regist_password = 2131427446;
    public static final int hint_register = 2131427447;
    public static final int hint_seconds = 2131427448;
    public static final int hint_settled_in = 2131427449;
    public static final int hint_storejoin = 2131427450;
    public static final int home_top_contents = 2131427451;
    public static final int home_top_hot = 2131427452;
    public static final int huake_store = 2131427453;
    public static final int huake_user = 2131427454;
    public static final int huake_window_hint = 2131427455;
    public static final int identify = 2131427456;
    public static final int income_come = 2131427457;
    public static final int income_date = 2131427458;
    public static final int income_myself = 2131427459;
    public static final int income_title = 2131427460;
    public static final int instagram = 2131427461;
    public static final int instagram_client_inavailable = 2131427462;
    public static final int invite_friend = 2131427463;
    public static final int invite_text = 2131427464;
    /**
     * invite_url (entry 137) is an ordinary string ID like the others. The int carries nothing of
     * the text itself; the text is read at run time from the resource table that this number
     * indexes.
     */
    public static final int invite_url = 2131427465;
    public static final int invitefriend_result1 = 2131427466;
    public static final int invitefriend_result2 = 2131427467;
    public static final int invitefriend_result3 = 2131427468;
    public static final int invitefriend_result4 = 2131427469;
    public static final int invitefriend_weixin = 2131427470;
    public static final int kaixin = 2131427471;
    public static final int kakaostory = 2131427472;
    public static final int kakaostory_client_inavailable = 2131427473;
    public static final int kakaotalk = 2131427474;
    public static final int kakaotalk_client_inavailable = 2131427475;
    public static final int kefu = 2131427476;
    public static final int line = 2131427477;
    public static final int line_client_inavailable = 2131427478;
    public static final int linkedin = 2131427479;
    public static final int list_expense = 2131427480;
    public static final int list_friends = 2131427481;
    public static final int list_income = 2131427482;
    public static final int login = 2131427483;
    public static final int lottery = 2131427484;
    public static final int lottery_error = 2131427485;
    public static final int mingdao = 2131427486;
    public static final int mingdao_share_content = 2131427487;
    public static final int more = 2131427488;
    public static final int multi_share = 2131427489;
    public static final int my_advert_list = 2131427490;
    public static final int my_collection = 2131427491;
    public static final int nearby_shops = 2131427492;
    public static final int neteasemicroblog = 2131427493;
    public static final int news_title = 2131427494;
    public static final int no_data = 2131427495;
    public static final int order_index = 2131427496;
    public static final int order_info = 2131427497;
    public static final int order_price = 2131427498;
    public static final int order_product = 2131427499;
    public static final int order_state = 2131427500;
    public static final int order_state0 = 2131427501;
    public static final int order_state1 = 2131427502;
    /**
     * Numeric suffixes sort as text, not as numbers. The order is order_status0 (entry 175),
     * order_status1 (176), order_status10 to order_status13 (177 to 180), then order_status2
     * (181). Adding a status number to order_status0 to reach a field therefore lands on the wrong
     * entry for every status above 1.
     */
    public static final int order_status0 = 2131427503;
    public static final int order_status1 = 2131427504;
    /**
     * Worked example: 2131427505 - 2131427328 = 177 = 0xB1. That makes order_status10 0x7F0B00B1,
     * between order_status1 at 0xB0 and order_status2 at 0xB5.
     */
    public static final int order_status10 = 2131427505;
    public static final int order_status11 = 2131427506;
    public static final int order_status12 = 2131427507;
    public static final int order_status13 = 2131427508;
    public static final int order_status2 = 2131427509;
    public static final int order_status4 = 2131427510;
    public static final int order_status5 = 2131427511;
    public static final int order_status6 = 2131427512;
    public static final int order_status7 = 2131427513;
    public static final int order_status8 = 2131427514;
    public static final int order_status9 = 2131427515;
    public static final int order_title = 2131427516;
    public static final int phone_number = 2131427517;
    public static final int photo_action = 2131427518;
    public static final int photo_cancle = 2131427519;
    public static final int photo_file = 2131427520;
    public static final int pinterest = 2131427521;
    public static final int pinterest_client_inavailable = 2131427522;
    /**
     * please_wait, please_wait_chongzhi and please_wait_huafei are consecutive entries 195, 196
     * and 197, because a name sorts immediately before the names that extend it.
     */
    public static final int please_wait = 2131427523;
    public static final int please_wait_chongzhi = 2131427524;
    public static final int please_wait_huafei = 2131427525;
    public static final int plese_input_num = 2131427526;
    public static final int pocket = 2131427527;
    /**
     * pull_to_refresh (entry 200), refreshing (208) and release_to_refresh (210) are not adjacent,
     * because other names sort between them. Code choosing among these states has to name each
     * field, since no fixed offset links them.
     */
    public static final int pull_to_refresh = 2131427528;
    public static final int pwd = 2131427529;
    public static final int pwd_new = 2131427530;
    /**
     * qcorde_url is entry 203 (2131427531 - 2131427328). It holds an ID only, in the same form as
     * invite_url.
     */
    public static final int qcorde_url = 2131427531;
    public static final int qq = 2131427532;
    public static final int qq_client_inavailable = 2131427533;
    public static final int qzone = 2131427534;
    public static final int referees = 2131427535;
    public static final int refreshing = 2131427536;
    public static final int regist_new_passwor = 2131427537;
    public static final int release_to_refresh = 2131427538;
    public static final int renren = 2131427539;
    public static final int replay_defult = 2131427540;
    public static final int replay_title = 2131427541;
    public static final int save = 2131427542;
    public static final int scan_alert = 2131427543;
    public static final int scan_cancel = 2131427544;
    public static final int scan_nofind = 2131427545;
    public static final int scan_result = 2131427546;
    public static final int scan_text = 2131427547;
    public static final int scan_title = 2131427548;
    public static final int select_one_plat_at_least = 2131427549;
    public static final int setting_about = 2131427550;
    public static final int setting_changepwd = 2131427551;
    public static final int setting_checkversion = 2131427552;
    public static final int setting_cleandata = 2131427553;
    public static final int setting_clear_data = 2131427554;
    public static final int setting_comment = 2131427555;
    public static final int setting_helper = 2131427556;
    public static final int setting_locked = 2131427557;
    public static final int setting_nodata = 2131427558;
    public static final int setting_ringing_ad = 2131427559;
    public static final int setting_sound = 2131427560;
    public static final int setting_unsubscribe = 2131427561;
    public static final int setting_update_content = 2131427562;
    public static final int setup = 2131427563;
    public static final int sex_m = 2131427564;
    public static final int sex_w = 2131427565;
    public static final int shake2share = 2131427566;
    public static final int share = 2131427567;
    public static final int share_canceled = 2131427568;
    public static final int share_completed = 2131427569;
    public static final int share_failed = 2131427570;
    public static final int share_to = 2131427571;
    public static final int share_to_mingdao = 2131427572;
    public static final int share_to_qq = 2131427573;
    public static final int share_to_qzone = 2131427574;
    public static final int share_to_qzone_default = 2131427575;
    /**
     * sharing (entry 248) comes after every share_ name, the last of which is
     * share_to_qzone_default at 247. After the shared prefix "shar", 'e' sorts before 'i'.
     */
    public static final int sharing = 2131427576;
    public static final int shop_datail = 2131427577;
    public static final int shortmessage = 2131427578;
    public static final int sign = 2131427579;
    public static final int sinaweibo = 2131427580;
    public static final int sohumicroblog = 2131427581;
    public static final int sohusuishenkan = 2131427582;
    /**
     * tab_center is entry 255 = 0xFF and tab_home is entry 256 = 0x100. The entry field is 16 bits
     * wide, so passing 0xFF carries into the third byte, from 0x7F0B00FF to 0x7F0B0100, and leaves
     * the type byte 0x0B unchanged.
     */
    public static final int tab_center = 2131427583;
    public static final int tab_home = 2131427584;
    public static final int tab_house = 2131427585;
    public static final int tab_phone = 2131427586;
    public static final int tab_store = 2131427587;
    public static final int tab_task = 2131427588;
    public static final int tencentweibo = 2131427589;
    public static final int text_buy_golds = 2131427590;
    public static final int text_chat = 2131427591;
    public static final int text_content = 2131427592;
    public static final int text_earn_coins = 2131427593;
    public static final int text_enter_website = 2131427594;
    public static final int text_forget = 2131427595;
    public static final int text_loading = 2131427596;
    public static final int text_phone_notify = 2131427597;
    public static final int text_ranking_list = 2131427598;
    public static final int text_register = 2131427599;
    public static final int text_title = 2131427600;
    public static final int text_update = 2131427601;
    public static final int text_waiter = 2131427602;
    public static final int title_home = 2131427603;
    public static final int tumblr = 2131427604;
    public static final int tv_consignee_name = 2131427605;
    public static final int tv_exchange = 2131427606;
    public static final int tv_exchangerate = 2131427607;
    public static final int tv_lacation = 2131427608;
    public static final int tv_lacation_datail = 2131427609;
    public static final int tv_marketvalue = 2131427610;
    public static final int tv_phone_num = 2131427611;
    public static final int tv_points = 2131427612;
    public static final int tv_postal_code = 2131427613;
    public static final int tv_purchasequantity = 2131427614;
    public static final int tv_recharge = 2131427615;
    public static final int tv_stock = 2131427616;
    public static final int tv_total = 2131427617;
    public static final int twitter = 2131427618;
    /**
     * update_ok (entry 291) comes before updatecontent (entry 292) because '_' sorts below 'c'.
     * The two are distinct IDs despite their near-identical names.
     */
    public static final int update_ok = 2131427619;
    public static final int updatecontent = 2131427620;
    public static final int use_login_button = 2131427621;
    public static final int user_address = 2131427622;
    public static final int user_birth = 2131427623;
    public static final int user_county = 2131427624;
    public static final int user_editinfo = 2131427625;
    public static final int user_heard_img = 2131427626;
    public static final int user_name = 2131427627;
    public static final int user_nickname = 2131427628;
    public static final int user_perplex = 2131427629;
    public static final int user_plant = 2131427630;
    public static final int user_profession = 2131427631;
    public static final int user_sex = 2131427632;
    public static final int user_title = 2131427633;
    public static final int version = 2131427634;
    public static final int vkontakte = 2131427635;
    public static final int website = 2131427636;
    public static final int wechat = 2131427637;
    public static final int wechat_client_inavailable = 2131427638;
    public static final int wechatfavorite = 2131427639;
    public static final int wechatmoments = 2131427640;
    public static final int weibo_oauth_regiseter = 2131427641;
    public static final int weibo_upload_content = 2131427642;
    public static final int whatsapp = 2131427643;
    public static final int yixin = 2131427644;
    public static final int yixin_client_inavailable = 2131427645;
    public static final int yixinmoments = 2131427646;
    /**
     * youdao ends the table at 2131427647 = 0x7F0B013F, entry 319. Together with entry 0 at about,
     * that gives 320 entries, one for each field.
     */
    public static final int youdao = 2131427647;
}
