/*
 * Maps a network-related throwable to an integer status code by testing its type and, for some
 * types, the start of its message. A null throwable returns the caller's status unchanged, and
 * anything unmatched returns -1.
 */
package com.ralvevo.jalsalia.commons.utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class NetWorkExceptionUtil {
	public static int getExceptionStatus(Throwable e, int status){			
		// An empty string replaces a missing message so the startsWith checks below never see
		// null.
		String message = e == null || e.getMessage() == null ? "" : e.getMessage();
	    if (e==null) {
	        return status;	        
	    } else if ( e instanceof SocketTimeoutException ) {			
		    return -9997;
		} else if (e instanceof ConnectException) {					    						
				return -9989;	
		} else if ( e instanceof ProtocolException ) {
					// Once this type branch is taken, a message matching neither prefix skips the
					// rest of the chain and yields -1 rather than -9983; the same holds for the
					// IllegalArgumentException and SecurityException branches.
					if (message.startsWith("Too many follow-up requests")) {
                         //检查重定向次数				    
					    return -9991;
					} else if (message.startsWith("Too many tunnel connections attempted")) {
					    return -9972;
					}
		} else if ( e instanceof NoRouteToHostException ) {
				return -9992;
		} else if ( e instanceof UnknownHostException ) {
				return -9995;
		} else if ( e instanceof SSLHandshakeException ) {
				return -9974;
		} else if ( e instanceof IllegalArgumentException ) {
					 if (message.startsWith("unexpected url")) {
						return -9998;
					 } else if (message.startsWith("unexpected scheme")) {
						return -9996;
					 }		  
		} else if ( e instanceof SecurityException ) {
					 if (message.startsWith("HTTP 401 Unauthorized")) {
						    return 12000;
					 } else if (message.startsWith("HTTP 403 Forbidden")) {
							return -9990;
					 } else if (message.startsWith("HTTP 407 Proxy Authentication Required")) {
						    return 12001;
					 }
		} else if ( e instanceof IOException ) {
			   return -9983;
		} 
		
		return -1;			
	}	
}
