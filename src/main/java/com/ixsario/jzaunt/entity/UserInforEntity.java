package com.ixsario.jzaunt.entity;

import java.io.Serializable;

public class UserInforEntity implements Serializable {
    public String sName;
    public String sPhone;
    public String sImageSrc;
    public String sOpenID;
    //推广码
    public String sCode;
    public float dCommissionValue;
    public float dTotalWValue;
    public float dCanValue;
}
