/*
 * Unchecked, so callers need not declare it; its message is always the fixed text below.
 */
package com.ralvevo.jalsalia.commons.exception;

/**
 * 预览模式异常，部分不光于预览模式的操作会抛出该异常
 *
 */
public class PreviewOperationException extends RuntimeException {

    public PreviewOperationException() {
        super("预览模式不支持该行为");
    }

}
