/*
 * Carries Exceptions.STATUS_PARAMETER_ERROR_MSG as its message; inherited code and status stay
 * unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * 参数错误异常
 */
public class StatusParameterErrorException extends JalsaLiaException {


    public StatusParameterErrorException() {
        super(Exceptions.STATUS_PARAMETER_ERROR_MSG);
    }

}
