package com.tormeria;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs steps one after another: each step gets a callback that starts the next one, so a step
 * that shows a dialog holds the chain until the dialog is done.
 */
public class TaskChain {

    public interface Step {
        void execute(Runnable onDone);
    }

    public final List<Step> steps = new ArrayList<>();
    public int next;

    public void add(Step step) {
        steps.add(step);
    }

    public void start() {
        next = 0;
        runNext();
    }

    public final void runNext() {
        if (next < steps.size()) {
            Step step = steps.get(next++);
            step.execute(this::runNext);
        }
    }
}
