/*
 * Holds one boolean flag, set when the serializable event is created.
 */
package com.ralvevo.jalsalia.commons.model;

import java.io.Serializable;

public class ChangTaiPreviewEvent implements Serializable {
    public boolean enabled;
    public ChangTaiPreviewEvent(boolean enabled){
        this.enabled = enabled;
    }
}
