package com.tormeria;

/**
 * User lookups that need no login, as registered in {@link ServiceRegistry}.
 */
public interface UserService {

    /** The id a visitor without an account is known by (customer service before login). */
    Single<String> requestGuestId();
}
