/*
 * Plain holder of a title, an enabled flag and an AccountInfo object.
 */
package com.tech.mangotab.model;

public class ResultInfo {

    public String title;
    public boolean enabled;

    public com.tech.mangotab.elder.AccountInfo info;

}
