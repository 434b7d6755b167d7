package com.tech.mangotab.entity;

import java.io.Serializable;

public class Order2 implements Serializable{

    public int orderId;
    public int quantity;
    public int status;
    public long createdTime;
    public String title;
    public String description;
    public String address;
    public String phone;
    public String remark;

}
