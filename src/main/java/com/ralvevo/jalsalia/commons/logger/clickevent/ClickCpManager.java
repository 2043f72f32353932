/*
 * Keeps a table of rules, keyed by action and widget id and loaded from JSON, and turns each
 * matching rule into a list of BaseCpSet objects that are passed to CpEvent.trig or returned to
 * callers. initConfigDataSets loads the rules on a bolts background task from a versioned
 * directory under the app data folder, or from a bundled asset when nothing is loaded yet. It
 * swaps them into mConfigs under the instance lock; the process whose name equals the package name
 * then broadcasts SYNC_CONFIG_DATA so processes registered in init reload as well. Views and
 * providers can be registered in either order; they are paired in mProviders, and ViewSetReference
 * tags and hooks the view once both sides are present.
 */
package com.ralvevo.jalsalia.commons.logger.clickevent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Continuation;
import bolts.Task;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.ClickCpOption;
import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpOption;
import com.ralvevo.jalsalia.commons.logger.CpPage;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.R;
import com.ralvevo.jalsalia.commons.logger.exposeble.ExposeDetector;
import com.ralvevo.jalsalia.commons.logger.model.BaseCpSet;
import com.ralvevo.jalsalia.commons.logger.model.CpSetsConfig;
import com.ralvevo.jalsalia.commons.logger.model.CpSetsRule;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.log.VLog;
import com.ralvevo.jalsalia.commons.utils.preference.VipPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class ClickCpManager {
    /**
     * Preference key for the resource folder name; initConfigDataSets uses it to build the config
     * directory path.
     */
    public static final String SHARE_PREFERENCE_NAME = "cpclick_res_name" ;
    /**
     * Preference key for the config version; a missing value reads as -1, which always forces a
     * reload attempt.
     */
    public static final String SHARE_PREFERENCE_VERSION = "cpclick_res_version" ;

    /**
     * Returned by getDataSetsLevel when every stat item listed for the widget is present in its
     * sets.
     */
    public static final int STAT_DATA_OK = 1;
    public static final int DATA_ABSENT = 0;

    /**
     * Broadcast action that the main process sends after loading and that the receiver below
     * handles by reloading.
     */
    static final String SYNC_CONFIG_DATA = "com.ralvevo.action_update_configs";

    /**
     * Set to true only by enableInfoView; nothing in this class sets it back to false.
     */
    public static boolean sShowInfo = false;


    private IClickCpLogic mCpLogicImpl;
    /**
     * Maps set names used in rule strings, such as "page_set", to set classes. Instances are made
     * with newInstance, so each class needs an accessible no-argument constructor.
     */
    private Map<String, Class> mSetClassMap = new HashMap<>();
    /**
     * Outer key is the action and inner key is the widget id. It is rebuilt inside the task
     * continuation while holding the instance lock, and the synchronized getWidgetConfig reads it
     * under that same lock.
     */
    private SparseArray<SparseArray<CpSetsRule>> mConfigs = new SparseArray<>();
    /**
     * Outer key is the action and inner key is the widget id, pointing to the view/provider
     * pairing. It is cleared on every initConfigDataSets call, so views and providers must be
     * registered again after a reload.
     */
    private SparseArray<SparseArray<ViewSetReference>> mProviders  = new SparseArray<>();

    /**
     * -1 means no version has been recorded. It is updated on the background thread before the
     * file is read, so it keeps the new version even if parsing then fails.
     */
    private int mCurVersion = -1;
    /**
     * Evaluated once when the class loads, so CommonsConfig's app and LogConfig must be ready by
     * then. initConfigDataSets appends "<name>/<version>/"; for example, name "a" and version 3
     * give ".../res/cpclick_res/<app version>/a/3/".
     */
    public static final String SO_BASE_PATH =  Environment.getDataDirectory()+ "/data/" + CommonsConfig.getInstance().getApp().getPackageName()+"/res/cpclick_res/"+ LogConfig.self().getApp_version()+ File.separator;

    private SetsProvider mSelectProvider;


    /**
     * Registered only by init, and only in processes whose name ends with ":h5" or ":vipRun". On a
     * sync broadcast it reloads the rules with the application context.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {

                case SYNC_CONFIG_DATA:
                    ClickCpManager.this.initConfigDataSets(context.getApplicationContext());
                    break;

                default:
                    break;
            }
        }
    };

    public static void enableInfoView() {
        sShowInfo = true;
    }

    /**
     * Must run before rule lookups can resolve set classes. Pool entries are merged with putAll,
     * so a name that is already present is replaced.
     */
    public void init(Context application, IClickCpLogic cpLogic) {
        mSetClassMap.putAll(cpLogic.getSetClassPool());
        mCpLogicImpl = cpLogic;

        String cpName = SDKUtils.getCurProcessName(application);
        if ((!TextUtils.isEmpty(cpName) && cpName.endsWith(":h5")) || (!TextUtils.isEmpty(cpName) && cpName.endsWith(":vipRun")) ) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SYNC_CONFIG_DATA);

            application.getApplicationContext().registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    private ClickCpManager() {
    }

    /**
     * Lazy singleton; the static lock makes sure only one instance is ever created, even under
     * concurrent first calls.
     */
    public static synchronized ClickCpManager getInstance() {
        if (sSelf == null) {
            sSelf = new ClickCpManager();
        }

        return sSelf;
    }

    /**
     * Loads rules in two stages: the background callable returns a parsed config or null, and the
     * continuation installs it. A null result means either that nothing needed reloading or that
     * the file could not be used.
     */
    public void initConfigDataSets(final Context ctx) {
        // Cleared synchronously before the background work starts, so registrations made before
        // this call are dropped at once.
        mProviders.clear();

        Task.callInBackground(new Callable<CpSetsConfig>() {

            @Override
            public CpSetsConfig call() throws Exception {
                VipPreference vipPreference = new VipPreference(ctx, ctx.getPackageName());
                String curResName = vipPreference.getPrefString(SHARE_PREFERENCE_NAME, "");
                int curVersion = vipPreference.getPrefInt(SHARE_PREFERENCE_VERSION, -1);

                // Reloads when the stored version differs, no version is stored, or no rules are
                // loaded yet. For example, a current version of 5, a stored version of 5 and a
                // non-empty table skip the file, and the continuation then returns early.
                if (mCurVersion != curVersion || curVersion == -1 || mConfigs.size() <= 0) {
                    mCurVersion = curVersion;

                    StringBuffer pathBuf = new StringBuffer();
                    pathBuf.append(SO_BASE_PATH).append(curResName).append("/").append(curVersion).append("/");

                    File configDir = new File(pathBuf.toString());
                    if (configDir.exists()) {//默认目录中有文件
                        File[] jsonFiles = configDir.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File file) {
                                MyLog.debug(getClass(), "  cache file  " + file.getAbsolutePath());

                                return file.getName().toLowerCase().endsWith(".json");
                            }
                        });

                        // Exactly one .json file is accepted. With none, or with several, the
                        // callable returns null and the continuation may fall back to the asset.
                        if (jsonFiles != null && jsonFiles.length == 1 && jsonFiles[0] != null && jsonFiles[0].exists() && !jsonFiles[0].isDirectory()) {
                            try {
                                // parseSetsConfig closes this stream in its finally block.
                                return parseSetsConfig(new FileInputStream(jsonFiles[0]));
                            } catch (Throwable e) {
                                MyLog.error(getClass(), "", e);
                            }
                        }
                    }
                }

                return null;
            }

        }).continueWith(new Continuation<CpSetsConfig, Void>() {
            @Override
            public Void then(Task<CpSetsConfig> task) throws Exception {
                CpSetsConfig sets = task.getResult();

                // A null result falls back to the bundled asset only when no version is recorded
                // or the table is empty; otherwise the rules already loaded are kept.
                if (sets == null) {
                    if (mCurVersion == -1 || mConfigs.size() <= 0) {
                        sets = readDefaultConfig(ctx);
                    } else {
                        //当前版本与即将寻找的版本一样 且config数据已经存在 直接return
                        MyLog.debug(getClass(), " already have the newest config, version "+ mCurVersion + " size "+ mConfigs.size());
                        return null;
                    }
                }

                // Holds the same lock as getWidgetConfig, so lookups see either the whole old
                // table or the whole new one.
                synchronized (ClickCpManager.this) {
                // Cleared even when sets is null, for example when the asset also failed, which
                // leaves every lookup returning null.
                mConfigs.clear();
                if (sets != null && sets.rules != null) {
                    for(CpSetsRule set : sets.rules) {
                        int action = set.getAction();
                        SparseArray<CpSetsRule> temp = mConfigs.get(action);
                        if (temp == null) {
                            temp = new SparseArray<>();
                            mConfigs.append(action, temp);
                        }

                        // A second rule with the same action and widget id replaces the first.
                        temp.put(set.getWidget_id(), set);
                    }
                }
                }

                //主进程加载完成后通知其他进程同步配置
                if (TextUtils.equals(SDKUtils.getCurProcessName(ctx), ctx.getPackageName())) {
                    // Sent only by the main process. Receivers run initConfigDataSets themselves,
                    // but because their process names differ they do not broadcast again.
                    Intent newIntent = new Intent(SYNC_CONFIG_DATA);
                    ctx.sendBroadcast(newIntent);
                }
                return null;
            }
        });
    }

    /**
     * Reads the bundled "cp_configs.json" asset. Any exception while opening it is printed and
     * yields null.
     */
    private CpSetsConfig readDefaultConfig(Context ctx) {
        InputStream inputStream = null;
        try {
            inputStream = ctx.getAssets().open("cp_configs.json");
            MyLog.debug(getClass(), " readDefaultConfig ");

            return parseSetsConfig(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses the stream with Gson and always closes it. It returns null for a null stream or on
     * any parse exception.
     */
    private CpSetsConfig parseSetsConfig(InputStream inputStream) {
        if (inputStream != null) {
            try {
                Gson gson = new Gson();

                CpSetsConfig res = gson.fromJson(new InputStreamReader(inputStream), new TypeToken<CpSetsConfig>() {}.getType());

                return res;
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return null;
    }

    /**
     * ACTION_ALL checks the click rules first and then the expose rules. A widget that has both
     * returns its click rule; one with only an expose rule returns that rule.
     */
    public synchronized CpSetsRule getWidgetConfig(int widget_id, int action) {
        if (action == SetsProvider.ACTION_ALL) { //click expose 相同路由处理逻辑一样
            SparseArray<CpSetsRule> rules = mConfigs.get(SetsProvider.ACTION_CLICK);
            if (rules != null) {
                CpSetsRule config = rules.get(widget_id);
                if (config != null) {
                    return config;
                }
            }

            rules = mConfigs.get(SetsProvider.ACTION_EXPOSE);
            if (rules != null) {
                CpSetsRule config = rules.get(widget_id);
                if (config != null) {
                    return config;
                }
            }
        } else {
            SparseArray<CpSetsRule> rules = mConfigs.get(action);
            if (rules != null) {
                CpSetsRule config = rules.get(widget_id);
                if (config != null) {
                    return config;
                }
            }
        }

        return null;
    }

    public boolean hasConfig(int widget_id, int action) {
        return getWidgetConfig(widget_id, action) != null;
    }

    /**
     * Resolves a name from the pool passed to init, or returns null when the name is unknown.
     */
    public Class getSetClass(String setName) {
        return mSetClassMap.get(setName);
    }

    public void trig(SetsProvider provider) {
        trig(provider, null);
    }

    /**
     * Builds sets from the rule's stat data, adds the page set when there is one, puts each set's
     * data into a CpProperty keyed by set name, and fires CpEvent.trig with the widget id as its
     * key. When no sets are produced, the event still fires with a null property. Widgets without
     * a rule fire nothing.
     */
    public void trig(SetsProvider provider, @Nullable View v) {
        if (provider == null) {
            return;
        }

        CpSetsRule cpSetsRule = getWidgetConfig(provider.getWidgetId(), provider.getAction());
        if (cpSetsRule == null) {
            return;
        }

        List<String> datas = cpSetsRule.getStat_datas();

        try {

            List<BaseCpSet> sets = null;
            if (datas != null) {
                sets = prepareData(datas, provider, v);
            }

            // The page set is built from CpPage.lastRecord, so it reflects the most recently
            // recorded page at the time of the call.
            BaseCpSet pageBaseCpSet = parsePageInfo(cpSetsRule.getPage_datas(), CpPage.lastRecord);
            if (pageBaseCpSet != null) {
                if (sets == null) {
                    sets = new ArrayList<>();
                }
                sets.add(pageBaseCpSet);
            }

            if(sets != null && !sets.isEmpty()) {
                CpProperty cpProperty = new CpProperty();

                for (BaseCpSet set : sets) {
                    cpProperty.put(set.getSetName(), set.getDataSets());
                }

                CpOption cpOption = provider.getCpOption();
                // A provider without an option gets a ClickCpOption that wraps CpOption(0, false).
                // Any other option type is wrapped so the event always receives a ClickCpOption.
                if (cpOption == null) {
                    cpOption = new ClickCpOption(new CpOption(0, false));
                } else {
                    if (!(cpOption instanceof ClickCpOption)) { //如果不是clickcpoption 就用他的内容生成一个.
                        cpOption = new ClickCpOption(cpOption);
                    }
                }

                CpEvent.trig(String.valueOf(provider.getWidgetId()), cpProperty, null, null, cpOption);
            } else {
                CpEvent.trig(String.valueOf(provider.getWidgetId()), null, null, null, new ClickCpOption(new CpOption(0, false)));
            }
        }catch (Throwable e) {
            VLog.ex(e);
        }
    }

    /**
     * Creates the class registered as "page_set", gives it the page record as super data and adds
     * the listed items. It returns null when the page record or the item list is missing or empty.
     */
    private BaseCpSet parsePageInfo(List<String> itemDatas, CpPage superBaseData) {
        BaseCpSet set = null;
        try {
            if (superBaseData != null && itemDatas != null && !itemDatas.isEmpty()) {
                Class setClass = ClickCpManager.getInstance().getSetClass("page_set");
                if (setClass != null) {
                    set = (BaseCpSet) setClass.newInstance();
                    set.setSuperData(superBaseData);
                }

                set.addSetsItemsValue(itemDatas);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return set;
    }

    /**
     * Returns STAT_DATA_OK only when the rule has stat data and every listed item is present in
     * the built sets; a missing rule, empty data or an exception gives DATA_ABSENT.
     */
    public int getDataSetsLevel(SetsProvider provider) {
        CpSetsRule cpSetsRule = getWidgetConfig(provider.getWidgetId(), provider.getAction());
        if (cpSetsRule == null) {
            return DATA_ABSENT;
        }

        List<String> datas = cpSetsRule.getStat_datas();

        try {

            Map<BaseCpSet, List<String>> sets =  null;
            if (datas != null && !datas.isEmpty()) {
                sets = getSetsAndItems(datas, provider);
            }

            if(sets != null && !sets.isEmpty() && checkSetData(sets)) {
                return STAT_DATA_OK;
            }
        }catch (Exception e) {
            VLog.ex(e);
        }

        return DATA_ABSENT;
    }

    /**
     * Builds a map from each set instance to the item names that must be present. A whole-set
     * entry lists all the fields of its set; a "set.item" entry lists just that item.
     */
    private Map<BaseCpSet, List<String>> getSetsAndItems(List<String> datas, SetsProvider provider) {
        Map<BaseCpSet, List<String>> result = new HashMap<>();

        try {
            Map<Class, BaseCpSet> tmpSets= new HashMap<>(3);


            for(String item : datas) {
                // An entry without a dot names a whole set. The part after "|" is removed before
                // the class is looked up.
                if(!item.contains(".")) {//如果是整个的预加载效果
                    Class setClz = getSetClass(getConfigItemName(item));

                    // tmpSets makes sure each class contributes only once for whole-set entries.
                    if (setClz != null && tmpSets.get(setClz) == null) {
                        BaseCpSet set = buildSetInstance(setClz, provider);
                        tmpSets.put(setClz, set);

                        set.addSetsAllItemValue();


                        List<String> setItems = result.get(set);
                        if (setItems == null) {
                            setItems = new ArrayList<>();
                            result.put(set, setItems);
                        }
                        setItems.addAll(Arrays.asList(set.getSetFields()));
                    }
                } else {
                    // Only entries that split into exactly two parts are used, so "a.b.c" is
                    // skipped.
                    String[] msg = item.split("\\.");
                    if (msg != null && msg.length == 2) {
                        Class setClz = getSetClass(msg[0]);

                        if (setClz != null && tmpSets.get(setClz) == null) {
                            BaseCpSet set = buildSetInstance(setClz, provider);
                            set.addSetsAllItemValue();

                            List<String> setItems = result.get(set);
                            if (setItems == null) {
                                setItems = new ArrayList<>();
                                result.put(set, setItems);
                            }
                            setItems.add(getConfigItemName(msg[1]));
                        }
                    }
                }
            }
        } catch (Exception e) {
            VLog.ex(e);
        }

        return result;
    }

    //去掉 | 之后的正则部分, 取出配置项名
    private String getConfigItemName(String item) {
        // For example, "test_event_id|[123]" returns "test_event_id". A string without "|" is
        // returned unchanged.
        if (item != null && item.contains("|")) {
            return item.split("\\|")[0];
        }

        return item;
    }

    /**
     * Returns false at the first item that a set does not have. An empty map gives true, which is
     * why getDataSetsLevel checks isEmpty first.
     */
    private boolean checkSetData(Map<BaseCpSet, List<String>> sets) {
        if (sets != null) {
            Set<Map.Entry<BaseCpSet, List<String>>> entries = sets.entrySet();
            List<String> setItems;
            BaseCpSet set;
            for(Map.Entry<BaseCpSet, List<String>> entry : entries) {

                setItems = entry.getValue();
                set = entry.getKey();

                for(String setItem : setItems) {
                    if (!set.hasSet(setItem)) {
                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * @param datas e.g. {"click_set","button_set.test_event_id|[123]"}
     */
    private List<BaseCpSet> prepareData(List<String> datas, SetsProvider provider, View view) {
        // Following the example above, "click_set" fills every field of that set, while
        // "button_set.test_event_id|[123]" gives the button_set instance the item "test_event_id"
        // with the regex list ["[123]"]. tmpSets keeps one instance per class per call, and the
        // list keeps the order in which each class first appears.
        List<BaseCpSet> sets = new ArrayList<>();
        if (datas == null) {
            return sets;
        }

        Map<Class, BaseCpSet> tmpSets = new HashMap<>(3);

        try {
            for(String item : datas) {
                if(!item.contains(".")) {//如果是整个的预加载效果 要给预加载字段设置
                    // getRegex receives the whole entry, so a whole set gets the regex list taken
                    // from its part after "|", or null when there is none.
                    Class setClz = getSetClass(getConfigItemName(item));
                    if (setClz != null) {
                        BaseCpSet set = tmpSets.get(setClz);

                        if(set == null) {
                            set = buildSetInstance(setClz, provider);
                            tmpSets.put(setClz, set);
                            sets.add(set);
                        }

                        //正则表达式
                        set.addRegex(getRegex(item));

                        //给这个set prepare预加载字段
                        set.addSetsAllItemValue();
                    }
                } else {
                    String[] msg = item.split("\\.");
                    if (msg != null && msg.length == 2) {
                        Class setClz = getSetClass(msg[0]);
                        if (setClz != null) {
                            BaseCpSet set = tmpSets.get(setClz);
                            if (set == null) {
                                set = buildSetInstance(setClz, provider);
                                tmpSets.put(setClz, set);
                                sets.add(set);
                            }

                            // The key without its "|" part; the full msg[1] is still passed to
                            // getRegex so the pattern is kept.
                            String item_key = getConfigItemName(msg[1]);
                            //正则表达式
                            set.addRegex(item_key, getRegex(msg[1]));

                            // 给set添加已经存在的该item的值
                            set.addStatItem(item_key, view);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sets;
    }

    /**
     * Fills a new set by asking the provider first for super data specific to its widget and
     * action, then for general super data. Only when both are null does it let the provider fill
     * the fields directly. Returns null if the instance cannot be created.
     */
    private BaseCpSet buildSetInstance(Class setClz, SetsProvider provider) {
        try {
            BaseCpSet baseCpSet = (BaseCpSet) setClz.newInstance();

            if (provider != null) {
                //先查看该actionName是否有数据传入, 如果有 他应该与信息一致
                Object superData = provider.getSuperData(provider.getWidgetId(), provider.getAction(), baseCpSet);
                if (superData == null) {
                    superData = provider.getSuperData(baseCpSet);
                }

                if (superData == null) {
                    provider.fillSetFields(baseCpSet);
                } else {
                    baseCpSet.setSuperData(superData);
                }
            }

            return baseCpSet;
        } catch (Exception e) {
            VLog.ex(e);
        }

        return null;
    }

    /**
     * Returns the part after "|" as a list, split on ":". For example, "id|a:b" gives ["a", "b"]
     * and "id|x" gives ["x"]; no "|", or more than one, gives null.
     */
    private List<String> getRegex(String item) {
        List<String> res = null;
        if (item.contains("|")) {
            String[] regex = item.split("\\|");
            if (regex != null && regex.length == 2) {
                if (regex[1].contains(":")) {
                    String[] keys = regex[1].split(":");
                    if (keys != null && keys.length > 0) {
                        res = new ArrayList<>();
                        res.addAll(Arrays.asList(keys));
                    }
                } else {
                    res = new ArrayList<>();
                    res.add(regex[1]);
                }
            }
        }
        return res;
    }



    /**
     * 获取所有指定widget的BaseCpSet, 有provder则使用provider载入
     */

    public List<BaseCpSet> getSets(SetsProvider provider) {
        return getSets(provider, null);
    }
    /**
     * 获取所有指定widget的BaseCpSet, 有provder则使用provider载入
     */
    public List<BaseCpSet> getSets(@NonNull SetsProvider provider, View itemView) {
        return getSets(provider.getWidgetId(), provider, itemView);
    }

    /**
     * 获取所有指定widget的BaseCpSet, 有provder则使用provider载入
     */
    public List<BaseCpSet> getSets(int widget_id, @Nullable SetsProvider provider, View itemView) {
        // Without a provider the action defaults to ACTION_ALL, so the click rule is tried before
        // the expose rule.
        CpSetsRule cpSetsRule = getWidgetConfig(widget_id,  provider == null ? SetsProvider.ACTION_ALL : provider.getAction());
        if (cpSetsRule == null) {
            return null;
        }

        return buildSets(cpSetsRule, provider, itemView);
    }

    /**
     * 获取所有指定widget的BaseCpSet, 使用Action查找provider载入
     */
    public List<BaseCpSet> getSets(int widget_id, int action, View itemView) {
        // Uses the provider registered for this widget and action through addSetsProvider. Because
        // the provider is held weakly it may already be gone, and in that case the sets are built
        // without one.
        CpSetsRule cpSetsRule = getWidgetConfig(widget_id, action);
        if (cpSetsRule == null) {
            return null;
        }

        SparseArray<ViewSetReference> provides = mProviders.get(action);
        if(provides != null) {
            ViewSetReference reference = provides.get(widget_id);

            if(reference != null) {
                SetsProvider setsProvider = reference.getProvider();
                return buildSets(cpSetsRule, setsProvider, itemView);
            }
        }

        return buildSets(cpSetsRule, null, itemView);
    }

    /**
     * The page set, when there is one, is always added after the stat sets.
     */
    private List<BaseCpSet> buildSets(CpSetsRule cpSetsRule, @Nullable SetsProvider provider, View itemView) {
        List<BaseCpSet> sets = prepareData(cpSetsRule.getStat_datas(), provider, itemView);

        List<String> pageInfo  = cpSetsRule.getPage_datas();
        if (pageInfo != null && !pageInfo.isEmpty()) {
            BaseCpSet pageSet = parsePageInfo(pageInfo, CpPage.lastRecord);
            if (sets != null && pageSet != null) {
                sets.add(pageSet);
            }
        }

        return sets;
    }

    /**
     * 根据提供提供者{@code provider}获取其统计数据的配置
     */
    public List<String> getStatConfig(SetsProvider provider) {
        CpSetsRule cpSetsRule = getWidgetConfig(provider.getWidgetId(), provider.getAction());
        if (cpSetsRule == null) {
            return null;
        }

        return cpSetsRule.getStat_datas();
    }

    /**
     * 根据提供提供者{@code provider}获取其页面数据的配置
     */
    public List<String> getPageConfig(SetsProvider provider) {
        CpSetsRule cpSetsRule = getWidgetConfig(provider.getWidgetId(), provider.getAction());
        if (cpSetsRule == null) {
            return null;
        }

        return cpSetsRule.getPage_datas();
    }

    public void setViewClickSets(View v, BaseSetsProvider provider) {
        setViewDataSets(v, provider);
    }

    /**
     * Removing the listener before adding it keeps one attachment per view even when this is
     * called repeatedly.
     */
    public void setExposeDataSets(View v, BaseSetsProvider provider) {
        v.setTag(R.id.cp_expose_provider, provider);
        v.removeOnAttachStateChangeListener(ExposeDetector.getInstance());
        v.addOnAttachStateChangeListener(ExposeDetector.getInstance());
    }

    /**
     * Clears the cp_auto_marked tag, then tags the provider under the click key, the expose key or
     * both, depending on its action, and lets the logic implementation hook the view.
     */
    public void setViewDataSets(View v, BaseSetsProvider provider) {
        if (v == null || provider == null) {
            return;
        }

        v.setTag(R.id.cp_auto_marked, null);

        if(provider.getAction() == SetsProvider.ACTION_ALL) {
            v.setTag(R.id.cp_set_provider, provider);
            v.setTag(R.id.cp_expose_provider, provider);
        } else if(provider.getAction() == SetsProvider.ACTION_CLICK) {
            v.setTag(R.id.cp_set_provider, provider);
        } else if(provider.getAction() == SetsProvider.ACTION_EXPOSE) {
            v.setTag(R.id.cp_expose_provider, provider);
        }

        if (mCpLogicImpl != null) {
            mCpLogicImpl.hookView(v, true);
        }


    }

    public void addSetsView(View v, int widget_id) {
        addSetsView(v, null, widget_id, SetsProvider.ACTION_ALL);
    }

    public void addClickSetsView(View v, int widget_id) {
        addSetsView(v, null, widget_id, SetsProvider.ACTION_CLICK);
    }

    public void addExposeSetsView(View v, int widget_id) {
        addSetsView(v, null, widget_id, SetsProvider.ACTION_EXPOSE);
    }

    public void addSetsView(View v, int widget_id, int action) {
        addSetsView(v, null, widget_id, action);
    }

    /**
     * Records the view under its action and widget id. An existing pairing gets the view through
     * setView, which hooks it at once if a provider is already there. A new pairing has no
     * provider yet, so the view stays unhooked until addSetsProvider supplies one.
     */
    public void addSetsView(View v, View redPointView, int widget_id, int action) {
        if (v != null ) {
            if (redPointView != null) {
                v.setTag(R.id.cp_red_point, redPointView);
            }

            SparseArray<ViewSetReference> temp = mProviders.get(action);
            if(temp == null) {
                temp = new SparseArray<>();
                mProviders.append(action, temp);
            }

            ViewSetReference reference = temp.get(widget_id);
            v.setTag(R.id.cp_widget_id, widget_id);

            if(reference != null) {
                reference.setView(v);
            } else {
                reference = new ViewSetReference(v, null);
                temp.put(widget_id, reference);
            }
        }
    }

    /**
     * A new pairing has no view yet, so nothing is hooked. An existing pairing receives the
     * provider and rechecks every view it holds.
     */
    public void addSetsProvider(BaseSetsProvider provider) {
        if(provider != null) {
            SparseArray<ViewSetReference> temp = mProviders.get(provider.getAction());

            if(temp == null) {
                temp = new SparseArray<>();
                mProviders.append(provider.getAction(), temp);
            }

            ViewSetReference reference = temp.get(provider.getWidgetId());
            if(reference == null) {
                reference = new ViewSetReference(null, provider);
                temp.put(provider.getWidgetId(), reference);
            } else {
                reference.setProvider(provider);
            }
        }

        //如果没取到provider 也会要保存 如果之后view生效了就会被调用。
    }

    public SetsProvider getSelectProvider() {
        return mSelectProvider;
    }

    public void setSelectProvider(SetsProvider selectProvider) {
        mSelectProvider = selectProvider;
    }

    private static ClickCpManager sSelf;



    /**
     * Pairs one provider with the views registered for the same action and widget id. Both are
     * held through weak references, so neither is kept alive by this registry.
     */
    private class ViewSetReference {

        private Reference<BaseSetsProvider> mProvider;
        private List<Reference<View>> mViews = new ArrayList<>();

        public ViewSetReference(View view, BaseSetsProvider provider) {
            if(view != null) {
                mViews.add(new WeakReference<>(view));
            }
            if (provider != null) {
                mProvider = new WeakReference<>(provider);
            }
        }

        /**
         * Views are compared by identity, so registering the same view twice adds only one
         * reference.
         */
        public synchronized void setView(View view) {
            boolean check = true;

            if(view != null) {
                for(Reference<View> r : mViews) {
                    if (r.get() == view) {
                        check = false;
                        break;
                    }
                }

                if(check) {
                    mViews.add(new WeakReference<>(view));
                }

            }

            MyLog.debug(ClickCpManager.class, "setView " + view.getTag(R.id.cp_widget_id) + " v " + view);

            checkState(view);
        }

        /**
         * Replaces the provider only when it is non-null, then rechecks all views; checkState
         * always returns true, so this does too.
         */
        public boolean setProvider(BaseSetsProvider provider) {
            if(provider != null) {
                mProvider = new WeakReference<>(provider);
            }

            MyLog.debug(ClickCpManager.this.getClass(), "setProvider " + provider.getWidgetId());

            return checkState();
        }

        protected BaseSetsProvider getProvider() {
            return mProvider != null ? mProvider.get() : null;
        }

        /**
         * Hooks the view only when both the view and the provider are still reachable. The red
         * point view stored in the tag (null if none was set) is handed to the provider, and the
         * provider is tagged as the click provider.
         */
        private synchronized boolean checkState(View view) {
            BaseSetsProvider provider = getProvider();

            MyLog.debug(ClickCpManager.this.getClass(), "checkState view " + view +" provider "+provider );

            if(view != null && provider != null) {
                //最重要的是将red point给provider
                provider.addPoint((View) view.getTag(R.id.cp_red_point));

                view.setTag(R.id.cp_set_provider, provider);

                if (mCpLogicImpl != null) {
                    mCpLogicImpl.hookView(view, true);
                }

                return true;
            }

            return false;
        }

        /**
         * References whose views were collected pass null and are skipped by checkState(View).
         */
        private synchronized boolean checkState() {
            for(Reference<View> r : mViews) {
                checkState(r.get());
            }


            return true;
        }
    }
}
