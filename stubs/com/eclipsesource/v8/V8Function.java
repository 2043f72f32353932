// Stand-in for J2V8's V8Function: a JavaScript function of a Rhino-backed V8 runtime (see V8).
package com.eclipsesource.v8;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class V8Function extends V8Object {

    V8Function(V8 runtime, Scriptable function) {
        super(runtime, function);
    }

    /** Calls the function with the receiver as this; the value comes back as V8's toJava gives it. */
    public Object call(V8Object receiver, V8Array parameters) {
        return runtime.run(cx -> runtime.toJava(((Function) object).call(cx, runtime.scope, receiver.object,
                cx.getElements(parameters.object))));
    }
}
