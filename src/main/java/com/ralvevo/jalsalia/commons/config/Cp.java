/*
 * Declares shared string and integer identifiers, grouped under Cp into nested classes: page keys,
 * scene keys, parameter names, event action keys and the org_2 integer codes. The code has no
 * methods, so callers read a field such as Cp.page.page_cart and get its text. Most string values
 * spell the same text as their field name. Several values differ from the name, and some are
 * shared by more than one field, so the value is what any receiver sees, not the name. Fields
 * declared final are compile-time constants that referring classes copy at build time, while the
 * non-final ones are read at run time and can be reassigned by any code.
 */
package com.ralvevo.jalsalia.commons.config;

/**
 * Holds only static nested classes and has no fields, methods or instance state of its own, so
 * every identifier is reached through a nested class name and no Cp object is needed to use any of
 * them.
 */
public class Cp {

    /**
     * Every member is a static String, and nearly every value is the field name itself; the few
     * values that differ are noted where they appear. The lowercase class name is part of each
     * reference, as in Cp.page.page_login.
     */
    public static class page {
        /**
         * A public static final String set from a literal is a constant variable in Java: the
         * compiler copies its text into each class that refers to it. Changing a value here
         * therefore reaches those classes only after they are recompiled too. Such fields can also
         * serve as case labels in a switch on a String.
         */
        public static final String page_about_jalsalia = "page_about_jalsalia";
        public static final String page_active_url_special = "page_active_url_special";
        public static final String page_all_order = "page_all_order";
        public static final String page_auto_commodity_list = "page_auto_commodity_list";
        public static final String page_brand_date = "page_brand_date";
        public static final String page_brand_list_preheat = "page_brand_list_preheat";
        public static final String page_cart = "page_cart";
        public static final String page_channel = "page_channel";
        public static final String page_commodity_detail = "page_commodity_detail";
        public static final String page_commodity_list = "page_commodity_list";
        public static final String page_cross_warehouse = "page_cross_warehouse";
        /**
         * Unlike its final neighbours this field is not a compile-time constant. Each use reads
         * the current value at run time, any class may assign a new string to it, and it cannot be
         * a case label in a switch statement. The same holds for every field in these classes that
         * is declared without final.
         */
        public static String page_discoverypg_activity_commentdetails = "page_discoverypg_activity_commentdetails";
        public static String page_discoverypg_activity_edit = "page_discoverypg_activity_edit";
        public static String page_discoverypg_activity_photo = "page_discoverypg_activity_photo";
        public static String page_discoverypg_activity_pk = "page_discoverypg_activity_pk";
        public static String page_discoverypg_activity_topic = "page_discoverypg_activity_topic";
        public static String page_discoverypg_activity_vote = "page_discoverypg_activity_vote";
        public static final String page_favourable = "page_favourable";
        public static final String page_function = "page_function";
        public static final String page_login = "page_login";
        public static final String page_order_detail_freight = "page_order_detail_freight";
        public static final String page_payfail = "page_payfail";
        public static final String page_paysuccess = "page_paysuccess";
        public static final String page_pro_detail_image_text = "page_pro_detail_image_text";
        public static final String page_register = "page_register";
        public static String page_selected_dress = "page_selected_dress";
        public static String page_selected_home = "page_selected_home";
        public static String page_selected_kid = "page_selected_kid";
        public static final String page_set = "page_set";
        public static final String page_settleaccounts = "page_settleaccounts";
        public static final String page_te_about_jalsalia_provision = "page_te_about_jalsalia_provision";
        public static final String page_te_about_vipwallet = "page_te_about_vipwallet";
        public static final String page_te_account_safe = "page_te_account_safe";
        public static final String page_te_addaddress = "page_te_addaddress";
        public static final String page_te_address_edit = "page_te_address_edit";
        public static String page_te_address_manage = "page_te_address_manage";
        public static final String page_te_after_service = "page_te_after_service";
        public static final String page_te_after_service_doing = "page_te_after_service_doing";
        public static final String page_te_alarm_clock = "page_te_alarm_clock";
        public static final String page_te_apply_aftersale_list = "page_te_apply_aftersale_list";
        public static final String page_te_apply_reject_orderlist = "page_te_apply_reject_orderlist";
        public static final String page_te_apply_tryout = "page_te_apply_tryout";
        public static final String page_te_apply_tryout_successfully = "page_te_apply_tryout_successfully";
        public static final String page_te_appoint_order = "page_te_appoint_order";
        public static final String page_te_appoint_rule = "page_te_appoint_rule";
        public static final String page_te_bank_agreement = "page_te_bank_agreement";
        public static final String page_te_bankcard_binding_list = "page_te_bankcard_binding_list";
        public static final String page_te_bankcard_choose = "page_te_bankcard_choose";
        public static final String page_te_bankcard_message = "page_te_bankcard_message";
        public static final String page_te_bankcard_write_message = "page_te_bankcard_write_message";
        public static String page_te_bbfile_edit = "page_te_bbfile_edit";
        public static String page_te_bbfile_intro = "page_te_bbfile_intro";
        public static final String page_te_bbfiles_list = "page_te_bbfiles_list";
        public static final String page_te_bbfiles_manage = "page_te_bbfiles_manage";
        /**
         * Its value differs by one letter from that of page_te_bind_vipaccout on the next line.
         * The two are separate keys that String.equals treats as unequal, so text built from one
         * never matches a check against the other.
         */
        public static String page_te_bind_vipaccount = "page_te_bind_vipaccount";
        public static String page_te_bind_vipaccout = "page_te_bind_vipaccout";
        public static final String page_te_boundcard_user_move_vpal_cardidinf = "page_te_boundcard_user_move_vpal_cardidinf";
        public static final String page_te_boundcard_user_move_vpal_vcpinf = "page_te_boundcard_user_move_vpal_vcpinf";
        public static String page_te_brand_good_thing = "page_te_brand_good_thing";
        public static String page_te_brand_story = "page_te_brand_story";
        public static final String page_te_brands_category = "page_te_brands_category";
        public static final String page_te_browse_history = "page_te_browse_history";
        public static final String page_te_card_bin_bankcark = "page_te_card_bin_bankcark";
        public static final String page_te_cardlist_vpal_new_user = "page_te_cardlist_vpal_new_user";
        public static final String page_te_cardlist_vpal_user = "page_te_cardlist_vpal_user";
        public static String page_te_cart_activevoucher = "page_te_cart_activevoucher";
        public static String page_te_cart_usevoucher = "page_te_cart_usevoucher";
        public static String page_te_cdinfo_detail = "page_te_cdinfo_detail";
        public static final String page_te_change_goodssize = "page_te_change_goodssize";
        public static final String page_te_changegoods_apply = "page_te_changegoods_apply";
        public static final String page_te_changegoods_detail = "page_te_changegoods_detail";
        public static final String page_te_changegoods_instruction = "page_te_changegoods_instruction";
        public static final String page_te_choose_creditpay = "page_te_choose_creditpay";
        public static final String page_te_choose_onlinepay = "page_te_choose_onlinepay";
        public static final String page_te_choose_steppayment = "page_te_choose_steppayment";
        public static final String page_te_chose_addr = "page_te_chose_addr";
        public static String page_te_claffify_brand_filter = "page_te_claffify_brand_filter";
        public static String page_te_classify_filter = "page_te_classify_filter";
        public static String page_te_collect_goods = "page_te_collect_goods";
        public static String page_te_comment_detail = "page_te_comment_detail";
        public static String page_te_comments_undone = "page_te_comments_undone";
        public static String page_te_commit_successfully = "page_te_commit_successfully";
        public static String page_te_commodityDetail_brand_comment = "page_te_commodityDetail_brand_comment";
        public static final String page_te_commodity_brand = "page_te_commodity_brand";
        public static final String page_te_commodity_brand_more = "page_te_commodity_brand_more";
        public static String page_te_commodity_brand_new = "page_te_commodity_brand_new";
        public static String page_te_commodity_category = "page_te_commodity_category";
        public static final String page_te_commodity_collocation = "page_te_commodity_collocation";
        public static String page_te_commodity_image_search = "page_te_commodity_image_search";
        public static final String page_te_commodity_label = "page_te_commodity_label";
        public static String page_te_commodity_search = "page_te_commodity_search";
        public static final String page_te_consult_hot_topic = "page_te_consult_hot_topic";
        public static final String page_te_consumer_credit_agreement = "page_te_consumer_credit_agreement";
        public static final String page_te_consumer_credit_instuction = "page_te_consumer_credit_instuction";
        public static String page_te_coupon_brand_list = "page_te_coupon_brand_list";
        public static String page_te_coupon_help = "page_te_coupon_help";
        public static String page_te_coupon_password_help = "page_te_coupon_password_help";
        public static String page_te_coupon_rule = "page_te_coupon_rule";
        public static final String page_te_coupons = "page_te_coupons";
        public static final String page_te_customized_detail = "page_te_customized_detail";
        public static String page_te_detail_360_pic = "page_te_detail_360_pic";
        public static final String page_te_detail_largepic = "page_te_detail_largepic";
        public static final String page_te_detail_preheat = "page_te_detail_preheat";
        public static final String page_te_detail_skus = "page_te_detail_skus";
        public static final String page_te_discovery_album = "page_te_discovery_album";
        public static final String page_te_discovery_article = "page_te_discovery_article";
        public static final String page_te_discovery_follow = "page_te_discovery_follow";
        public static final String page_te_discovery_guide = "page_te_discovery_guide";
        /**
         * Name and value differ here: the string this field carries is
         * "page_te_discovery_gallery". Finding this page in received data means searching for that
         * value, not for the field name.
         */
        public static final String page_te_discovery_image_index = "page_te_discovery_gallery";
        public static final String page_te_discovery_index = "page_te_discovery_index";
        public static final String page_te_discovery_largepic = "page_te_discovery_largepic";
        public static final String page_te_discovery_replikelist = "page_te_discovery_replikelist";
        public static final String page_te_discovery_reputation = "page_te_discovery_reputation";
        public static String page_te_discovery_reputation_detail = "page_te_discovery_reputation_detail";
        public static final String page_te_dispatch_detail = "page_te_dispatch_detail";
        public static String page_te_dispatch_prompt = "page_te_dispatch_prompt";
        public static final String page_te_download_otherapp = "page_te_download_otherapp";
        public static final String page_te_exchangegoods_detail = "page_te_exchangegoods_detail";
        public static final String page_te_feedback_list = "page_te_feedback_list";
        public static final String page_te_finance_add_card_btn = "page_te_finance_add_card_btn";
        public static final String page_te_finance_message_verify_btn = "page_te_finance_message_verify_btn";
        public static final String page_te_finance_name_id_btn = "page_te_finance_name_id_btn";
        public static final String page_te_finance_pay_window_cardbin_check_btn = "page_te_finance_pay_window_cardbin_check_btn";
        public static final String page_te_finance_real_name_card_verify_btn = "page_te_finance_real_name_card_verify_btn";
        public static final String page_te_finance_short_password_page_btn = "page_te_finance_short_password_page_btn";
        public static final String page_te_finance_vcpflower_instalment = "page_te_finance_vcpflower_instalment";
        public static String page_te_foot_size_calculate = "page_te_foot_size_calculate";
        public static String page_te_foot_size_camera = "page_te_foot_size_camera";
        public static String page_te_foot_size_knowledge = "page_te_foot_size_knowledge";
        public static String page_te_foot_size_success = "page_te_foot_size_success";
        public static final String page_te_forget_password = "page_te_forget_password";
        public static String page_te_freight_feedback = "page_te_freight_feedback";
        public static final String page_te_freight_map = "page_te_freight_map";
        public static final String page_te_gather_goods_list = "page_te_gather_goods_list";
        public static final String page_te_gather_user_information = "page_te_gather_user_information";
        public static final String page_te_gift_list = "page_te_gift_list";
        public static final String page_te_give_vipcon_guide = "page_te_give_vipcon_guide";
        public static final String page_te_glasses_trywear = "page_te_glasses_trywear";
        public static final String page_te_glasses_trywear_detail = "page_te_glasses_trywear_detail";
        public static final String page_te_glasses_trywear_list = "page_te_glasses_trywear_list";
        public static final String page_te_globle_all_brand = "page_te_globle_all_brand";
        public static String page_te_globle_classify_brand = "page_te_globle_classify_brand";
        public static String page_te_globle_classify_category = "page_te_globle_classify_category";
        public static String page_te_globle_classify_search = "page_te_globle_classify_search";
        public static final String page_te_goods_assurance = "page_te_goods_assurance";
        public static final String page_te_goods_assurance_tuv = "page_te_goods_assurance_tuv";
        public static String page_te_goods_comments = "page_te_goods_comments";
        public static String page_te_goods_feedback = "page_te_goods_feedback";
        public static final String page_te_goods_filter = "page_te_goods_filter";
        public static final String page_te_goods_size = "page_te_goods_size";
        public static String page_te_have_bindmobile = "page_te_have_bindmobile";
        public static String page_te_help = "page_te_help";
        public static String page_te_help_source = "page_te_help_source";
        public static final String page_te_home_advflickwindow = "page_te_home_advflickwindow";
        public static final String page_te_home_changewarehouse = "page_te_home_changewarehouse";
        public static String page_te_hot_brands = "page_te_hot_brands";
        public static String page_te_image_search = "page_te_image_search";
        public static final String page_te_likelihood_list = "page_te_likelihood_list";
        public static final String page_te_list_preheat = "page_te_list_preheat";
        public static final String page_te_live_video = "page_te_live_video";
        public static final String page_te_live_video_end = "page_te_live_video_end";
        public static final String page_te_live_video_host = "page_te_live_video_host";
        public static final String page_te_live_video_host_num = "page_te_live_video_host_num";
        public static final String page_te_live_video_host_pre = "page_te_live_video_host_pre";
        public static final String page_te_live_video_ondemand = "page_te_live_video_ondemand";
        public static final String page_te_livevideo_luck_address = "page_te_livevideo_luck_address";
        public static String page_te_loading = "page_te_loading";
        public static String page_te_loding_activity = "page_te_loding_activity";
        public static String page_te_look_withdraw_freight = "page_te_look_withdraw_freight";
        public static final String page_te_mailbox_verify = "page_te_mailbox_verify";
        public static final String page_te_material_list = "page_te_material_list";
        public static final String page_te_medicine_cart = "page_te_medicine_cart";
        public static String page_te_member_club = "page_te_member_club";
        public static String page_te_member_rights = "page_te_member_rights";
        public static String page_te_mergeorder = "page_te_mergeorder";
        public static final String page_te_message_center = "page_te_message_center";
        public static final String page_te_message_list = "page_te_message_list";
        public static final String page_te_mobile_verifycode = "page_te_mobile_verifycode";
        public static final String page_te_modify_password = "page_te_modify_password";
        public static String page_te_my_bankcard = "page_te_my_bankcard";
        public static String page_te_my_bbfiles = "page_te_my_bbfiles";
        public static final String page_te_my_consumer_finance = "page_te_my_consumer_finance";
        public static String page_te_my_favourite_selling = "page_te_my_favourite_selling";
        public static String page_te_my_interest = "page_te_my_interest";
        public static final String page_te_my_invoice = "page_te_my_invoice";
        public static String page_te_my_ptbrands_manage = "page_te_my_ptbrands_manage";
        public static String page_te_my_vipcard = "page_te_my_vipcard";
        public static final String page_te_new_password = "page_te_new_password";
        public static String page_te_newer_guide = "page_te_newer_guide";
        public static final String page_te_newuser_directions = "page_te_newuser_directions";
        public static String page_te_not_comments_order_list = "page_te_not_comments_order_list";
        public static final String page_te_online_service = "page_te_online_service";
        public static final String page_te_order_detail = "page_te_order_detail";
        public static String page_te_order_search = "page_te_order_search";
        public static String page_te_order_search_result = "page_te_order_search_result";
        public static final String page_te_other_order_list = "page_te_other_order_list";
        public static final String page_te_password_foundway = "page_te_password_foundway";
        public static String page_te_pay_bankcard_limit = "page_te_pay_bankcard_limit";
        public static String page_te_pay_bind_bankcard = "page_te_pay_bind_bankcard";
        public static String page_te_pay_select_bandcart = "page_te_pay_select_bandcart";
        public static String page_te_pay_sms_verify = "page_te_pay_sms_verify";
        public static String page_te_pay_viphua_limit = "page_te_pay_viphua_limit";
        public static final String page_te_payment_cashier_desk = "page_te_payment_cashier_desk";
        public static final String page_te_payment_finance_period = "page_te_payment_finance_period";
        public static final String page_te_payment_finance_petty_loan = "page_te_payment_finance_petty_loan";
        public static final String page_te_payment_move_occupied_change = "page_te_payment_move_occupied_change";
        public static final String page_te_payment_pay_succeed = "page_te_payment_pay_succeed";
        public static String page_te_payment_paysuccess_open = "page_te_payment_paysuccess_open";
        public static final String page_te_payment_preauthplus_three_info = "page_te_payment_preauthplus_three_info";
        public static final String page_te_payment_vfm_delete = "page_te_payment_vfm_delete";
        public static final String page_te_payment_vpalcard_update = "page_te_payment_vpalcard_update";
        public static final String page_te_paysuccess_markflickwindow = "page_te_paysuccess_markflickwindow";
        public static final String page_te_phonenum_quick_login = "page_te_phonenum_quick_login";
        public static String page_te_plusprice_commodity_list = "page_te_plusprice_commodity_list";
        public static String page_te_points_exchange = "page_te_points_exchange";
        public static final String page_te_post_aftersale = "page_te_post_aftersale";
        public static String page_te_preheat = "page_te_preheat";
        public static final String page_te_progress_detail = "page_te_progress_detail";
        public static String page_te_question_detail = "page_te_question_detail";
        public static final String page_te_question_list = "page_te_question_list";
        public static final String page_te_recommend_reward = "page_te_recommend_reward";
        public static final String page_te_register_password = "page_te_register_password";
        public static final String page_te_regular_buy = "page_te_regular_buy";
        public static final String page_te_reject_accept = "page_te_reject_accept";
        public static final String page_te_reject_confirm = "page_te_reject_confirm";
        public static final String page_te_reject_detail = "page_te_reject_detail";
        /**
         * This field and the next differ by one letter in both name and value, so they are two
         * distinct keys. A comparison using one will not match text produced with the other.
         */
        public static final String page_te_reject_instruction = "page_te_reject_instruction";
        public static final String page_te_reject_intruction = "page_te_reject_intruction";
        public static String page_te_reject_no_receive = "page_te_reject_no_receive";
        public static final String page_te_reject_orderlist = "page_te_reject_orderlist";
        public static final String page_te_reject_service = "page_te_reject_service";
        public static final String page_te_reject_success = "page_te_reject_success";
        public static final String page_te_reject_way = "page_te_reject_way";
        public static final String page_te_reject_way_confirm = "page_te_reject_way_confirm";
        public static final String page_te_rejectgoods_detail = "page_te_rejectgoods_detail";
        public static String page_te_rejectway_modify_address = "page_te_rejectway_modify_address";
        public static final String page_te_reminder4sale = "page_te_reminder4sale";
        public static String page_te_rep_collection = "page_te_rep_collection";
        public static String page_te_rep_detail = "page_te_rep_detail";
        public static String page_te_rep_image_edit = "page_te_rep_image_edit";
        public static String page_te_rep_my_attention_list = "page_te_rep_my_attention_list";
        public static String page_te_rep_my_fans_list = "page_te_rep_my_fans_list";
        public static String page_te_rep_special = "page_te_rep_special";
        public static String page_te_rep_special_brand = "page_te_rep_special_brand";
        public static String page_te_rep_user_center = "page_te_rep_user_center";
        public static String page_te_rep_write_successfully = "page_te_rep_write_successfully";
        public static final String page_te_resetpwd_way_info = "page_te_resetpwd_way_info";
        public static final String page_te_same_brand_commend = "page_te_same_brand_commend";
        public static final String page_te_search_results = "page_te_search_results";
        public static final String page_te_secondary_paytype = "page_te_secondary_paytype";
        public static final String page_te_selfservice = "page_te_selfservice";
        public static String page_te_selfservice_detail = "page_te_selfservice_detail";
        public static String page_te_set_nickname = "page_te_set_nickname";
        public static final String page_te_setpwd = "page_te_setpwd";
        public static final String page_te_smslogin_set_password = "page_te_smslogin_set_password";
        public static String page_te_start_adv = "page_te_start_adv";
        public static String page_te_start_guide = "page_te_start_guide";
        public static final String page_te_store_instruction = "page_te_store_instruction";
        public static final String page_te_store_list = "page_te_store_list";
        public static final String page_te_straight_dispatch_detail = "page_te_straight_dispatch_detail";
        public static final String page_te_switching_back_pop = "page_te_switching_back_pop";
        /**
         * The value separates its words with hyphens while the field name uses underscores.
         * "page-te-tablist" is therefore the exact text any comparison or log shows, and a key
         * rebuilt from the field name would be a different string.
         */
        public static final String page_te_tablist = "page-te-tablist";
        public static final String page_te_tryout_center = "page_te_tryout_center";
        public static final String page_te_unchange_goods = "page_te_unchange_goods";
        public static String page_te_unionlog_set_loginpwd = "page_te_unionlog_set_loginpwd";
        public static String page_te_unionlog_vertify_mailbox = "page_te_unionlog_vertify_mailbox";
        public static String page_te_unionlog_vertify_phone = "page_te_unionlog_vertify_phone";
        public static final String page_te_unreturn_goods = "page_te_unreturn_goods";
        public static final String page_te_use_coupon_password = "page_te_use_coupon_password";
        public static final String page_te_user_bindname = "page_te_user_bindname";
        public static String page_te_user_coupon = "page_te_user_coupon";
        public static final String page_te_user_level = "page_te_user_level";
        public static final String page_te_user_message = "page_te_user_message";
        public static String page_te_user_numpwd_home = "page_te_user_numpwd_home";
        public static final String page_te_user_password_setting = "page_te_user_password_setting";
        public static final String page_te_user_qrcode = "page_te_user_qrcode";
        public static String page_te_user_scanning = "page_te_user_scanning";
        public static String page_te_user_set_numpwd = "page_te_user_set_numpwd";
        public static String page_te_user_setting = "page_te_user_setting";
        public static final String page_te_user_vipcoins = "page_te_user_vipcoins";
        public static final String page_te_usercenter_h5 = "page_te_usercenter_h5";
        public static String page_te_usercenter_menu = "page_te_usercenter_menu";
        public static final String page_te_usercenter_mybeauty = "page_te_usercenter_mybeauty";
        public static final String page_te_v_vipservice = "page_te_v_vipservice";
        public static String page_te_verify_paypwd = "page_te_verify_paypwd";
        public static final String page_te_verify_smscode = "page_te_verify_smscode";
        public static final String page_te_vflower_period_detail = "page_te_vflower_period_detail";
        public static final String page_te_vflower_preorder_sign = "page_te_vflower_preorder_sign";
        public static final String page_te_vflower_window_oneclick_instalment_btn = "page_te_vflower_window_oneclick_instalment_btn";
        public static String page_te_video = "page_te_video";
        public static String page_te_video_play = "page_te_video_play";
        public static final String page_te_view_collocation = "page_te_view_collocation";
        public static final String page_te_vip_share_user = "page_te_vip_share_user";
        public static String page_te_vipcard_activate = "page_te_vipcard_activate";
        public static String page_te_vipcoins_instruction = "page_te_vipcoins_instruction";
        public static final String page_te_vipservice = "page_te_vipservice";
        public static final String page_te_vipwallet_about_withdraw = "page_te_vipwallet_about_withdraw";
        public static String page_te_vipwallet_bank_branch = "page_te_vipwallet_bank_branch";
        public static final String page_te_vipwallet_bankcard_list = "page_te_vipwallet_bankcard_list";
        public static String page_te_vipwallet_bindmobile = "page_te_vipwallet_bindmobile";
        public static final String page_te_vipwallet_detail = "page_te_vipwallet_detail";
        public static String page_te_vipwallet_detail_getcash = "page_te_vipwallet_detail_getcash";
        public static String page_te_vipwallet_have_identify = "page_te_vipwallet_have_identify";
        public static String page_te_vipwallet_identify_inputname = "page_te_vipwallet_identify_inputname";
        public static String page_te_vipwallet_inputcard = "page_te_vipwallet_inputcard";
        public static final String page_te_vipwallet_newpwd = "page_te_vipwallet_newpwd";
        public static String page_te_vipwallet_set_newpwd = "page_te_vipwallet_set_newpwd";
        public static final String page_te_vipwallet_setaccount = "page_te_vipwallet_setaccount";
        public static final String page_te_vipwallet_setaccount_pwd = "page_te_vipwallet_setaccount_pwd";
        public static final String page_te_vipwallet_smscode = "page_te_vipwallet_smscode";
        public static String page_te_vipwallet_smsidentify = "page_te_vipwallet_smsidentify";
        public static String page_te_vipwallet_verify_loginpwd = "page_te_vipwallet_verify_loginpwd";
        public static final String page_te_vipwallet_verify_pwd = "page_te_vipwallet_verify_pwd";
        public static final String page_te_vipwallet_withdraw_cardinfo = "page_te_vipwallet_withdraw_cardinfo";
        public static final String page_te_vipwallet_withdraw_cardinfo_confirm = "page_te_vipwallet_withdraw_cardinfo_confirm";
        public static String page_te_voip_dial_plate = "page_te_voip_dial_plate";
        public static final String page_te_vpal_addcard = "page_te_vpal_addcard";
        public static final String page_te_vpal_addcard_carddetail = "page_te_vpal_addcard_carddetail";
        public static final String page_te_vpal_addcard_selectbank = "page_te_vpal_addcard_selectbank";
        public static final String page_te_vpal_creditcard_resign = "page_te_vpal_creditcard_resign";
        public static final String page_te_vpal_longpassword_verify = "page_te_vpal_longpassword_verify";
        public static final String page_te_vpal_message_verify = "page_te_vpal_message_verify";
        public static final String page_te_vpal_message_verify_full = "page_te_vpal_message_verify_full";
        public static final String page_te_vpal_new_user_move = "page_te_vpal_new_user_move";
        public static final String page_te_vpal_new_user_move_cardidinfo = "page_te_vpal_new_user_move_cardidinfo";
        public static final String page_te_vpal_shortpassword_verify = "page_te_vpal_shortpassword_verify";
        public static final String page_te_vpal_user_move_addcard_carddetail = "page_te_vpal_user_move_addcard_carddetail";
        public static final String page_te_wallet_withdraw = "page_te_wallet_withdraw";
        public static final String page_te_wallet_withdraw_record = "page_te_wallet_withdraw_record";
        public static String page_te_wordofmouth_all = "page_te_wordofmouth_all";
        public static String page_te_wordofmouth_detail = "page_te_wordofmouth_detail";
        public static String page_te_wordofmouth_my_done = "page_te_wordofmouth_my_done";
        public static String page_te_wordofmouth_my_undone = "page_te_wordofmouth_my_undone";
        public static String page_te_wordofmouth_write = "page_te_wordofmouth_write";
        public static final String page_te_worth_collection = "page_te_worth_collection";
        public static final String page_te_worth_collection_department = "page_te_worth_collection_department";
        public static final String page_te_write_withdraw_freight = "page_te_write_withdraw_freight";
        /**
         * Name and value differ: the field is page_today_favor but the string is
         * "page_tody_best_like". That text shares its tody_best_like part with the event values
         * active_tody_best_like and active_tody_best_like_cancel, not with this field's name.
         */
        public static final String page_today_favor = "page_tody_best_like";
        public static final String page_toiletry_commodity_detail = "page_toiletry_commodity_detail";
        public static final String page_tryout_commodity_detail = "page_tryout_commodity_detail";
        public static final String page_tryout_report_write = "page_tryout_report_write";
        public static final String page_user_center = "page_user_center";
        public static final String page_user_center_message = "page_user_center_message";
        public static final String page_user_center_wallet = "page_user_center_wallet";
        public static final String page_wait_pay_order = "page_wait_pay_order";
        public static final String page_wait_receipt_order = "page_wait_receipt_order";
        public static final String page_warehouse = "page_warehouse";
        public static final String page_withdrawal_order = "page_withdrawal_order";
    }

    /**
     * Five string keys, each equal to its field name and each final, so all five can be switch
     * case labels. detail_toSource and parent_toDetail hold mixed-case text, and equals is
     * case-sensitive, so "detail_tosource" would not match.
     */
    public static class scene {
        public static final String channel = "channel";
        public static final String detail_toSource = "detail_toSource";

        public static final String topic_special = "topic_special";

        public static final String pay_address = "pay_address";

        public static final String parent_toDetail = "parent_toDetail";
    }

    /** param var */
    public static class vars {

        /**
         * Every field in vars is final, so each value is inlined wherever it is used. Each value
         * repeats its field name, except for shareUser below.
         */
        public static final String channel_name = "channel_name";
        public static final String channel_channelID = "channel_channelID";
        public static final String channel_tsift = "channel_tsift";

        public static final String cart_count_down = "cart_count_down";

        public static final String adv_position = "adv_position";
        public static final String adv_zone_property = "adv_zone_property";

        public static final String op_page_code = "op_page_code";
        public static final String context_id = "context_id";

        public static final String to_detail_position = "to_detail_position";

        public static final String share_f = "share_f";
        /**
         * The field name is camel case but the value uses an underscore, "share_user". The value
         * is what is compared or sent, so any match against incoming keys needs that spelling.
         */
        public static final String shareUser = "share_user";
        public static final String shareaction = "shareaction";
        public static final String shareid = "shareid";
        public static final String sharetype = "sharetype";
        public static final String sharecontent = "sharecontent";
        public static final String share_f_entrance ="share_f_entrance";

        public static final String share_tr ="share_tr";

        public static final String search_place = "search_place";

        public static final String menu_code = "menu_code";
        public static final String opz_id = "opz_id";

        public static final String sku_tips_index="sku_tips_index";

        public static final String about_vip_info="about_vip_info";

        /**
         * The value keeps the capital R of the field name. Because lookups through equals are
         * case-sensitive, "goodlist_birank" would not find it.
         */
        public static final String goodlist_biRank="goodlist_biRank";

        public static final String problem_origin="problem_origin";

        public static final String ignore_adv="ignore_adv";

        public static final String templet_id="templet_id";
    }

    /** event action */
    public static class event {
        /**
         * This and the next four keys begin with "acitve_" in both name and value, not "active_".
         * A selection by the "active_" prefix, such as startsWith("active_"), leaves them out.
         */
        public static final String acitve_te_boundcard_user_move_vpal_cardidinf_agreenment = "acitve_te_boundcard_user_move_vpal_cardidinf_agreenment";
        public static final String acitve_te_boundcard_user_move_vpal_cardidinf_nextbtn = "acitve_te_boundcard_user_move_vpal_cardidinf_nextbtn";
        public static final String acitve_te_boundcard_user_move_vpal_cardidinf_notupdate = "acitve_te_boundcard_user_move_vpal_cardidinf_notupdate";
        public static final String acitve_te_boundcard_user_move_vpal_notupdate_cancel = "acitve_te_boundcard_user_move_vpal_notupdate_cancel";
        public static final String acitve_te_boundcard_user_move_vpal_notupdate_pay = "acitve_te_boundcard_user_move_vpal_notupdate_pay";
        /**
         * The field name has a double underscore after active, but the value has a single one,
         * "active_te_vpal_creditcard_resign_return_btn". Only the value takes part in comparisons.
         */
        public static final String active__te_vpal_creditcard_resign_return_btn = "active_te_vpal_creditcard_resign_return_btn";
        public static final String active_accout_flickwindow_buy = "active_accout_flickwindow_buy";
        public static final String active_accout_flickwindow_loginorreg = "active_accout_flickwindow_loginorreg";
        public static final String active_addaddress_flickwindow_login = "active_addaddress_flickwindow_login";
        public static final String active_addaddress_vipuser = "active_addaddress_vipuser";
        public static final String active_adv_page = "active_adv_page";
        public static final String active_back = "active_back";
        public static final String active_backstage_wake = "active_backstage_wake";
        public static final String active_bank_pay = "active_bank_pay";
        public static final String active_beauty_product_cart = "active_beauty_product_cart";
        public static final String active_brand_like = "active_brand_like";
        public static final String active_brand_like_cancel = "active_brand_like_cancel";
        public static final String active_brand_like_more_click = "active_brand_like_more_click";
        public static final String active_brand_like_more_show = "active_brand_like_more_show";
        public static final String active_cart_20min = "active_cart_20min";
        public static final String active_cart_5min_snapped = "active_cart_5min_snapped";
        /**
         * The first event field declared without final. Like the other non-final fields in this
         * class it is read at run time, may be reassigned by any code, and cannot label a switch
         * case, while the final fields around it can.
         */
        public static String active_cart_addnum = "active_cart_addnum";
        public static String active_cart_change_voucher = "active_cart_change_voucher";
        public static String active_cart_deletegoods = "active_cart_deletegoods";
        public static String active_cart_deletegoods_pop = "active_cart_deletegoods_pop";
        public static final String active_cart_go_shop = "active_cart_go_shop";
        /**
         * The field name speaks of a five-minute look, but the value is just "active_cart_alert".
         * Tracing that text back to this field means searching by the value.
         */
        public static final String active_cart_look_5_min = "active_cart_alert";
        public static String active_cart_manual_modifyvoucher = "active_cart_manual_modifyvoucher";
        public static final String active_cart_product = "active_cart_product";
        public static String active_cart_quit_click_back = "active_cart_quit_click_back";
        public static String active_cart_readd = "active_cart_readd";
        public static String active_cart_reducenum = "active_cart_reducenum";
        public static final String active_cart_topay = "active_cart_topay";
        public static final String active_collect_addgoods = "active_collect_addgoods";
        public static final String active_collect_hotbrands = "active_collect_hotbrands";
        public static final String active_collect_hotgoods = "active_collect_hotgoods";
        public static final String active_coupons_activate = "active_coupons_activate";
        public static final String active_discoverypg_activity_addcomment = "active_discoverypg_activity_addcomment";
        public static final String active_discoverypg_activity_clickcomment = "active_discoverypg_activity_clickcomment";
        public static final String active_discoverypg_activity_clickposition = "active_discoverypg_activity_clickposition";
        public static final String active_discoverypg_activity_comment = "active_discoverypg_activity_comment";
        public static final String active_discoverypg_activity_hot = "active_discoverypg_activity_hot";
        public static final String active_discoverypg_activity_like = "active_discoverypg_activity_like";
        public static final String active_discoverypg_activity_new = "active_discoverypg_activity_new";
        public static final String active_discoverypg_activity_photoeditback = "active_discoverypg_activity_photoeditback";
        public static final String active_discoverypg_activity_share = "active_discoverypg_activity_share";
        public static final String active_discoverypg_activity_wantsay = "active_discoverypg_activity_wantsay";
        public static final String active_enforce_upgrade = "active_enforce_upgrade";
        public static final String active_enter_preheat = "active_enter_preheat";
        public static final String active_goods_like = "active_goods_like";
        public static final String active_goods_like_cancel = "active_goods_like_cancel";
        public static final String active_goods_like_snapped = "active_goods_like_snapped";
        public static final String active_help_cod = "active_help_cod";
        public static final String active_help_pay_other = "active_help_pay_other";
        public static final String active_home_changewebsite_success = "active_home_changewebsite_success";
        public static final String active_load_encrypt_so_exception = "active_load_encrypt_so_exception";
        public static final String active_login = "active_login";
        public static final String active_login_autologin = "active_login_autologin";
        public static final String active_login_forget_password = "active_login_forget_password";
        public static final String active_login_keystroke_collect = "active_login_keystroke_collect";
        public static String active_normalcart_deletegoods = "active_normalcart_deletegoods";
        public static String active_open_from_other_app = "active_open_from_other_app";
        public static final String active_page_flip = "active_page_flip";
        public static final String active_pay_chageaddress = "active_pay_chageaddress";
        public static final String active_pay_changewebsite = "active_pay_changewebsite";
        public static final String active_pay_failed_choose_other_way = "active_pay_failed_choose_other_way";
        public static final String active_pay_submit_20min = "active_pay_submit_20min";
        public static final String active_pay_submit_order = "active_pay_submit_order";
        public static final String active_pay_submit_order_pay = "active_pay_submit_order_pay";
        public static String active_pay_success_comment = "active_pay_success_comment";
        public static String active_pay_success_go = "active_pay_success_go";
        public static final String active_pay_type_wapalipay = "active_pay_type_wapalipay";
        public static String active_payfail_origin = "active_payfail_origin";
        public static final String active_paysuccess_adv = "active_paysuccess_adv";
        public static final String active_paysuccess_look_order = "active_paysuccess_look_order";
        public static String active_paysuccess_origin = "active_paysuccess_origin";
        public static final String active_picture_go_index = "active_picture_go_index";
        public static final String active_picture_sliding = "active_picture_sliding";
        public static final String active_point_notupgrade = "active_point_notupgrade";
        public static final String active_point_upgrade = "active_point_upgrade";
        public static final String active_pro_add_cart = "active_pro_add_cart";
        public static final String active_pro_detail_image_text = "active_pro_detail_image_text";
        public static final String active_pro_detail_sku = "active_pro_detail_sku";
        public static final String active_pro_go_cart = "active_pro_go_cart";
        public static final String active_pro_pay = "active_pro_pay";
        public static final String active_product_category = "active_product_category";
        public static final String active_product_have_pro = "active_product_have_pro";
        public static String active_product_id = "active_product_id";
        public static final String active_product_loaded = "active_product_loaded";
        public static final String active_product_more_goods = "active_product_more_goods";
        public static final String active_product_sort = "active_product_sort";
        public static final String active_push_click = "active_push_click";
        public static final String active_register = "active_register";
        public static final String active_setpwd = "active_setpwd";
        public static final String active_setpwd_savepwd = "active_setpwd_savepwd";
        public static final String active_settlement_add_address = "active_settlement_add_address";
        public static final String active_share_to = "active_share_to";
        public static final String active_share_to_snapshot = "active_share_to_snapshot";
        public static final String active_soter_exception = "active_soter_exception";
        public static final String active_startup_app_integrity = "active_startup_app_integrity";
        public static final String active_stick = "active_stick";
        public static final String active_switching_back = "active_switching_back";
        public static final String active_te_11pic = "active_te_11pic";
        public static final String active_te_360pic_btn_click = "active_te_360pic_btn_click";
        public static final String active_te_360pic_close_click = "active_te_360pic_close_click";
        public static final String active_te_360pic_drag = "active_te_360pic_drag";
        public static final String active_te_360pic_roll_time = "active_te_360pic_roll_time";
        public static final String active_te_MyRecommendURL2_rquest_H5 = "active_te_MyRecommendURL2_rquest_H5";
        public static final String active_te_MyRecommendURL2_rquest_H5_complete = "active_te_MyRecommendURL2_rquest_H5_complete";
        /**
         * Both name and value carry a double underscore after te. The value therefore does not
         * equal "active_te_finance_secpay_close" or any other single-underscore spelling; the same
         * holds for the next field.
         */
        public static final String active_te__finance_secpay_close = "active_te__finance_secpay_close";
        public static final String active_te__finance_secpay_experience = "active_te__finance_secpay_experience";
        public static final String active_te_account_cannotfound_alert = "active_te_account_cannotfound_alert";
        public static final String active_te_account_cannotfound_call = "active_te_account_cannotfound_call";
        public static final String active_te_account_cannotfound_contservice = "active_te_account_cannotfound_contservice";
        public static String active_te_account_supply_btnclick = "active_te_account_supply_btnclick";
        public static final String active_te_accross_warehouse_alert = "active_te_accross_warehouse_alert";
        public static String active_te_activate_voucher_click = "active_te_activate_voucher_click";
        public static final String active_te_activity_rules_slide = "active_te_activity_rules_slide";
        public static final String active_te_ad_rolling_click = "active_te_ad_rolling_click";
        public static String active_te_add_addr_click = "active_te_add_addr_click";
        public static final String active_te_add_all_cart = "active_te_add_all_cart";
        public static final String active_te_add_all_cart_show = "active_te_add_all_cart_show";
        public static String active_te_add_bbfile_click = "active_te_add_bbfile_click";
        public static final String active_te_add_bbfiles_save = "active_te_add_bbfiles_save";
        public static String active_te_add_impress_ok = "active_te_add_impress_ok";
        public static String active_te_add_impress_prompt = "active_te_add_impress_prompt";
        public static String active_te_add_photo_click = "active_te_add_photo_click";
        public static String active_te_add_photo_complete = "active_te_add_photo_complete";
        public static final String active_te_addcart_snapped = "active_te_addcart_snapped";
        public static final String active_te_addcart_snapped_choose = "active_te_addcart_snapped_choose";
        public static final String active_te_addr_area_locate_click = "active_te_addr_area_locate_click";
        public static final String active_te_addr_auto_locate_click = "active_te_addr_auto_locate_click";
        public static final String active_te_address_addlimit_snapped = "active_te_address_addlimit_snapped";
        public static final String active_te_address_alert = "active_te_address_alert";
        public static final String active_te_address_click = "active_te_address_click";
        public static final String active_te_address_edit_name = "active_te_address_edit_name";
        public static String active_te_address_flickwindow = "active_te_address_flickwindow";
        public static final String active_te_address_matcherror_alert = "active_te_address_matcherror_alert";
        public static final String active_te_address_matcherror_choose = "active_te_address_matcherror_choose";
        public static final String active_te_address_notsopport_btnclick = "active_te_address_notsopport_btnclick";
        public static final String active_te_address_type_choose = "active_te_address_type_choose";
        public static String active_te_advclick = "active_te_advclick";
        public static final String active_te_advpop = "active_te_advpop";
        public static final String active_te_alarmclock_message_snapped = "active_te_alarmclock_message_snapped";
        public static final String active_te_allreject_judge_click = "active_te_allreject_judge_click";
        public static final String active_te_api_exception = "active_te_api_exception";
        public static final String active_te_api_signature_invalidate = "active_te_api_signature_invalidate";
        public static final String active_te_app_open_expend = "active_te_app_open_expend";
        public static final String active_te_app_update_alert = "active_te_app_update_alert";
        public static final String active_te_app_update_btn_click = "active_te_app_update_btn_click";
        public static final String active_te_application_recommend = "active_te_application_recommend";
        public static final String active_te_apply_plugin = "active_te_apply_plugin";
        public static final String active_te_area_located_yes_click = "active_te_area_located_yes_click";
        /**
         * The value is "active_te_panel_text_click", the same string held by
         * active_te_panel_text_click further down. The two fields are equal under equals, so a
         * receiver cannot tell which one a caller used. The compiler also rejects both as case
         * labels in one switch, because duplicate labels are not allowed.
         */
        public static final String active_te_article_item_click = "active_te_panel_text_click";
        public static final String active_te_back_consult_click = "active_te_back_consult_click";
        public static final String active_te_back_type_appear = "active_te_back_type_appear";
        public static final String active_te_back_type_click = "active_te_back_type_click";
        public static final String active_te_backorder_progress_click = "active_te_backorder_progress_click";
        public static final String active_te_backorder_view_click = "active_te_backorder_view_click";
        public static final String active_te_bag_slide = "active_te_bag_slide";
        public static final String active_te_bank_card_click = "active_te_bank_card_click";
        public static final String active_te_bankcard_binding_choose = "active_te_bankcard_binding_choose";
        public static final String active_te_bankcard_message_nextclick = "active_te_bankcard_message_nextclick";
        public static final String active_te_bankcard_unbind_choose = "active_te_bankcard_unbind_choose";
        public static final String active_te_bankcard_unbind_click = "active_te_bankcard_unbind_click";
        public static final String active_te_bar_button_click = "active_te_bar_button_click";
        public static final String active_te_bar_check_click = "active_te_bar_check_click";
        public static final String active_te_bar_click = "active_te_bar_click";
        public static final String active_te_bar_label_click = "active_te_bar_label_click";
        public static final String active_te_bar_text_click = "active_te_bar_text_click";
        public static final String active_te_bar_text_show = "active_te_bar_text_show";
        public static final String active_te_batch_startservice_exception = "active_te_batch_startservice_exception";
        public static String active_te_bbfile_card_click = "active_te_bbfile_card_click";
        public static String active_te_bbfile_mgr_close_click = "active_te_bbfile_mgr_close_click";
        public static final String active_te_bind_vipaccount = "active_te_bind_vipaccount";
        public static String active_te_bind_vipaccout_finishclick = "active_te_bind_vipaccout_finishclick";
        public static final String active_te_bindmobile_next_click = "active_te_bindmobile_next_click";
        public static final String active_te_bindmobile_remove_alert = "active_te_bindmobile_remove_alert";
        public static final String active_te_bindmobile_remove_choose = "active_te_bindmobile_remove_choose";
        public static String active_te_bindphone_change_click = "active_te_bindphone_change_click";
        public static final String active_te_birthday_confirm_alert = "active_te_birthday_confirm_alert";
        public static final String active_te_birthday_confirm_alert_click = " active_te_birthday_confirm_alert_click";
        /**
         * Holds the same string as active_te_open_fold_click further down. Both fields produce
         * identical event text, and only one of them may appear as a case label in any single
         * switch.
         */
        public static final String active_te_blank_click = "active_te_blank_click";
        public static final String active_te_block_canary = "active_te_block_canary";
        public static final String active_te_bottom_slide = "active_te_bottom_slide";
        public static final String active_te_brand_change_sale_type_show = "active_te_brand_change_sale_type_show";
        public static final String active_te_brand_fiter_ok_click = "active_te_brand_fiter_ok_click";
        public static String active_te_brand_like = "active_te_brand_like";
        public static final String active_te_brand_more_show = "active_te_brand_more_show";
        public static final String active_te_brand_pop = "active_te_brand_pop";
        public static final String active_te_brands_authorize_display = "active_te_brands_authorize_display";
        public static final String active_te_brands_pop = "active_te_brands_pop";
        public static final String active_te_brands_pop_click = "active_te_brands_pop_click";
        public static final String active_te_brands_pop_like = "active_te_brands_pop_like";
        public static final String active_te_browse_history_clear = "active_te_browse_history_clear";
        public static final String active_te_browse_history_click = "active_te_browse_history_click";
        public static final String active_te_browse_nomore = "active_te_browse_nomore";
        public static final String active_te_button_click = "active_te_button_click";
        public static String active_te_buy_bookgoods_fail_alert = "active_te_buy_bookgoods_fail_alert";
        public static String active_te_buy_bookgoods_fail_click = "active_te_buy_bookgoods_fail_click";
        public static String active_te_buy_collocation_click = "active_te_buy_collocation_click";
        public static final String active_te_calendar_service_pop = "active_te_calendar_service_pop";
        public static final String active_te_calendar_service_pop_click = "active_te_calendar_service_pop_click";
        public static final String active_te_cancel_use_coupon_password = "active_te_cancel_use_coupon_password";
        public static final String active_te_cancle_rejec_click = "active_te_cancle_rejec_click";
        public static final String active_te_cancle_rejectconfirm_click = "active_te_cancle_rejectconfirm_click";
        public static final String active_te_captchagroup_close_alert = "active_te_captchagroup_close_alert";
        public static final String active_te_captchagroup_create_session = "active_te_captchagroup_create_session";
        public static final String active_te_captchagroup_get_captcha = "active_te_captchagroup_get_captcha";
        public static final String active_te_captchagroup_verify_captcha = "active_te_captchagroup_verify_captcha";
        public static final String active_te_card_bin_bankcark_choose_bank = "active_te_card_bin_bankcark_choose_bank";
        public static final String active_te_card_bin_bankcark_nextclick = "active_te_card_bin_bankcark_nextclick";
        public static final String active_te_card_bin_bankcark_scan_bank = "active_te_card_bin_bankcark_scan_bank";
        public static final String active_te_card_bin_bankcark_write_bank = "active_te_card_bin_bankcark_write_bank";
        public static final String active_te_cardlist_vpal_new_user_btn = "active_te_cardlist_vpal_new_user_btn";
        public static final String active_te_cardlist_vpal_user_btn = "active_te_cardlist_vpal_user_btn";
        public static final String active_te_cart_5min_saving_pop = "active_te_cart_5min_saving_pop";
        public static final String active_te_cart_5min_saving_pop_click = "active_te_cart_5min_saving_pop_click";
        public static String active_te_cart_delete_alert = "active_te_cart_delete_alert";
        public static final String active_te_cart_goodless_alert = "active_te_cart_goodless_alert";
        public static final String active_te_cart_goods_admire_click = "active_te_cart_goods_admire_click";
        public static final String active_te_cart_goods_admire_show = "active_te_cart_goods_admire_show";
        public static final String active_te_cart_history_snapped = "active_te_cart_history_snapped";
        public static final String active_te_cart_history_snapped_click = "active_te_cart_history_snapped_click";
        public static String active_te_cart_nologin_buy_click = "active_te_cart_nologin_buy_click";
        public static String active_te_cart_nologin_login_click = "active_te_cart_nologin_login_click";
        public static String active_te_cart_show_bookgoods = "active_te_cart_show_bookgoods";
        public static String active_te_cart_show_nologin_window = "active_te_cart_show_nologin_window";
        public static final String active_te_cart_type = "active_te_cart_type";
        public static String active_te_cashier_more_payment = "active_te_cashier_more_payment";
        public static final String active_te_cashier_vpal_new_user_btn = "active_te_cashier_vpal_new_user_btn";
        public static final String active_te_cashier_vpal_user_btn = "active_te_cashier_vpal_user_btn";
        public static final String active_te_cashierdesk_finger_window_errorsspay_click = "active_te_cashierdesk_finger_window_errorsspay_click";
        public static final String active_te_cashierdesk_finger_window_fingerprint = "active_te_cashierdesk_finger_window_fingerprint";
        public static final String active_te_cashierdesk_finger_window_fingerprint_abandonpay = "active_te_cashierdesk_finger_window_fingerprint_abandonpay";
        public static final String active_te_cashierdesk_finger_window_fingerprint_abandonpay_click = "active_te_cashierdesk_finger_window_fingerprint_abandonpay_click";
        public static final String active_te_cashierdesk_finger_window_fingerprint_cancel = "active_te_cashierdesk_finger_window_fingerprint_cancel";
        public static final String active_te_cashierdesk_finger_window_fingerprint_reppay = "active_te_cashierdesk_finger_window_fingerprint_reppay";
        public static final String active_te_cashierdesk_finger_window_fingerprint_reppay_click = "active_te_cashierdesk_finger_window_fingerprint_reppay_click";
        public static final String active_te_cashierdesk_finger_window_modifysspay_click = "active_te_cashierdesk_finger_window_modifysspay_click";
        public static final String active_te_cashierdesk_finger_window_sspay_click = "active_te_cashierdesk_finger_window_sspay_click";
        public static final String active_te_category_browse_refresh = "active_te_category_browse_refresh";
        public static String active_te_category_goods_click = "active_te_category_goods_click";
        public static final String active_te_category_goods_slide = "active_te_category_goods_slide";
        public static String active_te_category_sort_filter_click = "active_te_category_sort_filter_click";
        public static final String active_te_cdinfo_click = "active_te_cdinfo_click";
        public static final String active_te_certid_confirm_click = "active_te_certid_confirm_click";
        public static final String active_te_certid_inputed_check = "active_te_certid_inputed_check";
        public static final String active_te_certid_inputed_show = "active_te_certid_inputed_show";
        public static String active_te_change_addr_click = "active_te_change_addr_click";
        public static final String active_te_change_bank_card_click = "active_te_change_bank_card_click";
        public static final String active_te_changegoods_address_modify = "active_te_changegoods_address_modify";
        public static final String active_te_changegoods_address_modify_success = "active_te_changegoods_address_modify_success";
        public static final String active_te_changegoods_btn_appear = "active_te_changegoods_btn_appear";
        public static final String active_te_changegoods_btn_click = "active_te_changegoods_btn_click";
        public static final String active_te_changegoods_cancel = "active_te_changegoods_cancel";
        public static final String active_te_changegoods_cancel_window_click = "active_te_changegoods_cancel_window_click";
        public static final String active_te_changegoods_commit = "active_te_changegoods_commit";
        public static final String active_te_changegoods_commit_stock = "active_te_changegoods_commit_stock";
        public static final String active_te_changegoods_continue = "active_te_changegoods_continue";
        public static final String active_te_changesize_choose = "active_te_changesize_choose";
        public static final String active_te_changesize_confirm = "active_te_changesize_confirm";
        public static final String active_te_changnot_click = "active_te_changnot_click";
        public static String active_te_channel_float_click = "active_te_channel_float_click";
        public static final String active_te_check_verify_imagecode = "active_te_check_verify_imagecode";
        public static String active_te_choose_banktype = "active_te_choose_banktype";
        public static String active_te_choose_bindphone_btnclick = "active_te_choose_bindphone_btnclick";
        public static final String active_te_choose_creditpay_commit = "active_te_choose_creditpay_commit";
        public static final String active_te_choose_steppayment_confim = "active_te_choose_steppayment_confim";
        public static final String active_te_choose_streetaddress_btnclick = "active_te_choose_streetaddress_btnclick";
        public static final String active_te_choose_streetaddress_snapped = "active_te_choose_streetaddress_snapped";
        public static final String active_te_clock_ignore = "active_te_clock_ignore";
        public static final String active_te_clock_open_vipapp = "active_te_clock_open_vipapp";
        public static final String active_te_cloud_label_click = "active_te_cloud_label_click";
        public static final String active_te_collect_brands_recommend = "active_te_collect_brands_recommend";
        public static final String active_te_collect_brands_recommendclick = "active_te_collect_brands_recommendclick";
        public static final String active_te_collect_browse_time = "active_te_collect_browse_time";
        public static String active_te_collect_edit = "active_te_collect_edit";
        public static String active_te_collect_gobrandshop = "active_te_collect_gobrandshop";
        public static final String active_te_collect_goods_history_click = "active_te_collect_goods_history_click";
        public static final String active_te_collect_goods_history_delete_success = "active_te_collect_goods_history_delete_success";
        public static final String active_te_collect_goods_history_show = "active_te_collect_goods_history_show";
        public static final String active_te_collect_goods_recommend_show = "active_te_collect_goods_recommend_show";
        public static final String active_te_comfirm_birthday_click = "active_te_comfirm_birthday_click";
        public static String active_te_comment_complete_click = "active_te_comment_complete_click";
        public static String active_te_comment_detail_click = "active_te_comment_detail_click";
        public static String active_te_comment_score_click = "active_te_comment_score_click";
        public static final String active_te_commit_numpwd_click = "active_te_commit_numpwd_click";
        public static final String active_te_commodity_detail = "active_te_commodity_detail";
        public static final String active_te_commodity_detail_feedback_click = "active_te_commodity_detail_feedback_click";
        public static final String active_te_commodity_detail_toppress_click = "active_te_commodity_detail_toppress_click";
        public static final String active_te_commodity_detail_toppress_show = "active_te_commodity_detail_toppress_show";
        public static final String active_te_commodity_moredetail_slide = "active_te_commodity_moredetail_slide";
        public static final String active_te_complete_birthday_click = "active_te_complete_birthday_click";
        public static final String active_te_complete_first_numpwd = "active_te_complete_first_numpwd";
        public static final String active_te_components_expose = "active_te_components_expose";
        public static final String active_te_components_expose_auto = "active_te_components_expose_auto";
        public static String active_te_components_show = "active_te_components_show";
        public static final String active_te_concern_brand = "active_te_concern_brand";
        public static final String active_te_consumer_credit_click = "active_te_consumer_credit_click";
        public static final String active_te_consumer_credit_close = "active_te_consumer_credit_close";
        public static final String active_te_consumer_credit_display = "active_te_consumer_credit_display";
        public static final String active_te_consumer_credit_select_click = "active_te_consumer_credit_select_click";
        public static final String active_te_consumer_credit_show_click = "active_te_consumer_credit_show_click";
        public static final String active_te_cordova_api = "active_te_cordova_api";
        public static String active_te_coupon_active_click = "active_te_coupon_active_click";
        public static String active_te_coupon_card_click = "active_te_coupon_card_click";
        public static final String active_te_coupon_click = "active_te_coupon_click";
        public static final String active_te_coupon_close = "active_te_coupon_close";
        public static final String active_te_coupon_retreat_alert = "active_te_coupon_retreat_alert";
        public static final String active_te_coupon_show = "active_te_coupon_show";
        public static final String active_te_coupon_show_click = "active_te_coupon_show_click";
        public static final String active_te_coupon_title_click = "active_te_coupon_title_click";
        public static String active_te_delete_addr_click = "active_te_delete_addr_click";
        public static String active_te_delete_bbfile_click = "active_te_delete_bbfile_click";
        public static String active_te_delete_bbfile_window_click = "active_te_delete_bbfile_window_click";
        public static final String active_te_delete_bbfiles = "active_te_delete_bbfiles";
        public static String active_te_delete_menu_display = "active_te_delete_menu_display";
        public static String active_te_delete_message_display = "active_te_delete_message_display";
        public static String active_te_delete_order_click = "active_te_delete_order_click";
        public static String active_te_delivery_time_switch = "active_te_delivery_time_switch";
        public static final String active_te_deliverytime_reminder_appear = "active_te_deliverytime_reminder_appear";
        public static final String active_te_detai_picadjust = "active_te_detai_picadjust";
        public static final String active_te_detail_bottom = "active_te_detail_bottom";
        public static final String active_te_detail_collocation_pop = "active_te_detail_collocation_pop";
        public static final String active_te_detail_collocation_pop_click = "active_te_detail_collocation_pop_click";
        public static final String active_te_detail_comment_click = "active_te_detail_comment_click";
        public static final String active_te_detail_comment_label_click = "active_te_detail_comment_label_click";
        public static final String active_te_detail_comment_tab_show = "active_te_detail_comment_tab_show";
        public static final String active_te_detail_comment_tips_click = "active_te_detail_comment_tips_click";
        public static String active_te_detail_goodsoverage = "active_te_detail_goodsoverage";
        public static final String active_te_detail_instalment_click = "active_te_detail_instalment_click";
        public static final String active_te_detail_instalment_close = "active_te_detail_instalment_close";
        public static final String active_te_detail_instalment_num_click = "active_te_detail_instalment_num_click";
        public static final String active_te_detail_instalment_num_confirm_click = "active_te_detail_instalment_num_confirm_click";
        public static final String active_te_detail_pic_comment_click = "active_te_detail_pic_comment_click";
        public static final String active_te_detail_same_pop = "active_te_detail_same_pop";
        public static final String active_te_detail_same_pop_click = "active_te_detail_same_pop_click";
        public static final String active_te_direct_hibuy = "active_te_direct_hibuy";
        public static final String active_te_disallowed_host = "active_te_disallowed_host";
        public static String active_te_discount_display = "active_te_discount_display";
        public static final String active_te_discount_filter_click = "active_te_discount_filter_click";
        public static final String active_te_dispaly_more = "active_te_dispaly_more";
        public static final String active_te_dispatch_prompt_alert = " active_te_dispatch_prompt_alert";
        public static final String active_te_dispatch_prompt_click = " active_te_dispatch_prompt_click";
        public static final String active_te_download_error = "active_te_download_error";
        public static String active_te_download_other_app_click = "active_te_download_other_app_click";
        public static final String active_te_download_otherapp = "active_te_download_otherapp";
        public static final String active_te_download_warehouse_failed = "active_te_download_warehouse_failed";
        public static final String active_te_drag_image = "active_te_drag_image";
        public static final String active_te_edit_addr_apply_click = "active_te_edit_addr_apply_click";
        public static String active_te_edit_addr_click = "active_te_edit_addr_click";
        public static final String active_te_edit_addr_pop_click = "active_te_edit_addr_pop_click";
        public static final String active_te_edit_bbfiles_save = "active_te_edit_bbfiles_save";
        public static String active_te_edit_bbimage_click = "active_te_edit_bbimage_click";
        public static String active_te_edit_bbimage_complete = "active_te_edit_bbimage_complete";
        public static final String active_te_edit_reject_addr = "active_te_edit_reject_addr";
        public static final String active_te_enforce_modifypwd_alert = "active_te_enforce_modifypwd_alert";
        public static final String active_te_enforce_modifypwd_choose = "active_te_enforce_modifypwd_choose";
        public static final String active_te_event = "active_te_event";
        public static String active_te_event_newpay_callback = "active_te_event_newpay_callback";
        public static final String active_te_express_oper_show = "active_te_express_oper_show";
        public static final String active_te_face_auto_changed = "active_te_face_auto_changed";
        public static final String active_te_filter_again_click = "active_te_filter_again_click";
        public static String active_te_filter_blank_page = "active_te_filter_blank_page";
        public static final String active_te_filter_cancel_click = "active_te_filter_cancel_click";
        public static final String active_te_filter_clear_click = "active_te_filter_clear_click";
        public static final String active_te_filter_reset_click = "active_te_filter_reset_click";
        public static final String active_te_finance_add_card_next_step_btn = "active_te_finance_add_card_next_step_btn";
        public static final String active_te_finance_add_card_return_btn = "active_te_finance_add_card_return_btn";
        public static String active_te_finance_agreement_check = "active_te_finance_agreement_check";
        public static final String active_te_finance_agreement_click = "active_te_finance_agreement_click";
        public static final String active_te_finance_float_page_add_new_card_btn = "active_te_finance_float_page_add_new_card_btn";
        public static final String active_te_finance_get_help_click = "active_te_finance_get_help_click";
        public static final String active_te_finance_kaitong_click = "active_te_finance_kaitong_click";
        public static final String active_te_finance_message_filling_btn = "active_te_finance_message_filling_btn";
        public static final String active_te_finance_message_verify_pay_btn = "active_te_finance_message_verify_pay_btn";
        public static final String active_te_finance_message_verify_return_btn = "active_te_finance_message_verify_return_btn";
        public static final String active_te_finance_message_verify_send_btn = "active_te_finance_message_verify_send_btn";
        public static final String active_te_finance_modifyphone_click = "active_te_finance_modifyphone_click";
        public static final String active_te_finance_name_id_credit_card_phone_open_btn = "active_te_finance_name_id_credit_card_phone_open_btn";
        public static final String active_te_finance_name_id_next_step_btn = "active_te_finance_name_id_next_step_btn";
        public static final String active_te_finance_name_id_return_btn = "active_te_finance_name_id_return_btn";
        public static final String active_te_finance_notget_smscode_click = "active_te_finance_notget_smscode_click";
        public static final String active_te_finance_pay_other_click = "active_te_finance_pay_other_click";
        public static final String active_te_finance_pay_window_cardbin_next_btn = "active_te_finance_pay_window_cardbin_next_btn";
        public static final String active_te_finance_real_name_card_verify_open_btn = "active_te_finance_real_name_card_verify_open_btn";
        public static final String active_te_finance_real_name_card_verify_return_btn = "active_te_finance_real_name_card_verify_return_btn";
        public static final String active_te_finance_real_name_card_verify_wrong_btn = "active_te_finance_real_name_card_verify_wrong_btn";
        public static String active_te_finance_rights_click = "active_te_finance_rights_click";
        public static final String active_te_finance_short_password_page_forget_btn = "active_te_finance_short_password_page_forget_btn";
        public static final String active_te_finance_short_password_page_return_btn = "active_te_finance_short_password_page_return_btn";
        public static final String active_te_finance_short_password_page_write_btn = "active_te_finance_short_password_page_write_btn";
        public static final String active_te_finance_vcpflower_instalment_pay_btn = "active_te_finance_vcpflower_instalment_pay_btn";
        public static final String active_te_finance_vcpflower_instalment_return_btn = "active_te_finance_vcpflower_instalment_return_btn";
        public static final String active_te_finance_vflower_page_verification_detial_btn = "active_te_finance_vflower_page_verification_detial_btn";
        public static final String active_te_finance_vflower_page_verification_receive_btn = "active_te_finance_vflower_page_verification_receive_btn";
        public static final String active_te_finance_wrong_info_cancel_btn = "active_te_finance_wrong_info_cancel_btn";
        public static final String active_te_finance_wrong_info_yes_btn = "active_te_finance_wrong_info_yes_btn";
        public static final String active_te_flip_slide = "active_te_flip_slide";
        public static final String active_te_float_button_click = "active_te_float_button_click";
        public static final String active_te_float_button_click_status = "active_te_float_button_click_status";
        public static final String active_te_float_interface_finished = "active_te_float_interface_finished";
        public static final String active_te_float_pop_collision = "active_te_float_pop_collision";
        public static final String active_te_float_show = "active_te_float_show";
        public static final String active_te_float_show_cancel = "active_te_float_show_cancel";
        public static final String active_te_float_show_click = "active_te_float_show_click";
        public static final String active_te_forget_password_nextclick = "active_te_forget_password_nextclick";
        public static final String active_te_forgetpwd_nextmore_click = "active_te_forgetpwd_nextmore_click";
        public static final String active_te_freight_call_click = "active_te_freight_call_click";
        public static final String active_te_freight_information_click = "active_te_freight_information_click";
        public static final String active_te_gather_goods_bottom = "active_te_gather_goods_bottom";
        public static final String active_te_gather_goods_bottom_click = "active_te_gather_goods_bottom_click";
        public static final String active_te_gather_goods_click = "active_te_gather_goods_click";
        public static final String active_te_gather_goods_display = "active_te_gather_goods_display";
        public static final String active_te_get_coupon = "active_te_get_coupon";
        public static final String active_te_get_info_from = "active_te_get_info_from";
        public static final String active_te_get_install_applist = "active_te_get_install_applist";
        public static final String active_te_get_position = "active_te_get_position";
        public static final String active_te_get_session = "active_te_get_session";
        public static final String active_te_get_smscode_click = "active_te_get_smscode_click";
        public static final String active_te_get_verify_imagecode = "active_te_get_verify_imagecode";
        public static final String active_te_gift_entrance_click = "active_te_gift_entrance_click";
        public static final String active_te_gift_entrance_display = "active_te_gift_entrance_display";
        public static final String active_te_gift_send_alert = "active_te_gift_send_alert";
        public static final String active_te_gift_send_btnchoose = "active_te_gift_send_btnchoose";
        public static final String active_te_glasses_addcart = "active_te_glasses_addcart";
        public static final String active_te_glasses_album = "active_te_glasses_album";
        public static final String active_te_glasses_click = "active_te_glasses_click";
        public static final String active_te_glasses_delete_photo = "active_te_glasses_delete_photo";
        public static final String active_te_glasses_share = "active_te_glasses_share";
        public static final String active_te_glasses_show = "active_te_glasses_show";
        public static final String active_te_glasses_switch = "active_te_glasses_switch";
        public static final String active_te_glasses_takephoto = "active_te_glasses_takephoto";
        public static String active_te_globle_classify_click = "active_te_globle_classify_click";
        public static final String active_te_globle_firstclassify_click = "active_te_globle_firstclassify_click";
        public static final String active_te_go_mailbox = "active_te_go_mailbox";
        public static final String active_te_goods_appoint = "active_te_goods_appoint";
        public static String active_te_goods_assurance_click = "active_te_goods_assurance_click";
        public static String active_te_goods_broad_click = "active_te_goods_broad_click";
        public static final String active_te_goods_click = "active_te_goods_click";
        public static final String active_te_goods_detail_blank_show = "active_te_goods_detail_blank_show";
        public static final String active_te_goods_expose = "active_te_goods_expose";
        public static final String active_te_goods_filter_back = "active_te_goods_filter_back";
        public static final String active_te_goods_filter_clear_click = "active_te_goods_filter_clear_click";
        public static final String active_te_goods_import_porperty_show = "active_te_goods_import_porperty_show";
        public static final String active_te_goods_remind = "active_te_goods_remind";
        public static final String active_te_goods_remind_choose = "active_te_goods_remind_choose";
        public static String active_te_goods_sort_filter_click = "active_te_goods_sort_filter_click";
        public static final String active_te_goodsdetail_shoppinghelp = "active_te_goodsdetail_shoppinghelp";
        public static final String active_te_goodsdetail_shoppinghelp_call = "active_te_goodsdetail_shoppinghelp_call";
        public static final String active_te_goodspic_press = "active_te_goodspic_press";
        public static final String active_te_goodspic_pressclick = "active_te_goodspic_pressclick";
        public static final String active_te_goodsverify_alert = "active_te_goodsverify_alert";
        public static final String active_te_goodsverify_cancel_click = "active_te_goodsverify_cancel_click";
        public static final String active_te_goodsverify_confirm_click = "active_te_goodsverify_confirm_click";
        public static String active_te_groupbuy_detail_click = "active_te_groupbuy_detail_click";
        public static final String active_te_guide_home_click = "active_te_guide_home_click";
        public static final String active_te_h5_loadtime = "active_te_h5_loadtime";
        public static final String active_te_h5offline_download = "active_te_h5offline_download";
        public static final String active_te_h5offline_hitrate = "active_te_h5offline_hitrate";
        public static final String active_te_h5offline_process = "active_te_h5offline_process";
        /**
         * Name and value differ: the value is "active_te_h5_smartrounter_loadtime".
         * active_te_h5_loadtime above holds a separate string, so the two load-time keys stay
         * distinct.
         */
        public static final String active_te_h5page_loadtime = "active_te_h5_smartrounter_loadtime";
        public static final String active_te_haitao_freight_click = "active_te_haitao_freight_click";
        public static final String active_te_haitao_ordercancel_click = "active_te_haitao_ordercancel_click";
        public static final String active_te_half_native_exception = "active_te_half_native_exception";
        public static String active_te_have_register_alert = "active_te_have_register_alert";
        public static String active_te_have_register_btnclick = "active_te_have_register_btnclick";
        public static final String active_te_hibuy_limitbuy_pop = "active_te_hibuy_limitbuy_pop";
        public static final String active_te_history_cart_looklike_click = "active_te_history_cart_looklike_click";
        public static final String active_te_history_cart_looklike_show = "active_te_history_cart_looklike_show";
        public static final String active_te_history_looklike_click = "active_te_history_looklike_click";
        public static final String active_te_history_looksame_click = "active_te_history_looksame_click";
        public static String active_te_historycart_getgoods = "active_te_historycart_getgoods";
        public static String active_te_home_advflickwindow = "active_te_home_advflickwindow";
        public static String active_te_home_advflickwindow_close = "active_te_home_advflickwindow_close";
        public static final String active_te_home_changewebsite = "active_te_home_changewebsite";
        public static final String active_te_home_changewebsite_alert = "active_te_home_changewebsite_alert";
        public static final String active_te_home_collect_pop = "active_te_home_collect_pop";
        public static final String active_te_home_collect_pop_cancel = "active_te_home_collect_pop_cancel";
        public static final String active_te_home_collect_pop_click = "active_te_home_collect_pop_click";
        public static String active_te_home_operation_click = "active_te_home_operation_click";
        public static String active_te_home_promotion_share = "active_te_home_promotion_share";
        public static final String active_te_home_refresh_alert = "active_te_home_refresh_alert";
        public static final String active_te_home_refresh_click = "active_te_home_refresh_click";
        public static String active_te_home_slideoper_click = "active_te_home_slideoper_click";
        public static final String active_te_home_unpay_snapped = "active_te_home_unpay_snapped";
        public static final String active_te_home_unpay_snapped_click = "active_te_home_unpay_snapped_click";
        public static final String active_te_https_log = "active_te_https_log";
        public static final String active_te_icon_click = "active_te_icon_click";
        public static final String active_te_image_click = "active_te_image_click";
        public static final String active_te_input_birthday_click = "active_te_input_birthday_click";
        public static final String active_te_input_character = "active_te_input_character";
        public static final String active_te_install_plugin = "active_te_install_plugin";
        public static final String active_te_installation_click = "active_te_installation_click";
        public static final String active_te_interface_finished = "active_te_interface_finished";
        public static String active_te_invite_partners_click = "active_te_invite_partners_click";
        public static final String active_te_invoice_cancel_click = "active_te_invoice_cancel_click";
        public static final String active_te_invoice_click = "active_te_invoice_click";
        public static final String active_te_item_click = "active_te_item_click";
        public static final String active_te_label_click = "active_te_label_click";
        public static final String active_te_lack_areaaddress_alert = "active_te_lack_areaaddress_alert";
        public static final String active_te_lack_areaaddress_choose = "active_te_lack_areaaddress_choose";
        @Deprecated
        public static final String active_te_left_slide = "active_te_left_slide";
        public static final String active_te_likelihood_goods = "active_te_likelihood_goods";
        public static final String active_te_list_adv_slide = "active_te_list_adv_slide";
        public static String active_te_list_goods_click = "active_te_list_goods_click";
        public static final String active_te_list_recommend_tag_clean = "active_te_list_recommend_tag_clean";
        public static final String active_te_list_recommend_tag_click = "active_te_list_recommend_tag_click";
        public static final String active_te_livevideo_btn_click = "active_te_livevideo_btn_click";
        public static final String active_te_livevideo_goods_click = "active_te_livevideo_goods_click";
        public static final String active_te_livevideo_luck = "active_te_livevideo_luck";
        public static final String active_te_livevideo_luck_address_click = "active_te_livevideo_luck_address_click";
        public static final String active_te_livevideo_luck_award = "active_te_livevideo_luck_award";
        public static final String active_te_livevideo_luck_award_pop = "active_te_livevideo_luck_award_pop";
        public static final String active_te_livevideo_luck_award_pop_click = "active_te_livevideo_luck_award_pop_click";
        public static final String active_te_livevideo_luck_click = "active_te_livevideo_luck_click";
        public static final String active_te_livevideo_luck_click_result = "active_te_livevideo_luck_click_result";
        public static final String active_te_livevideo_luck_getprize_click = "active_te_livevideo_luck_getprize_click";
        public static final String active_te_livevideo_preheat_click = "active_te_livevideo_preheat_click";
        public static final String active_te_livevideo_preheat_collect_click = "active_te_livevideo_preheat_collect_click";
        public static final String active_te_livevideo_preheat_collect_click_success = "active_te_livevideo_preheat_collect_click_success";
        public static final String active_te_livevideo_push_goods = "active_te_livevideo_push_goods";
        public static final String active_te_livevideo_redpacket_alert = "active_te_livevideo_redpacket_alert";
        public static final String active_te_livevideo_redpacket_click = "active_te_livevideo_redpacket_click";
        public static final String active_te_livevideo_tab_click = "active_te_livevideo_tab_click";
        public static String active_te_load_cart = "active_te_load_cart";
        public static String active_te_load_history_cart = "active_te_load_history_cart";
        public static final String active_te_load_operation_finish = "active_te_load_operation_finish";
        public static final String active_te_load_sizeinfo_failed = "active_te_load_sizeinfo_failed";
        public static final String active_te_loading_fail_trigger = "active_te_loading_fail_trigger";
        public static String active_te_log_add = "active_te_log_add";
        public static String active_te_log_null = "active_te_log_null";
        public static String active_te_log_send_fail = "active_te_log_send_fail";
        public static String active_te_log_send_suc = "active_te_log_send_suc";
        public static String active_te_log_sendexception = "active_te_log_sendexception";
        public static final String active_te_login_confirm = "active_te_login_confirm";
        public static final String active_te_logoff = "active_te_logoff";
        public static String active_te_logrun_before = "active_te_logrun_before";
        public static final String active_te_looklike_click = "active_te_looklike_click";
        public static final String active_te_manage_ptbrands = "active_te_manage_ptbrands";
        public static final String active_te_masklayer_click = "active_te_masklayer_click";
        public static final String active_te_masklayer_pop = "active_te_masklayer_pop";
        public static final String active_te_menu_click = "active_te_menu_click";
        public static final String active_te_mergeorder = "active_te_mergeorder";
        public static String active_te_mergeorder_commit = "active_te_mergeorder_commit";
        public static final String active_te_message_click = "active_te_message_click";
        public static final String active_te_message_look_click = "active_te_message_look_click";
        public static final String active_te_message_open_alert = "active_te_message_open_alert";
        public static final String active_te_message_open_alert_click = "active_te_message_open_alert_click";
        public static String active_te_mgr_bbfile_click = "active_te_mgr_bbfile_click";
        public static String active_te_mobile_getmessage_btn = "active_te_mobile_getmessage_btn";
        public static final String active_te_mobile_verifycode_submit = "active_te_mobile_verifycode_submit";
        public static String active_te_mobile_verifycode_submit_btn = "active_te_mobile_verifycode_submit_btn";
        public static final String active_te_modify_password_finish = "active_te_modify_password_finish";
        public static final String active_te_module_click = "active_te_module_click";
        public static final String active_te_module_slide = "active_te_module_slide";
        public static String active_te_more_brands_click = "active_te_more_brands_click";
        public static final String active_te_msg_item_click = "active_te_msg_item_click";
        public static final String active_te_multi_piece_show = "active_te_multi_piece_show";
        public static final String active_te_myvideo_click = "active_te_myvideo_click";
        public static final String active_te_myvideo_connect = "active_te_myvideo_connect";
        public static final String active_te_name_save_click = "active_te_name_save_click";
        public static final String active_te_navigate_icon_click = "active_te_navigate_icon_click";
        public static String active_te_need_invoice_click = "active_te_need_invoice_click";
        public static final String active_te_needback_apply_click = "active_te_needback_apply_click";
        public static final String active_te_needback_order_click = "active_te_needback_order_click";
        public static String active_te_netcontinuous_errors = "active_te_netcontinuous_errors";
        public static final String active_te_newpwd_comfirm_click = "active_te_newpwd_comfirm_click";
        public static final String active_te_notice_click = "active_te_notice_click";
        public static final String active_te_notice_close = "active_te_notice_close";
        public static final String active_te_notice_display = "active_te_notice_display";
        public static final String active_te_numpwd_check_paypwd_next = "active_te_numpwd_check_paypwd_next";
        public static final String active_te_numpwd_input_error_choose = "active_te_numpwd_input_error_choose";
        public static final String active_te_numpwd_input_window = "active_te_numpwd_input_window";
        public static final String active_te_numpwd_input_window_click = "active_te_numpwd_input_window_click";
        public static final String active_te_numpwd_set_paypwd_alert = "active_te_numpwd_set_paypwd_alert";
        public static final String active_te_numpwd_set_paypwd_click = "active_te_numpwd_set_paypwd_click";
        public static final String active_te_online_pay_click_collect = "active_te_online_pay_click_collect";
        public static final String active_te_online_pay_result = "active_te_online_pay_result";
        public static final String active_te_online_service = "active_te_online_service";
        public static final String active_te_oom = "active_te_oom";
        public static final String active_te_open_finger_window = "active_te_open_finger_window";
        public static final String active_te_open_finger_window_choose = "active_te_open_finger_window_choose";
        /**
         * Holds "active_te_blank_click", the same value as active_te_blank_click above. By value
         * alone, an open-fold click and a blank click are indistinguishable.
         */
        public static final String active_te_open_fold_click = "active_te_blank_click";
        public static String active_te_open_h5_browser = "active_te_open_h5_browser";
        public static final String active_te_open_info_from = "active_te_open_info_from";
        public static final String active_te_open_number_pwd_continue = "active_te_open_number_pwd_continue";
        public static final String active_te_open_page = "active_te_open_page";
        public static String active_te_open_viphua_click = "active_te_open_viphua_click";
        public static final String active_te_oper_roll_click = "active_te_oper_roll_click";
        /**
         * This field and the next three all hold "active_te_oper_slide_click". The suffixes
         * active, live, rep and topic exist only in the field names, so the string alone cannot
         * tell the four apart. Being equal constants, no two of them can be case labels in the
         * same switch.
         */
        public static final String active_te_oper_slide_click_active = "active_te_oper_slide_click";
        public static final String active_te_oper_slide_click_live = "active_te_oper_slide_click";
        public static final String active_te_oper_slide_click_rep = "active_te_oper_slide_click";
        public static final String active_te_oper_slide_click_topic = "active_te_oper_slide_click";
        public static final String active_te_operation_video_auto_play = "active_te_operation_video_auto_play";
        public static String active_te_order_from = "active_te_order_from";
        public static String active_te_order_from_scan = "active_te_order_from_scan";
        public static final String active_te_order_module_click = "active_te_order_module_click";
        public static final String active_te_order_pay_click = "active_te_order_pay_click";
        public static final String active_te_order_secondbuy_click = "active_te_order_secondbuy_click";
        public static String active_te_order_show_more_goods = "active_te_order_show_more_goods";
        public static String active_te_orderdetai_quitmoney_directions = "active_te_orderdetai_quitmoney_directions";
        public static final String active_te_orderdetai_redbag = "active_te_orderdetai_redbag";
        public static final String active_te_orderdetail_modify = "active_te_orderdetail_modify";
        public static String active_te_other_paytype_click = "active_te_other_paytype_click";
        public static final String active_te_page_jump = "active_te_page_jump";
        public static final String active_te_page_loadfail = "active_te_page_loadfail";
        public static final String active_te_page_loadfail_refresh = "active_te_page_loadfail_refresh";
        public static final String active_te_panel_button_show = "active_te_panel_button_show";
        /**
         * Shares its value with active_te_article_item_click above. A switch may use only one of
         * the pair as a case label, and either field matches text produced by the other.
         */
        public static final String active_te_panel_text_click = "active_te_panel_text_click";
        public static String active_te_pannel_label_click = "active_te_pannel_label_click";
        public static final String active_te_password_foundway = "active_te_password_foundway";
        public static final String active_te_password_save_click = "active_te_password_save_click";
        public static final String active_te_pay_bind_bankcard_nextclick = "active_te_pay_bind_bankcard_nextclick";
        public static final String active_te_pay_close_click_collect = "active_te_pay_close_click_collect";
        public static final String active_te_payment_cashier_desk_close_btn = "active_te_payment_cashier_desk_close_btn";
        public static final String active_te_payment_cashier_desk_close_stay_click = "active_te_payment_cashier_desk_close_stay_click";
        public static final String active_te_payment_cashier_desk_failure_again_request_btn = "active_te_payment_cashier_desk_failure_again_request_btn";
        public static final String active_te_payment_cashier_desk_help_btn = "active_te_payment_cashier_desk_help_btn";
        public static final String active_te_payment_cashier_desk_more_period = "active_te_payment_cashier_desk_more_period";
        public static final String active_te_payment_cashier_desk_pay_btn = "active_te_payment_cashier_desk_pay_btn";
        public static final String active_te_payment_face_detect_call = "active_te_payment_face_detect_call";
        public static final String active_te_payment_face_detect_result = "active_te_payment_face_detect_result";
        public static final String active_te_payment_finance_petty_loan_another_pay_type = "active_te_payment_finance_petty_loan_another_pay_type";
        public static final String active_te_payment_finance_petty_loan_submit_btn = "active_te_payment_finance_petty_loan_submit_btn";
        public static final String active_te_payment_move_occupied = "active_te_payment_move_occupied";
        public static final String active_te_payment_move_occupied_change_cancel = "active_te_payment_move_occupied_change_cancel";
        public static final String active_te_payment_move_occupied_change_face_recognize = "active_te_payment_move_occupied_change_face_recognize";
        public static final String active_te_payment_move_occupied_change_sms_btn = "active_te_payment_move_occupied_change_sms_btn";
        public static final String active_te_payment_move_occupied_change_submit_btn = "active_te_payment_move_occupied_change_submit_btn";
        public static final String active_te_payment_password_move = "active_te_payment_password_move";
        public static final String active_te_payment_password_move_result = "active_te_payment_password_move_result";
        public static final String active_te_payment_pay_succeed_confirm_btn = "active_te_payment_pay_succeed_confirm_btn";
        public static final String active_te_payment_pay_succeed_return_btn = "active_te_payment_pay_succeed_return_btn";
        public static final String active_te_payment_payfailure_online_dialog = "active_te_payment_payfailure_online_dialog";
        public static final String active_te_payment_payfailure_online_dialog_choose = "active_te_payment_payfailure_online_dialog_choose";
        public static final String active_te_payment_paysuccess_open_notopen_btn = "active_te_payment_paysuccess_open_notopen_btn";
        public static final String active_te_payment_paysuccess_open_submit_btn = "active_te_payment_paysuccess_open_submit_btn";
        public static final String active_te_payment_pdmanage_passwordfree_close = "active_te_payment_pdmanage_passwordfree_close";
        public static final String active_te_payment_pdmanage_passwordfree_open = "active_te_payment_pdmanage_passwordfree_open";
        public static final String active_te_payment_pdmanage_passwordfree_open_verify_show = "active_te_payment_pdmanage_passwordfree_open_verify_show";
        public static final String active_te_payment_pdmanage_passwordfree_open_verify_submit = "active_te_payment_pdmanage_passwordfree_open_verify_submit";
        public static final String active_te_payment_preauthplus_open_choose_face = "active_te_payment_preauthplus_open_choose_face";
        public static final String active_te_payment_preauthplus_three_info_open = "active_te_payment_preauthplus_three_info_open";
        public static final String active_te_payment_preauthplus_three_info_send_msg = "active_te_payment_preauthplus_three_info_send_msg";
        public static final String active_te_payment_security_verification_call = "active_te_payment_security_verification_call";
        public static final String active_te_payment_security_verification_result = "active_te_payment_security_verification_result";
        public static final String active_te_payment_vfm_delete_binding_btn = "active_te_payment_vfm_delete_binding_btn";
        public static final String active_te_payment_vfm_delete_cancel_btn = "active_te_payment_vfm_delete_cancel_btn";
        public static final String active_te_payment_vpalcard_update_agreement = "active_te_payment_vpalcard_update_agreement";
        public static final String active_te_payment_vpalcard_update_next = "active_te_payment_vpalcard_update_next";
        public static final String active_te_paypwd_error_choose = "active_te_paypwd_error_choose";
        /**
         * The value lacks the "active_te_" prefix that the field name carries and is just
         * "paysuccess_donate_click". active_te_paysuccess_introduce_click and
         * active_te_paysuccess_showdonate_module below follow the same pattern.
         */
        public static final String active_te_paysuccess_donate_click = "paysuccess_donate_click";
        public static final String active_te_paysuccess_finish_click = "active_te_paysuccess_finish_click";
        public static final String active_te_paysuccess_introduce_click = "paysuccess_introduce_click";
        public static String active_te_paysuccess_markflickwindow_appstore = "active_te_paysuccess_markflickwindow_appstore";
        public static final String active_te_paysuccess_risk_alert = "active_te_paysuccess_risk_alert";
        public static final String active_te_paysuccess_showdonate_module = "paysuccess_showdonate_module";
        public static String active_te_paytype_back = "active_te_paytype_back";
        public static String active_te_paytype_click = "active_te_paytype_click";
        public static final String active_te_performance_monitor = "active_te_performance_monitor";
        public static final String active_te_phonenum_login_failed_alert = "active_te_phonenum_login_failed_alert";
        public static final String active_te_phonenum_other_login_click = "active_te_phonenum_other_login_click";
        public static final String active_te_phonenum_password_login_click = "active_te_phonenum_password_login_click";
        public static final String active_te_phonenum_quick_login_click = "active_te_phonenum_quick_login_click";
        public static final String active_te_pic_load = "active_te_pic_load";
        public static final String active_te_picchange_click = "active_te_picchange_click";
        public static final String active_te_pickup_btn_isgray = "active_te_pickup_btn_isgray";
        public static final String active_te_plugin_pv = "active_te_plugin_pv";
        public static String active_te_pop_click = "active_te_pop_click";
        public static final String active_te_popkeep_alert = "active_te_popkeep_alert";
        public static final String active_te_popkeep_pop = "active_te_popkeep_pop";
        public static final String active_te_prepaymoney_rule_slide = "active_te_prepaymoney_rule_slide";
        public static final String active_te_product_browse_refresh = "active_te_product_browse_refresh";
        public static final String active_te_purchase_goods_remind = "active_te_purchase_goods_remind";
        public static final String active_te_push_connection_status = "active_te_push_connection_status";
        public static final String active_te_push_display = "active_te_push_display";
        public static final String active_te_push_message_format_error = "active_te_push_message_format_error";
        public static final String active_te_push_receive = "active_te_push_receive";
        public static final String active_te_push_wake_symbol = "active_te_push_wake_symbol";
        public static final String active_te_pushdown_refresh = "active_te_pushdown_refresh";
        public static final String active_te_pushdown_second_floor = "active_te_pushdown_second_floor";
        public static final String active_te_qqmailbox_alert = "active_te_qqmailbox_alert";
        public static final String active_te_qqmailbox_alert_sendmail = "active_te_qqmailbox_alert_sendmail";
        public static String active_te_quedetail_contservice = "active_te_quedetail_contservice";
        public static String active_te_quedetail_contservice_call = "active_te_quedetail_contservice_call";
        public static final String active_te_quedetail_useful_click = "active_te_quedetail_useful_click";
        public static final String active_te_question_classify_click = "active_te_question_classify_click";
        public static final String active_te_question_tab_click = "active_te_question_tab_click";
        public static final String active_te_quick_payment_handle = "active_te_quick_payment_handle";
        public static final String active_te_realname_identify_click = "active_te_realname_identify_click";
        public static final String active_te_rebind_bank_card_click = "active_te_rebind_bank_card_click";
        public static final String active_te_receive_notice_slide = "active_te_receive_notice_slide";
        public static final String active_te_regis_showpass_click = "active_te_regis_showpass_click";
        public static String active_te_register_next_click = "active_te_register_next_click";
        public static final String active_te_regular_buy_show = "active_te_regular_buy_show";
        public static final String active_te_reject_consult_click = "active_te_reject_consult_click";
        public static String active_te_reject_fare_tips_click = "active_te_reject_fare_tips_click";
        public static String active_te_reject_fee_tips_click = "active_te_reject_fee_tips_click";
        public static final String active_te_reject_judge = "active_te_reject_judge";
        public static final String active_te_reject_way = "active_te_reject_way";
        public static final String active_te_reject_way_click = "active_te_reject_way_click";
        public static final String active_te_rejectway_changtime_click = "active_te_rejectway_changtime_click";
        public static final String active_te_rejectway_changtime_pop = "active_te_rejectway_changtime_pop";
        public static final String active_te_rejectway_click = "active_te_rejectway_click";
        public static final String active_te_remove_ptbrand = "active_te_remove_ptbrand";
        public static final String active_te_remove_ptbrand_choose = "active_te_remove_ptbrand_choose";
        public static final String active_te_report_tapreason = "active_te_report_tapreason";
        public static final String active_te_resource_expose = "active_te_resource_expose";
        @Deprecated
        public static final String active_te_right_slide = "active_te_right_slide";
        public static final String active_te_rn_bundle_download_process = "active_te_rn_bundle_download_process";
        public static final String active_te_rn_bundle_status = "active_te_rn_bundle_status";
        public static final String active_te_rn_jsboundle_download_result = "active_te_rn_jsboundle_download_result";
        public static final String active_te_rn_jump_result = "active_te_rn_jump_result";
        public static final String active_te_rn_load = "active_te_rn_load";
        public static final String active_te_rn_runtime_exception = "active_te_rn_runtime_exception";
        public static final String active_te_rn_so_download_result = "active_te_rn_so_download_result";
        public static final String active_te_safe_check_alert = "active_te_safe_check_alert";
        public static final String active_te_safe_check_ok_click = "active_te_safe_check_ok_click";
        public static final String active_te_safe_login_alert = "active_te_safe_login_alert";
        public static final String active_te_sale_reminder_slide = "active_te_sale_reminder_slide";
        public static String active_te_save_add_addr_click = "active_te_save_add_addr_click";
        public static String active_te_save_bbfile_click = "active_te_save_bbfile_click";
        public static String active_te_save_edit_addr_click = "active_te_save_edit_addr_click";
        public static final String active_te_save_logined_user = "active_te_save_logined_user";
        public static final String active_te_save_vipwallet_bindphone = "active_te_save_vipwallet_bindphone";
        public static final String active_te_save_vipwallet_pwd = "active_te_save_vipwallet_pwd";
        public static final String active_te_save_vipwallet_withdraw = "active_te_save_vipwallet_withdraw";
        public static String active_te_scan_qrcode = "active_te_scan_qrcode";
        public static final String active_te_scan_qrcode_click = "active_te_scan_qrcode_click";
        public static String active_te_screen_expose = "active_te_screen_expose";
        public static final String active_te_screens_statistics = "active_te_screens_statistics";
        public static final String active_te_screenshot_share_click = "active_te_screenshot_share_click";
        public static final String active_te_screenshot_share_to = "active_te_screenshot_share_to";
        public static final String active_te_search_click = "active_te_search_click";
        public static final String active_te_search_history_clear = "active_te_search_history_clear";
        public static final String active_te_search_history_clear_click = "active_te_search_history_clear_click";
        public static String active_te_search_input_click = "active_te_search_input_click";
        public static String active_te_search_item_click = "active_te_search_item_click";
        public static final String active_te_search_list_result = "active_te_search_list_result";
        public static final String active_te_search_relate_item_click = "active_te_search_relate_item_click";
        public static final String active_te_search_resault_commend_click = "active_te_search_resault_commend_click";
        public static String active_te_search_result = "active_te_search_result";
        public static final String active_te_search_result_clean = "active_te_search_result_clean";
        public static String active_te_search_start = "active_te_search_start";
        public static String active_te_search_tag_click = "active_te_search_tag_click";
        public static final String active_te_second_floor_game_begin = "active_te_second_floor_game_begin";
        public static final String active_te_second_floor_game_over = "active_te_second_floor_game_over";
        public static final String active_te_secondary_pay_commit = "active_te_secondary_pay_commit";
        public static final String active_te_secondbuy_check_click = "active_te_secondbuy_check_click";
        public static final String active_te_secondbuy_click = "active_te_secondbuy_click";
        public static final String active_te_secondbuy_click_snapped = "active_te_secondbuy_click_snapped";
        public static final String active_te_secondbuy_part_pop = "active_te_secondbuy_part_pop";
        public static final String active_te_secondbuy_part_pop_buy_click = "active_te_secondbuy_part_pop_buy_click";
        public static final String active_te_secondbuy_part_pop_click = "active_te_secondbuy_part_pop_click";
        public static final String active_te_secondbuy_show = "active_te_secondbuy_show";
        public static final String active_te_selfservice_detail_commit = "active_te_selfservice_detail_commit";
        public static final String active_te_selling_remind = "active_te_selling_remind";
        public static final String active_te_service_call_window_click = "active_te_service_call_window_click";
        public static String active_te_service_phone_click = "active_te_service_phone_click";
        public static String active_te_set_headimage_btnclick = "active_te_set_headimage_btnclick";
        public static String active_te_set_loginpwd_finishclick = "active_te_set_loginpwd_finishclick";
        public static String active_te_set_nickname_btnclick = "active_te_set_nickname_btnclick";
        public static final String active_te_setpwd_complete_click = "active_te_setpwd_complete_click";
        public static final String active_te_setting_cleanpic_click = "active_te_setting_cleanpic_click";
        public static final String active_te_setting_lowflow_click = "active_te_setting_lowflow_click";
        public static final String active_te_setting_privacy_click = "active_te_setting_privacy_click";
        public static final String active_te_setting_selling_remind_click = "active_te_setting_selling_remind_click";
        public static String active_te_setting_version_click = "active_te_setting_version_click";
        public static final String active_te_setting_wifiupdate_click = "active_te_setting_wifiupdate_click";
        public static final String active_te_settle_error_alert = "active_te_settle_error_alert";
        public static String active_te_settleaccounts_adress_alert = "active_te_settleaccounts_adress_alert";
        public static String active_te_settleaccounts_submit_invoice = "active_te_settleaccounts_submit_invoice";
        public static final String active_te_share_click = "active_te_share_click";
        public static final String active_te_share_order_click = "active_te_share_order_click";
        public static final String active_te_share_order_show = "active_te_share_order_show";
        public static final String active_te_share_platform_send = "active_te_share_platform_send";
        public static final String active_te_shopping_tips_click = "active_te_shopping_tips_click";
        public static String active_te_show_collocation = "active_te_show_collocation";
        public static String active_te_show_recommend = "active_te_show_recommend";
        public static String active_te_show_service_phone_click = "active_te_show_service_phone_click";
        public static String active_te_sleep_after = "active_te_sleep_after";
        public static String active_te_sleep_before = "active_te_sleep_before";
        public static final String active_te_slide = "active_te_slide";
        public static String active_te_slide_down = "active_te_slide_down";
        public static final String active_te_slideoper_change_click = "active_te_slideoper_change_click";
        public static final String active_te_snapped = "active_te_snapped";
        public static final String active_te_snapped_cancel = "active_te_snapped_cancel";
        public static final String active_te_snapped_close = "active_te_snapped_close";
        public static final String active_te_snapped_confirm = "active_te_snapped_confirm";
        public static final String active_te_social_account_login_click = "active_te_social_account_login_click";
        public static final String active_te_speech_accuracy = "active_te_speech_accuracy";
        public static final String active_te_speech_duration = "active_te_speech_duration";
        public static final String active_te_speech_switch = "active_te_speech_switch";
        public static final String active_te_splitorder_reminder_appear = "active_te_splitorder_reminder_appear";
        public static final String active_te_start_guide_pop = "active_te_start_guide_pop";
        public static final String active_te_start_guide_pop_close = "active_te_start_guide_pop_close";
        public static String active_te_startactivity = "active_te_startactivity";
        public static final String active_te_submit_feedback = "active_te_submit_feedback";
        public static final String active_te_success_set_password_click = "active_te_success_set_password_click";
        public static final String active_te_supplier_phone = "active_te_supplier_phone";
        public static final String active_te_surprise_jay_show = "active_te_surprise_jay_show";
        public static final String active_te_switch_addr_click = "active_te_switch_addr_click";
        public static final String active_te_switch_color = "active_te_switch_color";
        public static final String active_te_switching_back_click = "active_te_switching_back_click";
        public static String active_te_system_event = "active_te_system_event";
        public static final String active_te_tab_click = "active_te_tab_click";
        public static final String active_te_tapreason_pop = "active_te_tapreason_pop";
        public static final String active_te_tapreason_sdk = "active_te_tapreason_sdk";
        public static String active_te_testmain = "active_te_testmain";
        public static final String active_te_text_click = "active_te_text_click";
        public static final String active_te_toast_click = "active_te_toast_click";
        public static final String active_te_toast_show = "active_te_toast_show";
        public static final String active_te_topbar_button_click = "active_te_topbar_button_click";
        public static final String active_te_topbar_text_click = "active_te_topbar_text_click";
        public static final String active_te_touch_pay_click = "active_te_touch_pay_click";
        public static final String active_te_trademark_browse_refresh = "active_te_trademark_browse_refresh";
        public static String active_te_unionlog_notfinish_btnclick = "active_te_unionlog_notfinish_btnclick";
        public static final String active_te_unregistered_alert = "active_te_unregistered_alert";
        public static final String active_te_unregistered_alert_reg = "active_te_unregistered_alert_reg";
        public static final String active_te_up_slide = "active_te_up_slide";
        public static final String active_te_urge_sendgoods_alert = "active_te_urge_sendgoods_alert";
        public static final String active_te_use_coupon_password = "active_te_use_coupon_password";
        public static final String active_te_use_coupon_window_click = "active_te_use_coupon_window_click";
        public static final String active_te_use_vipbao_sspay_btnclick = "active_te_use_vipbao_sspay_btnclick";
        public static String active_te_user_qrcode_click = "active_te_user_qrcode_click";
        public static String active_te_user_wallet_withdraw = "active_te_user_wallet_withdraw";
        public static final String active_te_usercenter_menu_click = "active_te_usercenter_menu_click";
        public static final String active_te_vedio_close_click = "active_te_vedio_close_click";
        public static final String active_te_vedio_float_show = "active_te_vedio_float_show";
        public static final String active_te_vedio_play_click = "active_te_vedio_play_click";
        public static final String active_te_vedio_praise_click = "active_te_vedio_praise_click";
        public static final String active_te_vedio_stop_click = "active_te_vedio_stop_click";
        public static final String active_te_vedio_time_collect = "active_te_vedio_time_collect";
        public static final String active_te_vedio_zoom_click = "active_te_vedio_zoom_click";
        public static final String active_te_verify_paypwd_openclick = "active_te_verify_paypwd_openclick";
        public static String active_te_vertify_mailbox_nextclick = "active_te_vertify_mailbox_nextclick";
        public static String active_te_vertify_phone_nextclick = "active_te_vertify_phone_nextclick";
        public static final String active_te_vflower_pay_order_code = "active_te_vflower_pay_order_code";
        public static final String active_te_vflower_period_close_btn = "active_te_vflower_period_close_btn";
        public static final String active_te_vflower_period_pay_btn = "active_te_vflower_period_pay_btn";
        public static String active_te_vflower_preorder_open_btn = "active_te_vflower_preorder_open_btn";
        public static final String active_te_vflower_window_oneclick_instalment_behavior_btn = "active_te_vflower_window_oneclick_instalment_behavior_btn";
        public static final String active_te_video_adv_load_result = "active_te_video_adv_load_result";
        public static final String active_te_video_adv_play_result = "active_te_video_adv_play_result";
        public static final String active_te_video_brand_click = "active_te_video_brand_click";
        public static final String active_te_video_brand_like_click = "active_te_video_brand_like_click";
        public static final String active_te_video_brand_like_click_success = "active_te_video_brand_like_click_success";
        public static String active_te_video_click = "active_te_video_click";
        public static final String active_te_video_download_result = "active_te_video_download_result";
        public static final String active_te_video_onlive_collect = "active_te_video_onlive_collect";
        public static final String active_te_video_start_record = "active_te_video_start_record";
        public static final String active_te_video_stop_record = "active_te_video_stop_record";
        public static final String active_te_video_time_collect = "active_te_video_time_collect";
        public static final String active_te_video_topbar_click = "active_te_video_topbar_click";
        public static final String active_te_view_brands_click = "active_te_view_brands_click";
        public static String active_te_vipcard_activate_btnclick = "active_te_vipcard_activate_btnclick";
        public static String active_te_vipcard_addclick = "active_te_vipcard_addclick";
        public static final String active_te_vipcoins_exchange = "active_te_vipcoins_exchange";
        public static final String active_te_vipcoins_exchange_click = "active_te_vipcoins_exchange_click";
        public static final String active_te_vipcoins_expire_alert = "active_te_vipcoins_expire_alert";
        public static final String active_te_vipcoins_instruction_alert = "active_te_vipcoins_instruction_alert";
        public static final String active_te_vippay_period_click = "active_te_vippay_period_click";
        public static String active_te_vipservice_humanservice = "active_te_vipservice_humanservice";
        public static String active_te_vipservice_humanservice_online = "active_te_vipservice_humanservice_online";
        public static final String active_te_vipservice_message_appear = "active_te_vipservice_message_appear";
        public static String active_te_vipservice_phone = "active_te_vipservice_phone";
        public static final String active_te_vipwallet_branch_iclick = "active_te_vipwallet_branch_iclick";
        public static final String active_te_vipwallet_getcash = "active_te_vipwallet_getcash";
        public static final String active_te_vipwallet_getcash_commit = "active_te_vipwallet_getcash_commit";
        public static final String active_te_vipwallet_name_iclick = "active_te_vipwallet_name_iclick";
        public static final String active_te_vipwallet_paypwd_alert = "active_te_vipwallet_paypwd_alert";
        public static final String active_te_vipwallet_paypwd_confirm = "active_te_vipwallet_paypwd_confirm";
        public static final String active_te_vipwallet_unidentify_alert = "active_te_vipwallet_unidentify_alert";
        public static final String active_te_vipwallet_unidentify_choose = "active_te_vipwallet_unidentify_choose";
        public static final String active_te_vipword_alert = "active_te_vipword_alert";
        public static final String active_te_vipword_click = "active_te_vipword_click";
        public static final String active_te_vipword_open = "active_te_vipword_open";
        public static String active_te_voip_call_result = "active_te_voip_call_result";
        public static String active_te_voucher_click = "active_te_voucher_click";
        public static final String active_te_vpal_addcard_carddetail_agreement_btn = "active_te_vpal_addcard_carddetail_agreement_btn";
        public static final String active_te_vpal_addcard_carddetail_next_btn = "active_te_vpal_addcard_carddetail_next_btn";
        public static final String active_te_vpal_addcard_carddetail_return_btn = "active_te_vpal_addcard_carddetail_return_btn";
        public static final String active_te_vpal_addcard_next_btn = "active_te_vpal_addcard_next_btn";
        public static final String active_te_vpal_addcard_return_btn = "active_te_vpal_addcard_return_btn";
        public static final String active_te_vpal_creditcard_resign_next_btn = "active_te_vpal_creditcard_resign_next_btn";
        public static final String active_te_vpal_message_verify_btn = "active_te_vpal_message_verify_btn";
        public static final String active_te_vpal_message_verify_return_btn = "active_te_vpal_message_verify_return_btn";
        public static final String active_te_vpal_message_verify_send_btn = "active_te_vpal_message_verify_send_btn";
        public static final String active_te_vpal_new_user_move_addcard_return_btn = "active_te_vpal_new_user_move_addcard_return_btn";
        public static final String active_te_vpal_new_user_move_agreement_btn = "active_te_vpal_new_user_move_agreement_btn";
        public static final String active_te_vpal_new_user_move_btn = "active_te_vpal_new_user_move_btn";
        public static final String active_te_vpal_new_user_move_cardidinfo_agreement = "active_te_vpal_new_user_move_cardidinfo_agreement";
        public static final String active_te_vpal_new_user_move_cardidinfo_nextbtn = "active_te_vpal_new_user_move_cardidinfo_nextbtn";
        public static final String active_te_vpal_new_user_move_close_btn = "active_te_vpal_new_user_move_close_btn";
        public static final String active_te_vpal_shortpassword_forget_btn = "active_te_vpal_shortpassword_forget_btn";
        public static final String active_te_vpal_shortpassword_verify_next_btn = "active_te_vpal_shortpassword_verify_next_btn";
        public static final String active_te_vpal_shortpassword_verify_return_btn = "active_te_vpal_shortpassword_verify_return_btn";
        public static final String active_te_warehouse_locate = "active_te_warehouse_locate";
        public static final String active_te_withdraw_commit = "active_te_withdraw_commit";
        public static final String active_te_write_smsidentify_commit = "active_te_write_smsidentify_commit";
        public static final String active_te_write_withdraw_freight_submit = "active_te_write_withdraw_freight_submit";
        public static final String active_temporarycart_accounts = "active_temporarycart_accounts";
        public static String active_temporarycart_login = "active_temporarycart_login";
        /**
         * These two values use "active_tody_best_like", matching the tody_best_like part of
         * page.page_today_favor's value rather than that field's name.
         */
        public static final String active_tody_best_like = "active_tody_best_like";
        public static final String active_tody_best_like_cancel = "active_tody_best_like_cancel";
        public static final String active_union_login = "active_union_login";
        public static final String active_union_login_choose = "active_union_login_choose";
        public static final String active_user_order_detail_cancel = "active_user_order_detail_cancel";
        public static String active_user_order_detail_cancel_not = "active_user_order_detail_cancel_not";
        public static String active_user_order_detail_cancel_ok = "active_user_order_detail_cancel_ok";
        public static final String active_user_order_detail_pay = "active_user_order_detail_pay";
        public static final String active_user_order_detail_withdraw = "active_user_order_detail_withdraw";
        public static final String active_usercenter_vipservice = "active_usercenter_vipservice";
        public static final String active_vipservice_phone = "active_vipservice_phone";
        public static final String active_webview_url_monitor = "active_webview_url_monitor";
        /**
         * From here through actvie_te_vipwallet_setpwd_save the string keys begin with "actvie_",
         * spelled the same in name and value. They stay consistent with each other but are outside
         * any "active_" prefix match.
         */
        public static final String actvie_te_brand_story_slide = "actvie_te_brand_story_slide";
        public static final String actvie_te_clear_history = "actvie_te_clear_history";
        public static final String actvie_te_coupon_auto_recommend = "actvie_te_coupon_auto_recommend";
        public static final String actvie_te_coupon_brandclick = "actvie_te_coupon_brandclick";
        public static final String actvie_te_coupon_iclick = "actvie_te_coupon_iclick";
        public static final String actvie_te_gather_information_skip = "actvie_te_gather_information_skip";
        /**
         * A string key that the int constants below share a name prefix with. Those ints are
         * separate values, not part of this string, and they are listed by name rather than by
         * number.
         */
        public static final String actvie_te_get_smscode_click = "actvie_te_get_smscode_click";
        /**
         * These eleven int codes take each number from 1 to 11 exactly once: register 1, findpwd
         * 2, vipwallte_update_pwd 3, vipwallte_update_bind 4, vipwallte_set_pwd 5, quick_pay 6,
         * xingou_pay 7, vipwallte_realname_auth 8, vipwallte_bind_bank_card 9, third_set_pwd 10,
         * vipwallte_new_bind 11. A new code of 12 keeps them distinct, while reusing a number
         * would make two sources share one code. As final ints they are compile-time constants
         * usable as switch case labels.
         */
        public static final int actvie_te_get_smscode_click_by_findpwd = 2;
        public static final int actvie_te_get_smscode_click_by_quick_pay = 6;
        public static final int actvie_te_get_smscode_click_by_register = 1;
        public static final int actvie_te_get_smscode_click_by_third_set_pwd = 10;
        public static final int actvie_te_get_smscode_click_by_vipwallte_bind_bank_card = 9;
        public static final int actvie_te_get_smscode_click_by_vipwallte_new_bind = 11;
        public static final int actvie_te_get_smscode_click_by_vipwallte_realname_auth = 8;
        public static final int actvie_te_get_smscode_click_by_vipwallte_set_pwd = 5;
        public static final int actvie_te_get_smscode_click_by_vipwallte_update_bind = 4;
        public static final int actvie_te_get_smscode_click_by_vipwallte_update_pwd = 3;
        public static final int actvie_te_get_smscode_click_by_xingou_pay = 7;
        public static final String actvie_te_information_choose_over = "actvie_te_information_choose_over";
        public static final String actvie_te_invoice_inputerror_alert = "actvie_te_invoice_inputerror_alert";
        public static final String actvie_te_remark_input = "actvie_te_remark_input";
        public static final String actvie_te_search_click = "actvie_te_search_click";
        public static final String actvie_te_searchinput_cancel = "actvie_te_searchinput_cancel";
        public static final String actvie_te_searchinput_click = "actvie_te_searchinput_click";
        public static final String actvie_te_vipwallet_identify_finish = "actvie_te_vipwallet_identify_finish";
        public static final String actvie_te_vipwallet_identify_quit = "actvie_te_vipwallet_identify_quit";
        public static final String actvie_te_vipwallet_setaccount_alert = "actvie_te_vipwallet_setaccount_alert";
        public static final String actvie_te_vipwallet_setaccount_choose = "actvie_te_vipwallet_setaccount_choose";
        public static final String actvie_te_vipwallet_setaccount_finish = "actvie_te_vipwallet_setaccount_finish";
        public static final String actvie_te_vipwallet_setpwd_save = "actvie_te_vipwallet_setpwd_save";
        /**
         * These two values begin with "app_mdl_" rather than "active_". They still live in event
         * and are reached as Cp.event.app_mdl_click and Cp.event.app_mdl_expose.
         */
        public static final String app_mdl_click = "app_mdl_click";
        public static final String app_mdl_expose = "app_mdl_expose";
        /**
         * Names and values here begin with "ative_", and the two after them with "avtive_".
         * Neither group matches a selection on the "active_" prefix.
         */
        public static final String ative_te_open_touchpay_numpwd_input = "ative_te_open_touchpay_numpwd_input";
        public static final String ative_te_open_touchpay_verify_touchid = "ative_te_open_touchpay_verify_touchid";
        public static final String ative_te_open_touchpay_verify_touchid_cancel = "ative_te_open_touchpay_verify_touchid_cancel";
        public static final String avtive_user_center_she = "avtive_user_center_she";
        public static final String avtive_user_center_tuan = "avtive_user_center_tuan";
        public static final String discovery_front_page_tab_featured = "discovery_front_page_tab_featured";
        public static final String discovery_front_page_tab_online = "discovery_front_page_tab_online";
        public static final String discovery_profile_follow_click = "discovery_profile_follow_click";
        public static final String discovery_publisher_click = "discovery_publisher_click";
        public static final String my_custom_feed_uninterested_click = "my_custom_feed_uninterested_click";
        /**
         * Although its name and value begin with "page_", this key and the next two live in event,
         * not page. page has no field of these names, so callers reach them only as
         * Cp.event.page_te_flagship_shop and so on.
         */
        public static final String page_te_flagship_shop = "page_te_flagship_shop";
        public static final String page_te_ranking = "page_te_ranking";
        /**
         * Not final, unlike the two page-style keys above it. It is read at run time, may be
         * reassigned, and cannot label a switch case.
         */
        public static String page_te_vipcoins_detail = "page_te_vipcoins_detail";
        /**
         * Values beginning with "pop_te_" also sit outside the "active_" naming used by most of
         * this class.
         */
        public static final String pop_te_window = "pop_te_window";
        public static final String pop_te_window_click = "pop_te_window_click";
        public static final String share_image_too_large = "share_image_too_large";
    }

    /**
     * Integer codes rather than strings. Each of the 46 fields holds a different number, but the
     * numbers neither follow declaration order nor fill a contiguous range: 15, 18 and 20 to 29
     * are among the unused values. As static final ints set from literals they are compile-time
     * constants, copied into referring classes at build time and usable as switch case labels.
     */
    public static class org_2
    {
        /**
         * Code 1, the lowest value in org_2. Each number is matched by value, so changing one
         * changes what every recompiled caller sends or expects.
         */
        public final static int TOP_NAV_TAB = 1;

        public final static  int ADV = 2;

        public final static int BRAND_OPERATION = 3;

        public final static int GOBAL_SEARCH = 4;

        /**
         * Declared between codes 4 and 5 but holds 80, the second-largest number here. Source
         * position says nothing about a field's value in this class.
         */
        public final static int BRAND_SEARCH = 80;

        public final static int BRAND_LIST = 5;

        public final static int BOTTOM_CHANNEL = 6;

        public final static int BOTTOM_MENU = 7;

        public final static int COUPON_GOU = 8;

        public final static int SLIDE = 9;

        public final static int PUSH = 10;

        public final static int PRODUCT_DETAIL = 11;

        public final static int OPEN_URL = 12;

        public final static int APP_ALERT = 13;

        public final static int RECOMMEND_GOODS = 14;

        public final static int LEFT_MENU = 16;

        public final static int TOP_ACTION = 17;

        public final static int PRODUCT_LIST = 19;

        public final static int OPEN_FROM_OTHER_APP = 35;

        public final static int OPEN_FROM_SMS = 36;

        public final static int VSHARE = 39;

        public final static int PRODUCT_FAVOR = 41;

        public final static int COMMODITY_BRAND = 44;

        public final static int DISCOVER_HOME = 45;

        public final static int DISCOVER_REPUTATION_LIST = 46;

        public final static int DISCOVER_ARTICLE = 49;

        public final static int AUTOOP = 53;

        public final static int REPUTATION = 54;

        public final static int DISCOVER_PIC = 56;

        public final static int TRY_CENTER = 57;

        public final static int DISCOVER_REPUTATION = 58;

        public final static int CONTENTOP = 59;

        public final static int PRE_SEARCH = 61;

        public final static int VTEN = 67;

        public final static int FLOOR = 68;

        public final static int FIND_SIMILARITY = 69;

        public final static int DISCOVER_LONGARTICLE = 72;

        /**
         * 71 appears after 72 in the source, so the last declared line does not show the highest
         * code. Checking the whole list before picking a new number avoids reusing one.
         */
        public final static int FLOAT_LAYER = 71;

        /**
         * SLIDE_OP and FORCETOUTCH_MENUS take 30 and 31, well below the codes declared around
         * them. This is another place where source order does not track numeric order.
         */
        public final static int SLIDE_OP = 30;

        public final static int FORCETOUTCH_MENUS = 31;

        public final static int QA_VIDEO = 73;

        public final static int BRAND_FEEDS = 74;

        /**
         * 66 appears after 74 in the source and fills the single-number gap between PRE_SEARCH at
         * 61's neighbours VTEN at 67 and the codes below it.
         */
        public final static int REC_PRODUCT = 66;

        /**
         * The only field in org_2 written as static final rather than final static. Modifier order
         * makes no difference in Java.
         */
        public static final int DISCOVER_HOME_TABPAGE = 75;

        public final static int SHOP_SEARCH= 76;

        /**
         * 87 is the largest code in org_2, so 88 is above every existing value. Lower gaps such as
         * 15 and 18 are also unused in this class.
         */
        public final static int MENU_CHANNEL_SEARCH =87;
    }
}
