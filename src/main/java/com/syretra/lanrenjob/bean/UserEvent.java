/*
 * Holds one login status value for posting as an event; status is 0 until setStatus is called.
 */
package com.syretra.lanrenjob.bean;

/**
 * Login state event: 1 logged in, 2 logged out; setStatus returns this so calls can be chained.
 */
public class UserEvent {

    private int status;

    public int getStatus() {
        return status;
    }

    public UserEvent setStatus(int status) {
        this.status = status;
        return this;
    }
}
