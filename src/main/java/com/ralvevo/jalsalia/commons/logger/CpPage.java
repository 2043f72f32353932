/*
 * Builds page-view records and sends them through DataStrategy.Record. enter resolves the origin,
 * stamps start_time and page_id, and publishes the page_id to LogConfig so that CpEvent can read
 * it. It then pushes at once, unless the page waits for property, which then triggers the push. An
 * origin is set on the instance, or queued in LogConfig.originMatcher under a page name or
 * "default" and used up on enter. build also adds source context and CpEvent's last click, and a
 * static holder lets callers park a page under a key.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.util.Log;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.param.LPageParam;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * CpPage埋点使用的数据结构 - 负责页面信息
 */
public class CpPage implements Serializable {
	/**
	 * Works like CpEvent's holder: each key maps to one page, and tag records the page's own key.
	 */
	private static Map<Object, CpPage> cp_holder = new HashMap<Object, CpPage>();
	private Object tag;

    /**
     * Once set, the origin overloads that take a CpPage leave it alone. setOrigin overwrites it.
     */
    private String org = null;// 上一页

	/**
	 * When true, enter defers the push. property clears the flag and pushes, so the deferred push
	 * happens once.
	 */
	private boolean wait_property = false;
    private boolean ignore_source = false;

    SourcePage sourcePage;

    /**
     * Static and shared by all pages.
     */
    private static Object sourceFrom;
    
    public String page;// 表示页面中文名称

    public String page_id;// 表示页面唯一标识 page + _ + 开始时间(毫秒级时间戳)

	public String start_time; // 页面进入时间

    public Object property;

    private CpOption option; // 点击log 可选配置
    
    public static CpPage lastRecord; // 只在push() 中赋值
    Object lastSource; //sourceContext.convertData() 值
    SourceContext sourceContext;// 缓存sourceContext对象，减少内存对象分配

    public CpPage(String page, boolean wait_property) {
        this.sourcePage = new SourcePage();
        this.page = page;
        this.wait_property = wait_property;
        // Slot 0 of sourcePage holds the page name, and rename updates the same slot.
        SourcePage.setProperty(this.sourcePage, 0, this.page);
    }


    public CpPage(String page) {
        this(page, false);
    }

    public void bindSourceContext(SourceContext sourceContext) {
        if (this.sourceContext == null) {
            this.sourceContext = sourceContext;
        }
    }

	public static void rename(CpPage cpPage, String page) {
        if (cpPage == null)
			return;

        SourcePage.setProperty(cpPage.sourcePage, 0, page);
        cpPage.page = page;
        // page_id is rebuilt from start_time. Example: after enter stamps 1700, rename to "cart"
        // gives "cart_1700". Before enter, start_time is null.
        cpPage.page_id = cpPage.page + "_" + cpPage.start_time;
    }

    /**
     * 上报时忽略来源信息
     * @param cpPage
     */
    public static void ignoreSource(CpPage cpPage) {
        if (cpPage != null) {
            cpPage.ignore_source = true;
        }
    }

    public static void complete(CpPage cpPage) {

	}

	public static void enter(CpPage cpPage) {
        if (cpPage == null)
			return;

        // Runs first so org is filled from queued origins before the record can be built.
        cpPage.getOrigin();
        // 产生page_id
        cpPage.start_time = Long.toString(System.currentTimeMillis() + LogConfig.self().getTime_deviation());
        cpPage.page_id = cpPage.page + "_" + cpPage.start_time;

        // CpEvent.start and trig read LogConfig.self().page_id, so events that follow are tied to
        // this page.
        LogConfig.self().page_id = cpPage.page_id;
        CommonsConfig.getInstance().setPage_id(cpPage.page_id);

		if (!cpPage.wait_property) {
			cpPage.push();
		}
	}
	
	public static void leave(CpPage cpPage) {

	}

	public static void property(CpPage cpPage, Object property) {
		if (cpPage == null)
			return;
		cpPage.property = property;
        // The property is stored first so that the deferred push carries it.
        if (cpPage.wait_property) {
            cpPage.wait_property = false;
            cpPage.push();
        }
	}

    public static void status(CpPage cpPage, boolean status) {
		if (cpPage == null)
			return;
	}
	
	public static void describe(CpPage cpPage, Object description) {
		if (cpPage == null)
			return;
	}
	
	public static void parent(CpPage cpPage, String page) {
	}
	
	/**
	 * Joins s and each parameter with underscores, for example s 3 with "a" and 7 gives "3_a_7".
	 * Nothing is written when an origin is already set.
	 */
	public static void origin(CpPage cpPage, int s, Object... params) {
	    
        if (cpPage == null) {
            return;
        }

        // 已有origin时不覆盖
        if (cpPage.org == null) {
            StringBuilder builder = new StringBuilder(String.valueOf(s));
            for (Object param : params) {
                builder.append('_').append(String.valueOf(param));
            }
            cpPage.org = builder.toString();
        }
	}
	
	/**
	 * Same format as origin, but it always replaces the current value.
	 */
	public static void setOrigin(CpPage cpPage, int s, Object... params) {
        if (cpPage == null) {
            return;
        }

        StringBuilder builder = new StringBuilder(String.valueOf(s));
        for (Object param : params) {
            builder.append('_').append(String.valueOf(param));
        }
        cpPage.org = builder.toString();
    }

	public static void origin(CpPage cpPage, String org) {
        if (cpPage == null) {
            return;
        }

        // 已有origin时不覆盖
        if (cpPage.org == null) {
            cpPage.org = org;
        }
	}

	public static void sendOption(CpPage cpPage, CpOption option) {
        if (cpPage == null)
            return;

        cpPage.option = option;
    }

	/**
	 * When the key already holds a page, that page's tag is cleared, so its later release cannot
	 * remove the new entry.
	 */
	public static void hold(CpPage cpPage, Object key) {
        if (key == null || cpPage == null)
			return;
        CpPage old = cp_holder.put(key, cpPage);
		if (old != null) {
			old.tag = null;
        }
        cpPage.tag = key;
	}

	/**
	 * Removes every given key and clears the tag of each page found. Returns the first page found
	 * in key order.
	 */
	public static CpPage retrieve(Object... keys) {
		if (keys == null || keys.length <= 0)
			return null;
		CpPage cpPage = null;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null) {
				CpPage old = cp_holder.remove(keys[i]);
				if (old != null) {
					old.tag = null;
					if (cpPage == null)
						cpPage = old;
				}
			}
		}
		return cpPage;
	}
	
	/**
	 * 业务调用, 定义默认的上一页来源
     *
	 * @param s
	 */
    public static void origin(int s) {
        // The origin is queued under "default". getOrigin falls back to it for a page that has no
        // entry of its own.
        origin(s, "default");
    }

    /**
     * 业务调用, 定义带参数的默认上一页来源
     *
     * @param s
     * @param params
     */
    public static void originDf(int s, Object... params){
        origin(s, "default", params);
    }
    
    public void setOrigin(String origin){
        this.org = origin;
    }

    /**
     * Looks up the page name first, then "default". Each lookup removes the entry, so a queued
     * origin is used only once. "-99" is used when nothing matches or when there is no matcher.
     */
    public void getOrigin() {
        if (this.org == null) {// 补一下来源信息
            if (LogConfig.self().originMatcher == null) {
                this.org = "-99";
                CrashlyticsLogUtil.logAnswers("LogSender originMatcher null");
            } else {
                String s = LogConfig.self().originMatcher.remove(this.page);
                if (s == null) {
                    s = LogConfig.self().originMatcher.remove("default");
                }

                this.org = (s == null) ? "-99" : s;
            }
        }
    }

	/**
	 * getOrigin looks entries up by page name, so the key passed as pageId must be a page name or
	 * "default" for the entry to be used.
	 */
	public static void origin(int s, String pageId, Object... params) {
        StringBuilder builder = new StringBuilder(String.valueOf(s));
        if (params != null) {
            for (Object param : params) {
			    builder.append('_').append(String.valueOf(param));
            }
		}

        if (LogConfig.self().originMatcher != null) {
            LogConfig.self().originMatcher.put(pageId, builder.toString());
        } else {
            CrashlyticsLogUtil.logAnswers("LogSender originMatcher null");
        }
	}
	
	/**
	 * @param origin : 上一页
	 * @param pageId :
	 * @param params : 上一页参数
	 */
    public static void origin(String origin, String pageId, Object... params) {
        StringBuilder builder = new StringBuilder(origin);
        if (params != null) {
            for (Object param : params) {
			    builder.append('_').append(String.valueOf(param));
            }
		}

        if (LogConfig.self().originMatcher != null) {
            LogConfig.self().originMatcher.put(pageId, builder.toString());
        } else {
            CrashlyticsLogUtil.logAnswers("LogSender originMatcher null");
        }
	}


    public static Object getSource() {
        return sourceFrom;
    }
	
	public static void setSource(Object source){
        CpPage.sourceFrom = source;
	}
	
	private static void summit(LPageParam cp_client) {
        DataStrategy.Record(cp_client);
	}
	
	private static String formalValue(String value) {
		return (value != null && value.length() > 0) ? value : null;
	}

	private static Object formalValue(Object value) {
		if (value instanceof String) {
			return formalValue((String) value);
		} else {
			return value;
		}
	}
	
	public void setWaitProperty(boolean wait_property){
		this.wait_property = wait_property;
	}

	public String getOrgString(){
		return this.org;
	}
	
	public void setOrigin(int s, Object... params) {
		origin(s, page, params);
	}

    /**
     * lastRecord is set before building. release then drops the held entry, so retrieve cannot
     * return a page that has already been sent.
     */
    private void push() {
        lastRecord = this;
        LPageParam cp_client = build();

		if (cp_client != null) {
			release();
			summit(cp_client);
		}
	}
	
	private void release() {
        if (tag != null) {
            cp_holder.remove(tag);
            tag = null;
		}
	}
	
	public LPageParam build() {
        LPageParam cp_client = null;

        // A page without a name produces no record. push then skips release and submission.
        if (page != null) {// 必须要有就是页面标识
            cp_client = new LPageParam();

            cp_client.page = page;
            cp_client.page_propety = formalValue(property);
            // After enter this is never the text "null", because getOrigin always fills org.
            cp_client.page_origin = String.valueOf(org);
            cp_client.page_start_time = start_time;
            cp_client.page_id = page_id;

    		cp_client.mid = LogConfig.self().getMid();
            cp_client.deeplink_cps = LogConfig.self().getDeeplink_cps();
            cp_client.other_cps = LogConfig.self().getOther_cps();
            cp_client.mobile_channel = LogConfig.self().getStandByID();
    		cp_client.service = "mobile.page.logger";
            cp_client.userid = formalValue(LogConfig.self().getSessionUserName());
            cp_client.vipruid = formalValue(LogConfig.self().getUserID());
            cp_client.channel = LogConfig.self().getChannel();
            cp_client.user_class = formalValue(LogConfig.self().user_type);
            cp_client.user_group = formalValue(LogConfig.self().user_group);
            cp_client.user_label = formalValue(LogConfig.self().getUser_label(CommonsConfig.getInstance().getContext()));
            cp_client.app_name = LogConfig.self().getAppName();
            cp_client.app_version = LogConfig.self().app_version;
    		cp_client.warehouse = LogConfig.self().getWarehouse();
    		cp_client.fdc_area_id = LogConfig.self().getFdcAreaId();
            cp_client.location = formalValue(LogConfig.self().getProvince_id());

            cp_client.setOption(option);
    		cp_client.session_id = LogConfig.self().getSessionId();
            cp_client.face_flag = "0_1";

            // The SourceContext is created once per page and reused. It is reset from sourcePage,
            // synced to the global state, attached to the record and converted into lastSource for
            // getSourceForCpclick.
            if (!ignore_source) {
                SourceContext context = sourceContext;
                if (context == null) {
                    context = new SourceContext();
                    sourceContext = context;
                }

                SourcePage.resetNavInfo(sourcePage);
                context.syncFromPage(sourcePage);
                context.syncToGlobal();
                cp_client.source_from = context;
                lastSource = context.convertData();
            }

            // 半埋点: 附带最近一次点击事件
            String activity = CpEvent.getLatestClickActivity();
            // The last click starts as an empty string and is attached as is. Only a null set
            // through setLatestClickActivity skips this step.
            if (activity != null) {
            	cp_client.activity = activity;
                Log.i("LATEST_ACTIVITY", "cppage:" + cp_client.page + ", latest_activity: " + activity);
            	cp_client.activity_param = CpEvent.getLatestClickActivityParams();
            }
        }

        return cp_client;
	}

    public Object getProperty() {
        return property;
    }

    public Object getSourceForCpclick() {
        return lastSource;
    }

	public String getPage() {
	    return page;
	}
}
