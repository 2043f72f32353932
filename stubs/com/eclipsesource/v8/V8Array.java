// Stand-in for J2V8's V8Array: a JavaScript array of a Rhino-backed V8 runtime (see V8).
package com.eclipsesource.v8;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;

public class V8Array extends V8Object {

    public V8Array(V8 runtime) {
        super(runtime, runtime.run(cx -> cx.newArray(runtime.scope, 0)));
    }

    V8Array(V8 runtime, Scriptable array) {
        super(runtime, array);
    }

    public V8Array push(String value) {
        runtime.run(cx -> {
            object.put((int) ((NativeArray) object).getLength(), object, value);
            return null;
        });
        return this;
    }
}
