package com.synerel.sdk.smartroute;

public final class R {
	
    private R() {}

}
