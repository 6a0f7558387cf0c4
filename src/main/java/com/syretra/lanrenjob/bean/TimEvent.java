/*
 * Event holding one int status; setStatus returns this so it can be chained.
 */
package com.syretra.lanrenjob.bean;

public class TimEvent {

    private int status;

    public int getStatus() {
        return status;
    }

    public TimEvent setStatus(int status) {
        this.status = status;
        return this;
    }

}
