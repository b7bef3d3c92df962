/*
 * Serializable holder of id, name, msg and created_at strings, using the same serialVersionUID
 * value as LifeLine.
 */
package com.obrodor.lifeline.model;

import java.io.Serializable;

public class Notification  implements Serializable {

    public String id;
    public String name;
    public String msg;
    public String created_at;

    private static final long serialVersionUID = -8087463769282136592L;
}
