package com.ralvevo.jalsalia.commons.event;

import java.io.Serializable;

/**
 * Event bus 发出的配置变化的事件
 *
 */
public class ConfigurationChangedEvent implements Serializable {
}
