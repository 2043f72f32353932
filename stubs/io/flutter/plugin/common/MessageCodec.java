// Stand-in for Flutter's MessageCodec: the stand-in messenger passes plain objects, so it has no members.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
