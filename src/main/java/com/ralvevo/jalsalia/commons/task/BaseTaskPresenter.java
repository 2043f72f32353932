package com.ralvevo.jalsalia.commons.task;

/**
 * Base of the presenters; dialog holder views extend it.
 */
public abstract class BaseTaskPresenter {
}
