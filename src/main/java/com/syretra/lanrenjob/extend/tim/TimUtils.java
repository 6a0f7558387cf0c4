package com.syretra.lanrenjob.extend.tim;

/**
 * The chat service (issue 5 joins it).
 */
public class TimUtils {

    public static void login() {
    }
}
