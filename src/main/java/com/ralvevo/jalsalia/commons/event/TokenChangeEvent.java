package com.ralvevo.jalsalia.commons.event;

import java.io.Serializable;

/**
 * Event bus 发出的token变化的事件
 *
 */
public class TokenChangeEvent implements Serializable {
}
