/*
 * Holds process-wide request configuration for the API layer in one eagerly created instance
 * returned by getInstance. Callers set hosts, URL prefixes, keys and hooks through setters, many
 * of which return this for chaining, and request-building code reads them back. Getters for
 * required values throw a RuntimeException when the value is empty, so setup has to run before the
 * first read. URL builders combine the configured prefixes with a per-service host from the
 * optional HostRouter, falling back to fixed hosts. Province, warehouse and area id are read live
 * from CommonsConfig rather than stored here.
 */
package com.ralvevo.jalsalia.commons.api;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.middleware.api.refector.IApiResponseIntercept;
import com.ralvevo.jalsalia.commons.api.middleware.param.BaseParam;
import com.ralvevo.jalsalia.commons.api.utils.HostRouter;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.DeviceUuidFactory;
import com.ralvevo.jalsalia.commons.utils.ISwitch;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.UsertokenFetcher;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.IRequestUrlStrategy;

import java.util.UUID;

public class ApiConfig {
	/**
	 * Public key strings; none is read inside this class, so changing a value affects only its
	 * callers.
	 */
	public static final String PAGE_ID = "page_id";
	public static final String MOBILE_PLATFORM = "mobile_platform";
	public static final String API_KEY = "api_key";
	public static final String EDATA = "edata";
	public static final String FIELDS = "fields";
	public static final String SKEY = "skey";
	public static final String SERVICE = "service";
	public static final String EVERSION = "eversion";
	public static final String MOBILE_CHANNEL = "mobile_channel";
	public static final String CLIENT = "client";
	public static final String APP_VERSION = "app_version";
	public static final String ROM = "rom";
	public static final String CLIENT_type = "client_type";
	public static final String PHONE_MODEL = "phone_model";
	public static final String DID = "did";
	public static final String NEW_CUSTOMER = "newcustomer";
	public static final String TIMESTAMP = "timestamp";
	public static final String PROVINCE_ID = "province_id";
	public static final String WAREHOUSE = "warehouse";
	public static final String LOGGINGMODEL = "loggingModel";
	public static final String CHANNEL_FLAG = "channel_flag";
	public static final String MARS_CID = "mars_cid";
	public static final String FDC_AREA_ID = "fdc_area_id";
	public static final String DEEPLINK_CPS = "deeplink_cps";
	public static final String OTHER_CPS = "other_cps";
	public static final String SESSION_ID = "session_id";
	public static final String USER_TOKEN = "user_token";
	public static final String STANDBY_ID = "standby_id";
	public static final String APP_NAME = "app_name";

	/**
	 * Created when the class loads, so getInstance never returns null; the package-private
	 * constructor still lets classes in this package create other instances.
	 */
	private static final ApiConfig gInstance = new ApiConfig();

	private ISwitch iSwitch;

	private String apiUrlPrefix;
	private String restUrlPrefix;
	private String apiUrlPrefixNoRest;
	private String apihttpsUrlPrefix;
	private String api_key;
	/**
	 * Lazily resolved by getMid; only getMid and setMid are synchronized, on this instance's
	 * monitor.
	 */
	private String mid;
	private String apiHost;
	private String apiHttpsHost;
	private String apiUrlSuffix;

	private String standbyId;
	private String other_standbyId;
	private String deeplink_standbyId;
	@Deprecated
	private String newcustomer;

	private String app_version;
	private String appName;

	private boolean debug;

	private UsertokenFetcher usertokenFetcher;

	private IApiResponseIntercept apiResponseIntercept;
	private IRequestUrlStrategy apiRequestStrategy;

	private String did;
	private String platform;

	private HostRouter hostRouter;

	/**
	 * Throws instead of returning empty, so app_version must be set during setup before any caller
	 * reads it.
	 */
	public String getApp_version() {
		if (TextUtils.isEmpty(app_version)) {
			throw new RuntimeException("You must set app_version param!");
		}
		return app_version;
	}

	public ApiConfig setApp_version(String app_version) {
		this.app_version = app_version;
		return this;
	}

	public String getStandbyId() {
		if (TextUtils.isEmpty(standbyId)) {
			throw new RuntimeException("You must set standbyId param!");
		}
		return standbyId;
	}

	/**
	 * May be null if setSwitch was never called; no default is supplied.
	 */
	public ISwitch getSwitch() {
		return this.iSwitch;
	}

	public ApiConfig setSwitch(ISwitch iSwitch) {
		this.iSwitch = iSwitch;
		return this;
	}

	public ApiConfig setStandbyId(String standbyId) {
		this.standbyId = standbyId;
		return this;
	}

	public String getOther_standbyId() {
		return other_standbyId;
	}

	public ApiConfig setOther_standbyId(String other_standbyId) {
		this.other_standbyId = other_standbyId;
		return this;
	}

	public String getDeeplink_standbyId() {
		return deeplink_standbyId;
	}

	public ApiConfig setDeeplink_standbyId(String deeplink_standbyId) {
		this.deeplink_standbyId = deeplink_standbyId;
		return this;
	}

	/**
	 * Zero until setServer_time is called; read and written without synchronization.
	 */
	private long server_time;

	public static ApiConfig getInstance() {
		return gInstance;
	}

	ApiConfig() {
	}

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}

	/**
	 * Falls back to a fixed default id when CommonsConfig has none, so callers always get a
	 * non-empty value.
	 */
	public String getFdcAreaId() {
		String fdcAreaId = CommonsConfig.getInstance().getFdcAreaId();
		return TextUtils.isEmpty(fdcAreaId) ? "104104" : fdcAreaId;
	}

	public String getWarehouse() {
		return CommonsConfig.getInstance().getWarehouse();
	}

	public String getApi_key() {
		if (TextUtils.isEmpty(api_key)) {
			throw new RuntimeException("You must set api_key param!");
		}
		return api_key;
	}

	public ApiConfig setApi_key(String api_key) {
		this.api_key = api_key;
		return this;
	}

	/**
	 * Resolves the id in order: the cached field, the VIPS_MID preference, the device UUID, then a
	 * random UUID. Only a value not found in preferences is written back, so later launches reuse
	 * the same id. Synchronized so two concurrent first calls on this instance cannot resolve and
	 * store different ids.
	 */
	public synchronized String getMid() {
		if (TextUtils.isEmpty(mid)) {
			mid = CommonPreferencesUtils.getStringByKey(CommonsConfig.getInstance().getContext(), "VIPS_MID");
			if (SDKUtils.isNull(mid)) {
				mid = DeviceUuidFactory.getDeviceUuid(CommonsConfig.getInstance().getContext()).toString();
				if (SDKUtils.isNull(mid)) {
					mid = UUID.randomUUID().toString();
				}
				CommonPreferencesUtils.addConfigInfo(CommonsConfig.getInstance().getContext(), "VIPS_MID", mid);
			}
		}
		return mid;
	}

	/**
	 * Changes only the in-memory id; the VIPS_MID preference is left as it was, so after a restart
	 * getMid reads the stored value again.
	 */
	public synchronized ApiConfig setMid(String mid) {
		this.mid = mid;
		return this;
	}

	public String getProvince_id() {
		return CommonsConfig.getInstance().getProvince_id();
	}

	public ApiConfig setUsertokenFetcher(UsertokenFetcher usertokenFetcher) {
		this.usertokenFetcher = usertokenFetcher;
		return this;
	}

	/**
	 * Returns null when no fetcher is set; otherwise delegates with the given params unchanged.
	 */
	public String getUsertoken(String params) {
		if (usertokenFetcher == null) {
			return null;
		}
		return usertokenFetcher.getUsertoken(params);
	}

	/**
	 * Returns the raw prefix, without the empty check and host that getRestUrlPrefix apply.
	 */
	public String getSourceRestUrlPrefix() {
		return restUrlPrefix;
	}

	public ApiConfig setRestUrlPrefix(String restUrlPrefix) {
		this.restUrlPrefix = restUrlPrefix;
		return this;
	}

	public String getApihttpHost() {
		if (TextUtils.isEmpty(apiHost)) {
			throw new RuntimeException("You must set apiHost param!");
		}

		return apiHost;
	}

	public ApiConfig setApiHost(String apiHost) {
		this.apiHost = apiHost;
		return this;
	}

	public String getApiUrlSuffix() {
		if (TextUtils.isEmpty(apiUrlSuffix)) {
			throw new RuntimeException("You must set apiUrlSuffix param!");
		}

		return apiUrlSuffix;
	}

	public ApiConfig setApiUrlSuffix(String apiUrlSuffix) {
		this.apiUrlSuffix = apiUrlSuffix;
		return this;
	}

	public String getRestHttpsHost() {
		if (TextUtils.isEmpty(apiHttpsHost)) {
			throw new RuntimeException("You must set apiHost param!");
		}

		return apiHttpsHost;
	}

	public ApiConfig setRestHttpsHost(String apiHttpsHost) {
		this.apiHttpsHost = apiHttpsHost;
		return this;
	}
	
	/**
	 * Optional; when null, the URL builders use only the fixed hosts and prefixes.
	 */
	public HostRouter getHostRouter() {
		return hostRouter;
	}
	
	public void setHostRouter(HostRouter hostRouter) {
		this.hostRouter = hostRouter;
	}

	/**
	 * Same routing as getRestUrlPrefix, but the fallback host is the HTTPS host from
	 * setRestHttpsHost.
	 */
	public String getRestUrlHttpsPrefix(String service) {
		if (TextUtils.isEmpty(restUrlPrefix)) {
			throw new RuntimeException("You must set restUrlPrefix param!");
		}
		if(hostRouter != null && !TextUtils.isEmpty(service)) {
			String serviceHost = hostRouter.getHost(service);
			if(!TextUtils.isEmpty(serviceHost)) {
				return serviceHost + restUrlPrefix + service;
			}
		}
		return getRestHttpsHost() + restUrlPrefix + service;
	}
	
	/**
	 * Builds host + restUrlPrefix + service. A non-empty host from the HostRouter for this service
	 * wins; otherwise the fixed apiHost is used, which throws if unset. Example: routed host
	 * "hostA", prefix "/rest/" and service "user.get" give "hostA/rest/user.get".
	 */
	public String getRestUrlPrefix(String service) {
		if (TextUtils.isEmpty(restUrlPrefix)) {
			throw new RuntimeException("You must set restUrlPrefix param!");
		}
		// An empty service skips the router and goes straight to the default host.
		if(hostRouter != null && !TextUtils.isEmpty(service)) {
			String serviceHost = hostRouter.getHost(service);
			if(!TextUtils.isEmpty(serviceHost)) {
				return serviceHost + restUrlPrefix + service;
			}
		}
		return getApihttpHost() + restUrlPrefix + service;
	}

	/**
	 * The field is deprecated but still enforced: reading it throws until setNewcustomer has been
	 * given a non-empty value.
	 */
	public String getNewcustomer() {
		if (TextUtils.isEmpty(newcustomer)) {
			throw new RuntimeException("You must set newcustomer param!");
		}
		return newcustomer;
	}

	public ApiConfig setNewcustomer(String newcustomer) {
		this.newcustomer = newcustomer;
		return this;
	}

	public String getAppName() {
		return appName;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public boolean isDebug() {
		return debug;
	}
	
	public ApiConfig setDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	/**
	 * 根据service对应的host，选择不同的url
	 */
	public String getApiUrlPrefix(BaseParam param) {
		// The prefix is required even when the router would supply a host, because this check runs
		// first.
		if (TextUtils.isEmpty(apiUrlPrefix)) {
			throw new RuntimeException("You must set apiUrlPrefix param!");
		}
		// A routed host replaces the whole prefix: the result is routed host + apiUrlSuffix, so
		// "hostA" with suffix "/api" gives "hostA/api". The suffix field is read directly, not
		// through getApiUrlSuffix and its check.
		if (hostRouter != null && param != null) {
			String serviceHost = hostRouter.getHost(param.getService());
			if (!TextUtils.isEmpty(serviceHost)) {
				return serviceHost + apiUrlSuffix;
			}
		}
		// With no router or no routed host, the configured prefix is returned unchanged and
		// apiUrlSuffix is not appended.
		return apiUrlPrefix;
	}

	public ApiConfig setApiUrlPrefix(String apiUrlPrefix) {
		this.apiUrlPrefix = apiUrlPrefix;
		return this;
	}

	private boolean connectionSampleSwitch;

	public String getApihttpsUrlPrefix() {
		if (TextUtils.isEmpty(apihttpsUrlPrefix)) {
			throw new RuntimeException("You must set apihttpsUrlPrefix param!");
		}
		return apihttpsUrlPrefix;
	}

	public void setApihttpsUrlPrefix(String apihttpsUrlPrefix) {
		this.apihttpsUrlPrefix = apihttpsUrlPrefix;
	}

	/**
	 * Only stored here; this class does not consult the strategy when building URLs.
	 */
	public ApiConfig setRequestUrlStrategy(IRequestUrlStrategy requestUrlStrategy) {
		this.apiRequestStrategy = requestUrlStrategy;
		return this;
	}
	

	public IRequestUrlStrategy getRequestUrlStrategy(){
		return this.apiRequestStrategy;
	}

	/**
	 *  Api实例是否使用okhttp
	 */
	public boolean isChangeToOkHttpNetwork() {
		// Returns true unconditionally; no field or setter affects it.
		return true;
	}

	/**
	 * 设置接口默认异常处理
	 */
	public void setApiResponseIntercept(IApiResponseIntercept apiResponseIntercept) {
		// Only stored and returned here; null means no default handler is configured.
		this.apiResponseIntercept = apiResponseIntercept;
	}
	
	/**
	 * 获取接口默认异常处理
	 */
	public IApiResponseIntercept getApiResponseIntercept() {
		return apiResponseIntercept;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

}
