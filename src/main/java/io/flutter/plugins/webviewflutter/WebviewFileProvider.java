package io.flutter.plugins.webviewflutter;

import androidx.core.content.FileProvider;

/**
 * Empty subclass so this provider can be declared under its own class name.
 */
public class WebviewFileProvider extends FileProvider {
}
