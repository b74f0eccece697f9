/*
 * Declares one method that hands out a Runnable marked as not null.
 */
package com.tormeria;

public interface TaskProvider {


    @NonNull2
    Runnable getTask();
}
