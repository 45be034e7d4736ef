package com.General;

/**
 * An action a button runs.
 */
public interface Command {
    /**
     * Takes no input and returns nothing; any state lives in the implementation.
     */
    void function();
}
