/*
 * Carries Exceptions.REQUIRE_PARAMETER_MISS_MSG as its message, leaving the inherited code and
 * status fields unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Required parameter missing or invalid
 */
public class RequireParameterMissException extends JalsaLiaException {

    public RequireParameterMissException() {
        super(Exceptions.REQUIRE_PARAMETER_MISS_MSG);
    }
}
