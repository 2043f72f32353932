/*
 * Holds process-wide app settings in one lazily created shared instance: identifiers, routing and
 * feature switches, location and warehouse values, and cached display metrics. Most members are
 * plain getters and setters, and several setters return this so calls can be chained. The screen
 * getters fill their cached int fields from WindowManager or resources on the first call that
 * finds a non-positive value (negative for the navigation bar), and they return that cached value
 * after that. setApp must run before the width, height, status-bar and real-height getters can
 * query the system; until then they return the stored values, which start at 0. Only instance
 * creation is synchronized.
 */
package com.ralvevo.jalsalia.commons.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.event.IMultiProcessEventPost;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class CommonsConfig {

    public static final String IMAGE_PIPELINE_CACHE_DIR = "imagepipeline_cache";

    /**
     * Mutable static that starts empty and is shared by every instance, because it is not tied to
     * the singleton.
     */
    public static String SHARE_IMAGES_PATH = "";

    public static final String VIP_MID_KEY = "VIPS_MID";

    public static final String crashTimes = "crash_times";

    private boolean isDebug = false;
    private String mid;

    private String standByID = "";

    private String deeplink_standByID = "";
    private String other_standByID = "";

    private String appName = "";

    private boolean enableSmarterRouting = false;
    private boolean enableSmartRouteCND = false;
    private boolean smartRoutingLogSwitch = false;
    private int mSR_routing_init_Sample = 10;
    private int mSR_probing_Sample = 10;

    private long server_time;
    int screenWidth = 0;
    int screenHeight = 0;

    public float orientationX;
    public float orientationY;
    public float orientationZ;
    public int powerLevel;

    public boolean isPreviewModel;

    int realScreenHeight = 0;
    int statusBarHeight = 0;
    int navigationBarHeight = -1;//不设置默认为-1 区分底部导航栏高度为0的情况
    int screenHeightFullscreen = 0;
    public Boolean isSpecialScreen;

    private IMultiProcessEventPost multiProcessEventPost = null;
    private String tokenSecret = null;
    public boolean hasSensor;
    /**
     * Volatile, so a read on any thread sees the latest write. It starts at level 1.
     */
    private volatile int area_level = 1;

    private float screenDensity;
    private String currentProvice = null;
    private String app_version;
    private GobalConfig.GobalSwitch switchGobal = null;
    private Application app;
    private long memoryTotal=0;

    /**
     * Static, so one set is shared across all CommonsConfig objects. setApiLogMonitorServices
     * swaps the reference rather than copying elements.
     */
    private static Set<String> API_LOG_SERVICES;

    private String session_id;
    private String page_id;
    private boolean isNetworkPicCheck = false;
    private SecurityConfig.ISecurityLogic securityLogic;

    private String mLatitude = "";
    private String mLongitude = "";

    private String apiVipLogUrlPrefix = "";

    private int warehouseVersion = 0;
    private String warehouse;
    public String WAREHOUSE_DOWN_URL = "";
    public int tip_warehouse = 0;
    private String fdcAreaId;
    private String province_id;
    private boolean useNewHomePageSwitch = true;//是否使用新版首页
    private boolean isEnableMaleSwitch = false;

    private Set<String> mSmartRouteExcludeServices;
    private Set<String> mSmartRouteExcludeApis;
    static {
        // Starts as an empty set with room for 41 entries, so getApiLogMonitorServices never
        // returns null unless a caller stores null.
        API_LOG_SERVICES = new HashSet<>(41);
    }

    public final String ageGroup = "age_group";
    public final String sexType = "sex_type";

    /**
     * Public, so other code can also construct separate objects besides the one from getInstance;
     * those objects still share the static fields.
     */
    public CommonsConfig() {
    }

    private String gitCode = "";
    private int versionCode = 0;
    /**
     * 5 * 60 evaluates to 300. The setter stores any int without a range check.
     */
    private int appInfoReportInterval = 5 * 60;//上报的时间间隔

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int vc) {
        this.versionCode = vc;
    }

    public String getGitCode() {
        return gitCode;
    }

    public void setGitCode(String gitCode) {
        this.gitCode = gitCode;
    }

    /**
     * 设置 app 信息上报的时间间隔
     */
    public void setAppInfoReportInterval(int interval) {
        appInfoReportInterval = interval;
    }

    public int getAppInfoReportInterval() {
        return appInfoReportInterval;
    }

    private boolean useEnhanceSo = false;
    private boolean showShareResultToast = true;

    /**
     * Read back by both getContext and getApp. It is separate from the app field that setApp fills
     * and the screen getters use.
     */
    private Context flutterContext = null;

    public String getCurrentActivityName() {
        return currentActivityName;
    }

    public void setCurrentActivityName(String currentActivityName) {
        this.currentActivityName = currentActivityName;
    }

    private String mSmartRouteEncrypedKey = "SMART_ROUTE_KEY_PLACEHOLDER";

    private String currentActivityName = "";

    public void setApp(Application app) {
        this.app = app;
    }

    /**
     * Returns the context given to setFlutterContext, cast to Application, not the field stored by
     * setApp. A null context comes back as null, and a non-Application context throws
     * ClassCastException here.
     */
    public Application getApp() {
        return (Application)flutterContext;
    }

    private static volatile CommonsConfig instance;

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * constructed object, and the second check inside the lock stops two threads from both
     * creating one.
     */
    public static CommonsConfig getInstance() {
        if (instance == null) {
            synchronized (CommonsConfig.class) {
                if (instance == null) {
                    instance = new CommonsConfig();
                }
            }
        }
        return instance;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }


    public void setStandByID(String standByID) {
        this.standByID = standByID;
    }

    public String getStandByID() {
        return standByID;
    }

    public String getDeeplink_standByID() {
        return deeplink_standByID;
    }

    public void setDeeplink_standByID(String deeplink_standByID) {
        this.deeplink_standByID = deeplink_standByID;
    }

    public String getOther_standByID() {
        return other_standByID;
    }

    public void setOther_standByID(String other_standByID) {
        this.other_standByID = other_standByID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 设置 flutter context
     */
    public void setFlutterContext(Context context) {
        this.flutterContext = context;
    }

    /**
     * 获取 flutter context
     */
    public Context getContext() {
        return this.flutterContext;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public int getScreenWidth() {
        // Refreshes both dimensions together when either is missing, so a following
        // getScreenHeight does not query again. Without app set, it returns whatever is stored,
        // initially 0.
        if((screenWidth<=0 || screenHeight <= 0) && app != null) {
            WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
        return screenWidth;
    }

    /**
     * Setting 0 or a negative width makes the next width or height getter re-query the display,
     * provided app is set.
     */
    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    /**
     * 获取当前界面实际可显示区域高度
     *
     * @param context 上下文
     * @return 区域的高度
     */
    public int getShowScreenHeight(Context context) {
        // Starts from the cached display height and only tries to enlarge it for an Activity whose
        // content view exists. For any other Context, it returns getScreenHeight unchanged.
        int realShowScreenHeight = getInstance().getScreenHeight();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View view = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            if (view != null) {
                int currentScreenRealHeight = getRealScreenHeight();
                //导航栏高度
                int navigationBarHeight = getNavigationBarHeight(activity);
                //状态栏高度
                int statusHeight = getStatusBarHeight();

                int activityHeight = view.getHeight();
                int usableTotalHeight = activityHeight;
                // activityHeight 不能小于可用高度
                if (activityHeight <= 0 || activityHeight < (currentScreenRealHeight - navigationBarHeight - statusBarHeight)) {
                    usableTotalHeight = 0;
                } else {
                    // 内容区域未占满屏幕时补上状态栏高度
                    if ((navigationBarHeight + activityHeight) == currentScreenRealHeight || activityHeight == currentScreenRealHeight) {
                    } else {
                        usableTotalHeight += statusHeight;
                    }
                }

                // The result is never smaller than the cached getScreenHeight value.
                realShowScreenHeight = usableTotalHeight >= realShowScreenHeight ? usableTotalHeight : realShowScreenHeight;
            }
        }
        return realShowScreenHeight;
    }

    /**
     * 可显示区域高度
     */
    public int getScreenHeight() {
        if((screenWidth<=0 || screenHeight <= 0) && app != null) {
            WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
        return screenHeight;
    }

    /**
     * 当前屏幕实际高度
     */
    public int getRealScreenHeight() {
        // Computed once and never reset, not even by updateScreenConfig. It first falls back to
        // the display height, then on API 17+ with app set it takes getRealMetrics, which counts
        // system bars. A zero metric keeps the fallback.
        if (realScreenHeight <= 0) {
            realScreenHeight = getInstance().getScreenHeight();
            if (app != null && Build.VERSION.SDK_INT >= 17) {
                Display display = ((WindowManager) app.getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                display.getRealMetrics(dm);
                if (dm.heightPixels > 0) {
                    realScreenHeight = dm.heightPixels;
                }
            }
        }
        return realScreenHeight;
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    /**
     * Re-reads width and height even when they are already set, for example after the display size
     * changes. The realScreenHeight, statusBarHeight, navigationBarHeight and
     * screenHeightFullscreen caches are left as they are.
     */
    public void updateScreenConfig() {
        if(app != null) {
            WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
    }

    public int getStatusBarHeight() {
        // Retried on each call while the value is still non-positive. A reflection failure leaves
        // 0, so the next call tries again.
        if (statusBarHeight <= 0 && app != null) {
            try {
                // 获取status_bar_height资源的ID
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = app.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * 获取virtualBar高度
     */
    public int getNavigationBarHeight(Context context) {
        // Queried only while the -1 sentinel is present, using the resources of whichever context
        // arrives first. A real 0 is then cached, and later contexts never change the stored
        // value.
        if (navigationBarHeight < 0) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    public boolean isUseNewHomePageSwitch() {
        return useNewHomePageSwitch;
    }

    public void setUseNewHomePageSwitch(boolean useNewHomePageSwitch) {
        this.useNewHomePageSwitch = useNewHomePageSwitch;
    }

    public boolean isEnableMaleSwitch() {
        return isEnableMaleSwitch;
    }

    public void setEnableMaleSwitch(boolean isEnableMaleSwitch) {
        this.isEnableMaleSwitch = isEnableMaleSwitch;
    }

    /**
     * 检测虚拟导航键
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the framework boolean config_showNavigationBar, and stays false if that
        // resource is absent.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The qemu.hw.mainkeys system property overrides the resource value: "1" (hardware
            // keys present) means no bar, and "0" forces a bar. Any other value, or a reflection
            // failure (logged), keeps the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            MyLog.error(CommonsConfig.class,e);
        }
        return hasNavigationBar;
    }

    /**
     * Below API 17 this always reports false. From API 17 on it compares real display metrics with
     * app metrics, and any extra width or height means a bar is taking space. For example, real
     * 2340 against 2214 gives 126 > 0, so the bar counts as shown.
     */
    private boolean isNavigationBarShow(Context context, WindowManager wm) {
        if (Build.VERSION.SDK_INT >= 17) {
            boolean isNavigationBarShow = false;
            Display display = wm.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            isNavigationBarShow = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
            // Only when the metrics show no difference are the manufacturer-specific flags
            // consulted: a global setting for one vendor, then a system property for another. In
            // each, "1" means hidden and "0" means shown, and other values change nothing.
            if (!isNavigationBarShow) {
                if (Build.MANUFACTURER.toUpperCase().equals("HUAWEI")) {
                    String navigationbar_is_min = Settings.Global.getString(context.getContentResolver(), NAVIGATIONBAR_IS_MIN);
                    if ("1".equals(navigationbar_is_min)) {
                        isNavigationBarShow = false;
                    } else if ("0".equals(navigationbar_is_min)) {
                        isNavigationBarShow = true;
                    }
                }
            }
            if (!isNavigationBarShow) {
                // The system property is read by reflection. A failure only prints the stack trace
                // and keeps the current result.
                if (Build.MANUFACTURER.toUpperCase().equals("OPPO")) {// OPPO 进行下用反射去判断一次
                    try {
                        Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                        Method m = systemPropertiesClass.getMethod("get", String.class);
                        String navigationbar_is_min = (String) m.invoke(systemPropertiesClass, "oppo.hide.navigationbar");
                        if ("1".equals(navigationbar_is_min)) {
                            isNavigationBarShow = false;
                        } else if ("0".equals(navigationbar_is_min)) {
                            isNavigationBarShow = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            return isNavigationBarShow;
        } else {
            return false;
        }
    }

    /**
     * Key looked up in Settings.Global to learn whether the navigation bar is minimized.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    /**
     * 判断当前是否有虚拟导航键以及是否显示
     */
    public boolean checkAndShowNavigationBar(Context context) {
        // The device must both support a navigation bar and currently display it. Before API 17, a
        // positive resource height stands in for the display check.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 17) {
            return checkDeviceHasNavigationBar(context) && isNavigationBarShow(context, wm);
        } else {
            return checkDeviceHasNavigationBar(context) && getNavigationBarHeight(context) > 0;
        }
    }

    public boolean checkDeviceHasNavigationBarOther(Context context) {
        // An alternative heuristic: a device that has neither a permanent menu key nor a back key
        // is assumed to use an on-screen navigation bar.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * 获取屏幕的真实高度
     *
     * @param context
     * @return 屏幕高度 包含状态栏 和虚拟导航器高度
     */
    public int getScreenHeightFullscreen(Context context) {
        // Cached once positive. It calls getRealMetrics reflectively and falls back to getMetrics,
        // which excludes system bars, if the call fails.
        if (screenHeightFullscreen <= 0) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            try {
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("android.view.Display");
                @SuppressWarnings("unchecked")
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
            } catch (Exception e) {
                display.getMetrics(dm);
            }
            screenHeightFullscreen = dm.heightPixels; // 屏幕高度
        }
        return screenHeightFullscreen;
    }

    public boolean isEnableSmarterRouting() {
        return enableSmarterRouting;
    }

    public void setEnableSmarterRouting(boolean enableSmarterRouting) {
        this.enableSmarterRouting = enableSmarterRouting;
    }

    public boolean isEnableSmartRouteCND() {
        return enableSmartRouteCND;
    }

    public void setEnableSmartRouteCND(boolean enableSmartRouteCND) {
        this.enableSmartRouteCND = enableSmartRouteCND;
    }

    public boolean isSmartRoutingLogSwitch() {
        return smartRoutingLogSwitch;
    }

    public void setSmartRoutingLogSwitch(boolean smartRoutingLogSwitch) {
        this.smartRoutingLogSwitch = smartRoutingLogSwitch;
    }

    /**
     * Both values default to 10 and are stored as given, with no validation.
     */
    public void setSRLogHitSample(int routing_init_sample, int probing_sample) {
        mSR_routing_init_Sample = routing_init_sample;
        mSR_probing_Sample = probing_sample;
    }

    public int getSRLogRoutingInitSample() {
        return mSR_routing_init_Sample;
    }

    public int getSRLogProbingSample() {
        return mSR_probing_Sample;
    }

    public String getApp_version() {
        // Fails fast, throwing RuntimeException when the value is null or empty. setApp_version
        // must run before any read.
        if (TextUtils.isEmpty(app_version))
            throw new RuntimeException("You must set app_version param!");
        return app_version;
    }

    public CommonsConfig setApp_version(String app_version) {
        this.app_version = app_version;
        return this;
    }

    public IMultiProcessEventPost getMultiProcessEventPost() {
        return multiProcessEventPost;
    }

    public CommonsConfig setMultiProcessEventPost(IMultiProcessEventPost iPost) {
        this.multiProcessEventPost = iPost;
        return this;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public CommonsConfig setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
        return this;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getWarehouse() {
        // Stores the fallback back into the field on first use. After that, getOriginWarehouse
        // also returns the fallback instead of null or empty.
        if (TextUtils.isEmpty(warehouse)) {
            warehouse = "VIP_NH";
        }
        return warehouse;
    }

    public String getOriginWarehouse() {
        return warehouse;
    }

    public void setFdcAreaId(String fdcAreaId) {
        this.fdcAreaId = fdcAreaId;
    }

    public String getFdcAreaId() {
        // Falls back to the province id, which has its own default, so this method never returns
        // empty. The fallback is not stored.
        if (TextUtils.isEmpty(fdcAreaId)) {
            return getProvince_id();
        }
        return fdcAreaId;
    }

    /**
     * 默认是 104104
     */
    public String getProvince_id() {
        // Returns the fixed default without storing it, so the field itself stays null or empty.
        if (TextUtils.isEmpty(province_id)) {
            return "104104";
        }
        return province_id;
    }

    public void setProvince_id(String proviceid) {
        this.province_id = proviceid;
    }

    public long getMemoryTotal(){
        return memoryTotal;
    }

    public CommonsConfig setApiLogMonitorServices(Set<String> services) {
        // Replaces the static set seen by every instance. Later changes the caller makes to the
        // passed set are visible through the getter.
        API_LOG_SERVICES = services;
        return this;
    }

    public Set<String> getApiLogMonitorServices() {
        return API_LOG_SERVICES;
    }

    public void setMemoryTotal(long mTotal){
        this.memoryTotal=mTotal;
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public void checkInit(){}

    /**
     * Null until the setter runs. The stored set is the caller's own object.
     */
    public Set<String> getSmartRouteExcludeServices() {
        return mSmartRouteExcludeServices;
    }

    public CommonsConfig setSmartRouteExcludeServices(Set<String> excludeServices) {
        this.mSmartRouteExcludeServices = excludeServices;
        return this;
    }

    public Set<String> getSmartRouteExcludeApis() {
        return mSmartRouteExcludeApis;
    }

    public CommonsConfig setSmartRouteExcludeApis(Set<String> excludeApis) {
        this.mSmartRouteExcludeApis = excludeApis;
        return this;
    }

    public boolean isNetworkPicCheck() {
        return isNetworkPicCheck;
    }

    public void setNetworkPicCheck(boolean networkPicCheck) {
        isNetworkPicCheck = networkPicCheck;
    }

    public void setSwitchConfig(GobalConfig.GobalSwitch switchs) {
        this.switchGobal = switchs;
    }


    public GobalConfig.GobalSwitch getSwitchConfig() {
        return switchGobal;
    }

    public float getScreenDensity() {
        return screenDensity;
    }

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getApiVipLogUrlPrefix() {
        return apiVipLogUrlPrefix;
    }

    public void setApiVipLogUrlPrefix(String apiVipLogUrlPrefix) {
        this.apiVipLogUrlPrefix = apiVipLogUrlPrefix;
    }


    public void setSecurityLogic(SecurityConfig.ISecurityLogic logic) {
        this.securityLogic = logic;
    }

    public SecurityConfig.ISecurityLogic getSecurityLogic() {
        return securityLogic;
    }


    public int getWarehouseVersion() {
        return warehouseVersion;
    }

    public void setWarehouseVersion(int warehouseVersion) {
        this.warehouseVersion = warehouseVersion;
    }

    public String getWAREHOUSE_DOWN_URL() {
        return WAREHOUSE_DOWN_URL;
    }

    public void setWAREHOUSE_DOWN_URL(String WAREHOUSE_DOWN_URL) {
        this.WAREHOUSE_DOWN_URL = WAREHOUSE_DOWN_URL;
    }

    public int getTip_warehouse() {
        return tip_warehouse;
    }

    public void setTip_warehouse(int tip_warehouse) {
        this.tip_warehouse = tip_warehouse;
    }

    private String server_min_time;

    public String getServer_min_time() {
        return server_min_time;
    }

    public void setServer_min_time(String server_min_time) {
        this.server_min_time = server_min_time;
    }

    /**
     * @return 短省名
     */
    public String getCurrentShortProvice() {
        return currentProvice;
    }

    public void setCurrentShortProvice(String currentProvice) {
        this.currentProvice = currentProvice;
    }

    /**
     * 当前地址级别
     */
    public int getArea_level() {
        return area_level;
    }

    public boolean isUseEnhanceSo() {
        return useEnhanceSo;
    }

    public void setUseEnhanceSo(boolean useEnhanceSo) {
        this.useEnhanceSo = useEnhanceSo;
    }

    private String did;
    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    public boolean isShowShareResultToast() {
        return showShareResultToast;
    }

    public void setShowShareResultToast(boolean showShareResultToast) {
        this.showShareResultToast = showShareResultToast;
    }

    /**
     * Replaces the initial key value. Any string, including null, is stored as given.
     */
    public void setSmartRouteEncrypedKey(String key) {
        mSmartRouteEncrypedKey = key;
    }

    public String getSmartRouteEncrypedKey() {
        return mSmartRouteEncrypedKey;
    }

    /**
     * Public mutable flag, true by default, that callers can read and write directly without
     * accessors.
     */
    public boolean useLaTemplateCache = true;
}
