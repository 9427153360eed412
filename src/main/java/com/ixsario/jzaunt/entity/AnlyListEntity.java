package com.ixsario.jzaunt.entity;

/**
 * 服务统计
 */
public class AnlyListEntity {
    public String sName;
    public float dAuntValue;
    public String sActualStartTime;
    public String sActualEndTime;
}
