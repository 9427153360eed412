package com.ixsario.jzaunt.entity;

/**
 * 下线
 */
public class LowerListEntity {
    public String sNickname;
    public String sImageSrc;
    public int iServiceOrderCount;
}
