/*
 * A task whose range is set from start and end at construction; start() only calls execute().
 */
package com.tormeria;

public class RangedTask extends AbstractTask {

  public RangedTask(TaskHost host, int start, int end) {
    super(host);
    setRange(start, end);
  }

  public void start() {
    execute();
  }
}
