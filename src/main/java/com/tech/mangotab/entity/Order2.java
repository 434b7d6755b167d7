/*
 * Serializable order record: album and account ids, a count, creation time, and string ids, page
 * data and directory URLs.
 */
package com.tech.mangotab.entity;

import java.io.Serializable;

public class Order2 implements Serializable{

    public int albumId;
    public int deliverCount;
    public int userAccountId;
    public long createdTime;
    public String coverId;
    public String pageData;
    public String photoIds;
    public String previewDirUrl;
    public String photoDirUrl;

}
