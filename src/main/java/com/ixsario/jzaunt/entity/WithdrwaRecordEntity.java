package com.ixsario.jzaunt.entity;

/**
 * 提现记录
 */
public class WithdrwaRecordEntity {
    public String dCreateTime;
    public float dWValue;
    public int iStatus;
    public int iType;
}
