// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.vivo.push;

/**
 * Plain stand-in for the vivo push SDK's action listener.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
