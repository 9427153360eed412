package com.ixsario.jzaunt.entity;

/**
 * 收益记录
 */
public class WithdrawEntity {
    public String sNickname;
    public float dCommissionValue;
    public String dCreateTime;
}
