package com.synerel.vcsp.vcsp_account;

import com.ralvevo.jalsalia.commons.event.TokenChangeEvent;
import com.ralvevo.jalsalia.commons.event.VipEventbus;

import io.flutter.plugin.common.EventChannel;

/**
 * 账号事件: forwards what the SDK says about the account to the Dart sink that listens for it.
 * The SDK posts TokenChangeEvent on VipEventbus when the user token goes bad; a listen on
 * "vcsp_account_TokenChangeEvent" receives the event name each time.
 */
public class AccountPluginHandler extends PluginHandler {

    private static final String EVENT_TOKEN_CHANGE = TokenChangeEvent.class.getSimpleName();

    @Override
    protected String getEventPrefix() {
        return "vcsp_account_";
    }

    @Override
    protected void onEventCancel(String method) {
        sinks.remove(method);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        VipEventbus.getDefault().register(this);
    }

    @Override
    public void onDetached() {
        VipEventbus.getDefault().unregister(this);
        super.onDetached();
    }

    public void onEventMainThread(TokenChangeEvent event) {
        EventChannel.EventSink sink = sinks.get(EVENT_TOKEN_CHANGE);
        if (sink != null) {
            sink.success(EVENT_TOKEN_CHANGE);
        }
    }
}
