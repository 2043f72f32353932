// Stand-in for Flutter's StandardMessageCodec: only its INSTANCE is used.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
