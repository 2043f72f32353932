// Stand-in for the v1 Registrar that Flutter's engine gives older plug-ins: context, activity and messenger,
// and the activity-result and permission-result listeners, to which the host hands results as Flutter does.
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

public class ShimRegistrar implements PluginRegistry.Registrar {
    private final Context context;
    private final Activity activity;
    private final BinaryMessenger messenger;
    private final List<PluginRegistry.ActivityResultListener> activityResultListeners = new ArrayList<>();
    private final List<PluginRegistry.RequestPermissionsResultListener> permissionsResultListeners = new ArrayList<>();

    public ShimRegistrar(Context context, Activity activity, BinaryMessenger messenger) {
        this.context = context;
        this.activity = activity;
        this.messenger = messenger;
    }

    @Override
    public Activity activity() {
        return activity;
    }

    @Override
    public Context context() {
        return context;
    }

    @Override
    public BinaryMessenger messenger() {
        return messenger;
    }

    @Override
    public PluginRegistry.Registrar addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.add(listener);
        return this;
    }

    @Override
    public PluginRegistry.Registrar addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionsResultListeners.add(listener);
        return this;
    }

    /** Hands an activity result to the listeners until one takes it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /** Hands a permission result to the listeners until one takes it. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (PluginRegistry.RequestPermissionsResultListener listener : new ArrayList<>(permissionsResultListeners)) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }
}
