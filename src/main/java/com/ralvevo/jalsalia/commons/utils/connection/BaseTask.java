/*
 * Carries an integer action code and an optional params array; BaseExecutor passes both to the
 * listener's onConnection and callbacks.
 */
package com.ralvevo.jalsalia.commons.utils.connection;

import java.io.Serializable;

public class BaseTask implements Serializable {

    private static final long serialVersionUID = -1821695588127535534L;

    public int action;
    public Object[] params;

    public BaseTask(int action, Object[] params) {
        this.action = action;
        this.params = params;
    }

    /**
     * params stays null, so the listener receives a null varargs array.
     */
    public BaseTask(int action) {
        this.action = action;
        this.params = null;
    }

}
