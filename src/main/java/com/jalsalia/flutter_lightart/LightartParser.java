/*
 * Runs a JavaScript library from the app asset "st.js" in a V8 runtime and exposes its transform
 * function to Java. The constructor loads the script and calls init. init creates the runtime,
 * evaluates the script into a library object, defines two global helpers and caches the library's
 * "transform" function. transform calls that function with the data and template strings. close
 * releases the function, the library object and the runtime. Each instance owns one runtime and
 * must be closed after use.
 */
package com.jalsalia.flutter_lightart;

import android.content.Context;
import android.util.Log;
import android.util.TimingLogger;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class LightartParser {
    private static final String TAG = "LightartParser";
    private final String mScript;
    private V8 mRuntime = null;
    private V8Object mLibObject;
    private V8Function mTransformFunc = null;

    private LightartParser(Context context) {
        mScript = loadAsset(context, "st.js");
        init();
    }

    public static LightartParser create(Context context) {
        return new LightartParser(context);
    }

    /**
     * The script's final value must be an object with a "transform" function. Failures are only
     * printed and leave the fields null, which transform then answers with null.
     */
    public synchronized void init() {
        try {
            mRuntime = V8.createV8Runtime();
            mLibObject = mRuntime.executeObjectScript(mScript);

            // Global helper that returns JSON text of {type, activity, property}; Java never calls
            // it, so it is there for the script side.
            mRuntime.executeObjectScript(
                    "function la_pack_st_ctx(type, activity, property){"
                            + "var r={}; "
                            + "r.type=type; "
                            + "r.activity=activity; "
                            + "r.property=property; "
                            + "return JSON.stringify(r);"
                            + "}"
            );
            // Returns v1 when v contains "<%=la", else v itself: ("<%=la.x%>", "5") gives "5" and
            // ("abc", "5") gives "abc".
            mRuntime.executeObjectScript(
                    "function la_getvalue(v, v1) "
                            + "{return v.indexOf('<%=la') != -1 ? v1:v;}"
            );
            mTransformFunc = (V8Function) mLibObject.getObject("transform");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Objects owned by the runtime are released before the runtime itself; nulling each field
     * makes a repeated close do nothing.
     */
    public synchronized void close() {
        if (null != mTransformFunc) {
            mTransformFunc.close();
            mTransformFunc = null;
        }
        if (null != mLibObject) {
            mLibObject.close();
            mLibObject = null;
        }
        if (null != mRuntime) {
            mRuntime.close();
            mRuntime = null;
        }
    }

    /**
     * Returns whatever the script function returns. The caller must close the result if it is a V8
     * object.
     */
    public Object transform(String data, String template) {
        if (!isValidJson(data) || !isValidJson(template)) {
            return null;
        }
        if (null == mTransformFunc || null == mLibObject) {
            return null;
        }
        TimingLogger timings = new TimingLogger(TAG, "");
        // The argument array belongs to the runtime and is closed in finally even when the call
        // throws.
        V8Array parameters = new V8Array(mRuntime).push(data).push(template);
        Object result;
        try {
            result = mTransformFunc.call(mLibObject, parameters);
        } finally {
            parameters.close();
        }
        // TimingLogger prints the split only when verbose logging is enabled for TAG.
        timings.addSplit("transform()");
        timings.dumpToLog();
        return result;
    }


    /**
     * Rejoins the lines with '\n', so every line ending becomes '\n' and a trailing newline is
     * dropped. On an IOException it returns null, which leaves mScript null.
     */
    private String loadAsset(final Context context, final String fileName) {
        BufferedReader reader = null;
        try {
            final StringBuilder buf = new StringBuilder();
            final InputStream input = context.getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(input));
            String str;
            boolean isFirst = true;
            while ((str = reader.readLine()) != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(str);
            }
            return buf.toString();
        } catch (final IOException e) {
            Log.e(TAG, "Error opening asset " + fileName);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    Log.e(TAG, "Error closing asset " + fileName);
                }
            }
        }
    }


    /**
     * Accepts only text that parses as a JSON object; a top-level array such as "[1]" is rejected.
     */
    private boolean isValidJson(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

}
