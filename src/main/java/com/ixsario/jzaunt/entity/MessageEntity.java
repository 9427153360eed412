package com.ixsario.jzaunt.entity;

public class MessageEntity {
    public String ID;
    public String sTitle;
    public String dCreateTime;
    public boolean bIsReaded;
}
