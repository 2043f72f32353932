// Stand-in for Flutter's ActivityPluginBinding: hands the plug-in the host's activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
