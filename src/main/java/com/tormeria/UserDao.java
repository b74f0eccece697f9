/*
 * Declares the stored-user operations: single and batch insert, insert-or-replace, update and
 * delete of TUser entities, and lookup by one id or by a list of ids.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

/**
 * Reads and writes the stored users; UserDaoImpl is its implementation.
 */
public interface UserDao {
    List<Long> insertOrReplaceAll(List<TUser> list);

    List<Long> insertAll(List<TUser> list);

    int deleteUser(TUser entity);

    long insertUser(TUser entity);

    int updateUser(TUser entity);

    TUser getUserById(long id);

    List<TUser> getUsersByIds(List<Long> userIds);

    int deleteUsers(List<TUser> entity);

    int updateUsers(List<TUser> entity);
}
