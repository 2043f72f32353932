/*
 * Holds operation switch results; each SwitchItem pairs a switch id with its status.
 */
package com.ralvevo.jalsalia.commons.push.services;

/**
 * 运营开关结果
 */
public class SwitchResult {

    public static class SwitchItem {
        public String switchId;
        public String status;
    }
}
