/*
 * Empty serializable class with no fields or methods; only its type carries meaning.
 */
package com.ralvevo.jalsalia.commons.utils.event;

import java.io.Serializable;

public class NewMsgComingEvent implements Serializable{

}
