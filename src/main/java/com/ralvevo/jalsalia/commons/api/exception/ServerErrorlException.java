/*
 * Carries Exceptions.SERVER_ERROR_MSG, not SERVER_ERROR, as its message.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * 服务器内部异常
 */
public class ServerErrorlException extends JalsaLiaException {


    public ServerErrorlException() {
        super(Exceptions.SERVER_ERROR_MSG);
    }

}
