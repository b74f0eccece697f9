/*
 * Holds a user, an emotion value, an animation flag and a list of dress items for display, with
 * equality based on those fields plus the superclass state.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.repository.beans.TypedDressBean;

import java.util.List;
import java.util.Objects;

/**
 * 管理多个服饰的显示
 */
public class UserDressState extends DisplayState {

    public TUser user;
    public long emotion;

    public boolean animationCompleted;

    public List<TypedDressBean> dresses;

    public List<TypedDressBean> getDresses() {
        return dresses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a subclass instance never equals this type; the
        // superclass state is compared next.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        UserDressState that = (UserDressState) o;
        // dresses are compared with List.equals, element by element and in order; a null list
        // equals only null.
        return emotion == that.emotion &&
                animationCompleted == that.animationCompleted &&
                Objects.equals(user, that.user) &&
                Objects.equals(dresses, that.dresses);
    }

    public long getEmotion() {
        return emotion;
    }

    public TUser getUser() {
        return user;
    }

    public boolean isAnimationCompleted() {
        return animationCompleted;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, keeping the two consistent; the hash
        // changes whenever a setter changes one of them.
        return Objects.hash(super.hashCode(), user, emotion, animationCompleted, dresses);
    }

    public void setAnimationCompleted(boolean animationCompleted) {
        this.animationCompleted = animationCompleted;
    }

    public void setDresses(List<TypedDressBean> dresses) {
        this.dresses = dresses;
    }

    public void setEmotion(long emotion) {
        this.emotion = emotion;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

}
