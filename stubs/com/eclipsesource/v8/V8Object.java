// Stand-in for J2V8's V8Object: a handle on a JavaScript object of a Rhino-backed V8 runtime (see V8); the
// undefined value is the handle without an object, as J2V8's undefined V8Object.
package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class V8Object {
    final V8 runtime;
    final Scriptable object;

    V8Object(V8 runtime, Scriptable object) {
        this.runtime = runtime;
        this.object = object;
    }

    public V8Object getObject(String key) {
        return (V8Object) get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        if (!(value instanceof String)) {
            throw new IllegalStateException(key + " is not a string");
        }
        return (String) value;
    }

    private Object get(String key) {
        if (object == null) {
            throw new UnsupportedOperationException("undefined");
        }
        return runtime.run(cx -> runtime.toJava(ScriptableObject.getProperty(object, key)));
    }

    /** Rhino's objects are garbage collected: a handle holds nothing to free. */
    public void close() {
    }
}
