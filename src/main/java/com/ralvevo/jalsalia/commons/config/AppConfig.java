/*
 * Exposes three native routines from the library named by LIB_NAME and wraps each in a proxy that
 * keeps working after a failed load. The static initializer tries System.loadLibrary when the
 * class is first used. If a native call then throws, the proxy logs it, loads the library through
 * SoLoader and calls once more. The retried call sits inside the catch block, so an error on that
 * second attempt reaches the caller.
 */
package com.ralvevo.jalsalia.commons.config;

import android.content.Context;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.SoLoader;

import java.util.Map;

public class AppConfig
{
  public static String LIB_NAME = "appnewcore";
  public static String PERMISSION_SELF_ACCESS = "jalsalia.permission.access_my_components";
  public static String TALKINGDATA_SIGNERROR = "loadlibrary_firststep_error";
  public static String TALKINGDATA_SIGNERROR_SECOND = "loadlibrary_secondstep_error";

  public static native int checkSignatures(Context context, String value);

  public static native String getEncodeKey(Context context, String value);

  public static native String getSignHash(Context context, Map<String, String> params, String value);

  // Falls back to loading the library through SoLoader when System.loadLibrary did not succeed
  private static boolean loadDefaultSo(Context context)
  {
    try
    {
      SoLoader.load(context, LIB_NAME);
      return true;
    }
    catch (Throwable e)
    {
      MyLog.error(GobalConfig.class, e);
      return false;
    }
  }

  public static int checkSignaturesProxy(Context context, String value)
  {
    try
    {
      return checkSignatures(context, value);
    }
    catch (Throwable e)
    {
      MyLog.error(GobalConfig.class, e);
      // The fallback load runs again on every failing call, not just once; if it fails, 0 is
      // returned.
      if (loadDefaultSo(context))
        return checkSignatures(context, value);
      return 0;
    }
  }

  public static String getEncodeKeyProxy(Context context, String value)
  {
    try
    {
      return getEncodeKey(context, value);
    }
    catch (Throwable e)
    {
      MyLog.error(GobalConfig.class, e);
      if (loadDefaultSo(context))
        return getEncodeKey(context, value);
      return null;
    }
  }

  public static String getSignHashProxy(Context context, Map<String, String> params, String value)
  {
    try
    {
      return getSignHash(context, params, value);
    }
    catch (Throwable e)
    {
      MyLog.error(GobalConfig.class, e);
      if (loadDefaultSo(context))
        return getSignHash(context, params, value);
      return null;
    }
  }

  /**
   * Runs once, at class initialization; a failure is only logged so the proxies can still take the
   * SoLoader path later.
   */
  static
  {
    try
    {
      System.loadLibrary(LIB_NAME);
    }
    catch (Throwable e)
    {
      MyLog.error(AppConfig.class, e);
    }
  }
}
