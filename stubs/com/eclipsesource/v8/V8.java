// Stand-in for J2V8's V8 runtime (no served J2V8 has close() on this JVM, and none loads on Arm): the members
// the code calls, run on Mozilla Rhino. A runtime is one Rhino global scope; each call enters Rhino on the
// calling thread.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class V8 {
    final Scriptable scope;
    private final V8Object undefined = new V8Object(this, null);
    private boolean closed;

    private V8() {
        scope = enter(Context::initStandardObjects);
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    /** Runs the script; as in J2V8, a script whose value is undefined gives the undefined V8Object. */
    public V8Object executeObjectScript(String script) {
        return (V8Object) run(cx -> toJava(cx.evaluateString(scope, script, "script", 1, null)));
    }

    public void close() {
        closed = true;
    }

    <T> T run(ContextAction<T> action) {
        if (closed) {
            throw new IllegalStateException("Runtime disposed");
        }
        return enter(action);
    }

    private static <T> T enter(ContextAction<T> action) {
        return ContextFactory.getGlobal().call(cx -> {
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1);
            return action.run(cx);
        });
    }

    /** A JavaScript value as J2V8 hands it to Java: functions, arrays and objects as handles, strings as String. */
    Object toJava(Object value) {
        if (Undefined.isUndefined(value) || value == Scriptable.NOT_FOUND) {
            return undefined;
        } else if (value instanceof Function) {
            return new V8Function(this, (Scriptable) value);
        } else if (value instanceof NativeArray) {
            return new V8Array(this, (Scriptable) value);
        } else if (value instanceof Scriptable) {
            return new V8Object(this, (Scriptable) value);
        } else if (value instanceof CharSequence) {
            return value.toString();
        }
        return value;
    }
}
