/*
 * Holds a user id that is set in the constructor and never changes.
 */
package com.tormeria;

public class UserIdentity {

  public final long userId;

  public UserIdentity(long userId) {
    this.userId = userId;
  }

  public long getUserId() {
    return userId;
  }
}
