/*
 * A process-wide singleton wrapping a native routing library. init loads the library, creates the
 * JNI resolver, and connects it to app environment config, local storage and a tracking wrapper,
 * then starts network monitoring. After that, resolve rewrites a request Uri's host to the address
 * picked natively. throttle, markDown, pause/resume and the CDN calls report outcomes to the
 * library or change its routing state. Each operation first checks initialized and resolverJNI and
 * catches UnsatisfiedLinkError. Before a finished init, calls return their input, null or false,
 * or do nothing. resolve and markDown still throw on a null uri.
 */
package com.synerel.sdk.smartroute;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.synerel.sdk.smartroute.internal.AppEnv;
import com.synerel.sdk.smartroute.internal.DataStorageImpl;
import com.synerel.sdk.smartroute.internal.DnsResolverJNI;
import com.synerel.sdk.smartroute.internal.HttpsCertificate;
import com.synerel.sdk.smartroute.internal.IDataBridge;
import com.synerel.sdk.smartroute.internal.NetworkMonitor;
import com.synerel.sdk.smartroute.internal.TrackingWrapper;

import java.util.Map;

/**
 * Wrapper class for the {@link DnsResolverJNI}.
 */
@SuppressWarnings("unused")
public final class DnsResolver {
	
	/**
	 * The field is volatile so that the double-checked locking in getInstance never publishes a
	 * partly constructed object.
	 */
	private static volatile DnsResolver instance;
	
    private IDataBridge appEnvBridge;
    private IDataBridge dataStorageBridge;
    private TrackingWrapper trackingWrapper;
    private DnsResolverJNI resolverJNI;
	
	/**
	 * Together the two flags let exactly one caller run init; initializing is cleared on each
	 * failure path so that init can be retried.
	 */
	private volatile boolean initialized = false;
    private volatile boolean initializing = false;

    /**
     * These are key names for the configParams map that init hands to AppEnv.
     */
    public static final String KEY_INTERNAL_LOG_ENABLED = "internal_log_enabled";

    public static final String KEY_API_KEY = "api_key";// api key
    public static final String KEY_API_SECRET = "api_secret";// api secret
    public static final String KEY_APP_NAME = "app_name";// 应用名称
    public static final String KEY_APP_VERSION = "app_version";// 应用版本号
    public static final String KEY_MID = "mid";// 设备号
    public static final String KEY_API_ENCRYPED_KEY = "api_encrypted_key";// 密钥加密算法
    public static final String KEY_CONFIG_SERVICE_URL = "configServiceUrl";// 配置接口参数

    /**
     * Private because init adds this entry itself, and only when getVersion gives a non-empty
     * string.
     */
    private static final String KEY_SDK_VERSION = "sdk_version";// sdk版本号

    /**
     * These are the event codes accepted by refresh, for app start and for a return to the
     * foreground.
     */
    public static final int REFRESH_EVENT_APP_START = 0x01;
    public static final int REFRESH_EVENT_ENTER_FORGROUND = 0x02;
    
    private DnsResolver() {
    }

    public static DnsResolver getInstance() {
    	if (instance == null) {
            synchronized (DnsResolver.class) {
                if (instance == null) {
                	instance = new DnsResolver();
                }
            }
        }
        return instance;
    }
    
    /**
     * Initialize routes.
     */
    public void init(Context context, Map<String, String> configParams, ITracking tracking) {
    	// A cheap unsynchronized check comes first, then a re-check under the lock. A concurrent
    	// second caller returns at once instead of waiting, so it may still find the resolver
    	// uninitialized.
    	if (initialized || initializing) {
    		return;
    	}
    	synchronized (this) {
    		if (initialized || initializing) {
    			return;
    		}
    		initializing = true;
    	}
        DnsResolverJNI.loadLibrary();
        // If the native library failed to load, initializing is reset and initialized stays false,
        // so a later init can try again.
        if (!DnsResolverJNI.soLoaded) {
        	Log.e("SmartRoute", "DnsResolverJNI: .so file not loaded");
        	initializing = false;
            return;
        }

        // create a new dns resolver jni instance.
        resolverJNI = DnsResolverJNI.createDnsResolverJni();
        // If no JNI instance is created, the wiring below is skipped but initialized is still set.
        // Every method also checks resolverJNI, so they stay no-ops.
        if (resolverJNI != null) {
            String version = getVersion();
            try {
            	HttpsCertificate.init(context);
                // This mutates the caller's map; a null map is passed to AppEnv as is.
                if (configParams != null && version != null && version.length() > 0) {
                    configParams.put(KEY_SDK_VERSION, version);
                }
                // AppEnv is initialised with the config before it is handed to the native side as
                // a bridge.
                AppEnv appEnv = AppEnv.getInstance();
                appEnv.init(context, configParams);
                appEnvBridge = appEnv;
                dataStorageBridge = new DataStorageImpl(context);
                trackingWrapper = new TrackingWrapper(tracking);
                resolverJNI.init(appEnvBridge, dataStorageBridge, trackingWrapper);
                
                NetworkMonitor.getInstance().start(context);// network monitor
                
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            	initializing = false;
    			return;
            }
        }
        // Both flags change under the same lock that init's entry check uses.
        synchronized (this) {
        	initializing = false;
        	initialized = true;
		}
    }
    
    /**
     * App启动、进入前台需要显示调用
     * @param refreshEvent 事件 [REFRESH_EVENT_APP_START, REFRESH_EVENT_ENTER_FORGROUND]
     */
    public void refresh(int refreshEvent) {
    	if (!initialized || resolverJNI == null) {
    		return;
    	}
        try {
            resolverJNI.refresh(refreshEvent);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
    
    public Uri resolve(Uri uri) {
    	// The cast selects the varargs overload with a null array, meaning no eip ids were
    	// specified.
    	return resolve(uri, (String[]) null);
    }

    /**
     * Perform domain name resolution from request domain name to api ip. When resolution
     * failed, the request uri is returned unchanged.
     *
     * @param uri The request uri.
     * @param eipSpecifiedIds A string array represents the eip ids, e.g.: {"20001", "10001"}.
     * @return The uri with its host replaced by the resolved eip.
     */
    public Uri resolve(Uri uri, String... eipSpecifiedIds) {
    	if (uri == null) {
    		throw new NullPointerException("The uri passed is empty!");
    	}
    	if (initialized && resolverJNI != null) {
	        try {
	            String domain = uri.getHost();
	            // A Uri with no host, such as a relative or opaque one, is returned unchanged.
	            if (TextUtils.isEmpty(domain)) {
	                return uri;
	            }
	            boolean isHttps = isHttpSecure(uri);
	            String eip = resolverJNI.resolve(domain, eipSpecifiedIds, isHttps);
	            if (!TextUtils.isEmpty(eip) && !domain.equals(eip)) {
	                String authority = eip;
	                String userInfo = uri.getEncodedUserInfo();
	                if (userInfo != null) {
	                    authority = userInfo + "@" + authority;
	                }
	                int port = uri.getPort();
	                if (port != -1) {
	                    authority = authority + ":" + port;
	                }
	                // encodedAuthority is used because the user info was taken in encoded form, so
	                // it must not be encoded a second time.
	                return uri.buildUpon().encodedAuthority(authority).build();
	            }
	            return uri;
	        } catch (UnsatisfiedLinkError e) {
	            e.printStackTrace();
	            return uri;
	        }
    	}
    	return uri;
    }

    /**
     * Perform throttling based on the tag, when an domain name request and x message (optional)
     * resolved to different eip address.
     *
     * @param uri The request uri.
     * @param messageId message id. 
     */
    public void throttle(Uri uri, String messageId) {
    	if (!initialized || resolverJNI == null) {
    		return;
    	}
        // Unlike resolve and markDown, a null uri is ignored silently here.
        if (uri == null) {
            return;
        }
        String domain = uri.getHost();
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        try {
        	// The native call gets an empty string instead of null when no message id is given.
        	if (messageId == null) {
        		messageId = "";
        	}
        	boolean isHttps = isHttpSecure(uri);
            resolverJNI.throttle(domain, messageId, isHttps);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * 降级，指定一个被标记为宕机,并且不再使用，被指定的eip在恢复中,没被恢复前被标记为宕机
     *
     * @param uri 域名请求uri.
     */
    public void markDown(Uri uri) {
    	// The null check comes before the initialized check, so a null uri throws even when the
    	// resolver is inactive.
    	if (uri == null) {
    		throw new NullPointerException("The uri passed is empty!");
    	}
    	if (!initialized || resolverJNI == null) {
    		return;
    	}
        try {
        	String domain = uri.getHost();
        	if (domain == null || domain.length() == 0) {
        		return;
        	}
        	boolean isHttps = isHttpSecure(uri);
        	resolverJNI.markDown(domain, isHttps);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 调用 resume 后被降级的请求可以继续使用
     */
    public void resume() {
    	if (!initialized || resolverJNI == null) {
    		return;
    	}
        try {
            resolverJNI.resume();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用 pause 后被降级的请求范围都被重定向到始终的eip, 新的请求也是全量的redirect到指定eip,同时所有的降级设置不再生效！
     */
    public void pause() {
    	if (!initialized || resolverJNI == null) {
    		return;
    	}
        try {
            resolverJNI.pause();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public String getVersion() {
        return "";
    }

    /**
     * Check if the current .so file is properly loaded.
     */
    public boolean currentCpuSupport() {
        // This reports the library load state directly and does not depend on whether init has
        // completed.
        return DnsResolverJNI.soLoaded;
    }
    
    /**
     * Enable or disable routing results tracking.
     */
    public void enableTracking(boolean enabled) {
    	if (!initialized || resolverJNI == null) {
    		return;
    	}
    	try {
			resolverJNI.enableTracking(enabled);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
    }

    /**
     *禁用SmartRoute功能
     * @return true: 禁用SmartRoute
     *         false: 开启SmartRoute
     */
    public boolean isDisableDomain() {
    	if (!initialized || resolverJNI == null) {
    		// While inactive, this reports the feature as enabled.
    		return false;
    	}
		try {
			return resolverJNI.isDisableDomain();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * 获取已初始化的域名
     */
    public String[] allDomains() {
    	if (!initialized || resolverJNI == null) {
    		return null;
    	}
		try {
			return resolverJNI.allDomains();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			return null;
		}
    }

    /**
     * 系统解析回调方法
     * @param host 域名
     * @param eipSpecifiedIds 指定eip
     * @return ip地址
     */
    public String cdnResolve(String host, String... eipSpecifiedIds) {
    	// An empty host, or an inactive resolver, returns the host itself, so callers can always
    	// use the result as an address.
    	if (!initialized || resolverJNI == null || TextUtils.isEmpty(host)) {
    		return host;
    	}
		try {
			return resolverJNI.cdnResolve(host, eipSpecifiedIds);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			return host;
		}
    }

    /**
     * cdn降级
     * @param host 域名
     * @param ip IP地址
     */
    public void cdnMarkdown(String host, String ip) {
    	// Both host and ip must be non-empty, otherwise nothing is reported.
    	if (!initialized || resolverJNI == null || TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
    		return;
    	}
		try {
			resolverJNI.cdnMarkdown(host, ip);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 探测开关
     *     true:探测开启，false:探测关闭
     */
    public boolean probingEnabled() {
    	// This is a constant and does not consult the native library.
    	return true;
    }
    
    /**
     * 获取已初始化CDN域名
     */
    public String[] allCDNDomains() {
    	if (!initialized || resolverJNI == null) {
    		return null;
    	}
		try {
			return resolverJNI.allCDNDomains();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			return null;
		}
    }

    public static boolean isHttpSecure(Uri uri) {
    	// The comparison is exact and case-sensitive, so a scheme written as "HTTPS" counts as not
    	// secure.
    	return uri != null && "https".equals(uri.getScheme());
    }
}
