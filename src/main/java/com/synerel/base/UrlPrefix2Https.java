/*
 * Overwrites a set of shared static URL fields in three constants classes with fixed https
 * addresses, guarded so that the writes happen only once per process. BasePlugin calls update from
 * its static initialiser, so the values are in place before any plugin method runs.
 */
package com.synerel.base;

import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.config.ConstantsUsercenter;
import com.ralvevo.jalsalia.commons.push.PushConstants;

/**
 * 更新 UrlPrefix 为 https
 */
public class UrlPrefix2Https {

    /**
     * Synchronized on the class, so when two threads call at once the second waits, then sees
     * updated already true and returns without writing again.
     */
    public synchronized static void update() {
        if (updated) return;

        // The flag is set before the assignments, so a later call returns early even while the
        // fields are being written by this first call.
        updated = true;

        // Only HAITAO_INSURANCE_JALSALIA_URL is built from this prefix; every other field gets a
        // literal full string.
        String httpsPrefix = "https://";

        Constants.HTTP_HOST = "https://api.shop-app.example";
        Constants.REST_HTTPS_HOST = "https://api.shop-app.example";

        Constants.HTTP_SWITCH_DO_URL = "https://api.shop-app.example/mobile/router.do";
        Constants.HTTPS_SWITCH_DO_URL = "https://api.shop-app.example/mobile/router.do";

        Constants.HTTP_LOG_DO_URL = "https://tracker.shop-app.example/mobile-tracker/router.do";
        Constants.HTTP_BATCH_LOG_DO_URL = "https://tracker.shop-app.example/mobile-tracker/batch/log/v2";

        Constants.ALIPAY_IS_SUCCESS = "https://pay.shop.example/gate/alipayAppVerify";

        Constants.CART_URL_PREFIX = "https://cart.shop-app.example/index.php?";

        Constants.SUPPLIER_ONLINE_SERVICE_URL_PREFIX = "https://chat400.shop.example/WebChat/chat/wapchat.jsp?";

        Constants.CART_NATIVE_URL_PREFIX = "https://cart.shop-app.example/api/gw.php";

        Constants.SHARE_COMPONENT_URL = "https://mcp.shop.example/share/get_app_share";

        Constants.ICON_UPLOAD_URL = "https://upload.shop.example/xupload/icon/upload";

        Constants.USER_LOGO_PORTRAIT = "https://upload.shop.example/xupload/portrait";

        Constants.HELP_800_URL = "https://chat800.shop.example/live800/chatClient/chatbox.jsp?companyID=8900&configID=17&enterurl=APP&pagereferrer=APP&syslanguage=0";

        Constants.INTEGRATION_URL = "https://act.shop.example/act/m/maEnding?wapid=vivac_700";

        Constants.GRADE_DETAILS = "https://act.shop.example/act/m/userClub?wapid=vivac_696";

        Constants.PRODUCT_DETAIL_URL = "https://m.shop.example/product-";

        Constants.WALLET_HELP_URL = "https://act.shop.example/act/m/bag_desc_20160706?wapid=vivac_345";

        Constants.INTEGRAL_SHARE_URL = "https://act.shop.example/act/m/maEnding?wapid=vivac_700";

        Constants.ABOUT_JALSALIA_URL = "https://act.shop.example/act/m/staic-page-about?wapid=vivac_314";

        Constants.INTEGRAL_HELP_URL = "https://act.shop.example/act/m/money_20160704?wapid=vivac_351";

        Constants.HAITAO_INSURANCE_JALSALIA_URL = httpsPrefix + "static.shop.example/uploadfiles/exclusive_subject/te/v1/56261.php";

        Constants.LUXURY_INSURANCE_JALSALIA_URL = "https://act.shop.example/act/m/lux?wapid=vivac_726";

        Constants.INSURANCE_JALSALIA_URL = "https://act.shop.example/act/m/staic-page-zpbz?wapid=vivac_312";

        Constants.COUPON_EXCHANGE_URL = "https://h5.shop.example/virtual/money-list.html?page_type=appcart&show_header=0";

        Constants.EXCHANGE_JALSALIA_URL = "https://act.shop.example/act/huanhuodetail?wapid=vivac_186";

        Constants.RETURN_JALSALIA_URL = "https://act.shop.example/act/m/staic-page-policy?wapid=vivac_313";

        Constants.NEW_PDC_IMAGE_PREFIX = "https://img.shop-cdn.example";

        Constants.CART_PRODUCT_URL_PREV = "https://img.shop-cdn.example/upload/merchandise/";

        Constants.SPLASH_CLOCK_BASE = "https://backend.shop.example:8080";

        Constants.RESOURCE_BASE_URL = "https://img.shop-cdn.example/upload/brand/";

        Constants.UPLOAD_PICTURES = "https://upload.shop.example/xupload/picture";



        PushConstants.NOTIFICATION_BASE = "https://push.shop.example";
        // Derived from NOTIFICATION_BASE, so the base must be assigned on the line before.
        PushConstants.NOTIFICATION_OPEN = PushConstants.NOTIFICATION_BASE + "/apns/message_open?";
        PushConstants.NOTIFICATION_THIRDPART_RECEIVED_HOST = "https://push.shop.example/apns/receive?";


        ConstantsUsercenter.H5_OTHER_ORDERLIST_URL = "https://h5.shop.example/order/list.html";

        // These two copy values just set on Constants, so they must stay after those assignments;
        // placed earlier they would copy the previous values.
        ConstantsUsercenter.SUPPLIER_ONLINE_SERVICE_URL_PREFIX = Constants.SUPPLIER_ONLINE_SERVICE_URL_PREFIX;
        ConstantsUsercenter.ABOUT_JALSALIA_URL = Constants.ABOUT_JALSALIA_URL;

        ConstantsUsercenter.SET_PRIVACY_POLICY = "https://act.shop.example/act/m/user_protection_policy_20160809?wapid=vivac_385";

        ConstantsUsercenter.FIND_PASSWORD_URL = "https://www.shop.example/account/password.php";
    }


    /**
     * False by default, set by the first update call and never reset, so every later call returns
     * immediately.
     */
    private static boolean updated;
}
