package com.ixsario.jzaunt.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单，字段名与接口返回的 JSON 一致
 */
public class OrderEntity implements Serializable {
    public String ID;
    public int iOrderItemID;
    public int iOrderType;
    public int iType;
    public int iStatus;
    public String sCode;
    public String sName;
    public String sAddress;
    public String sLatitude;
    public String sLongitude;
    public String sPhone;
    public String sNickname;
    public String sAuntNames;
    public String sTimeslot;
    public String sWeek;
    public String sStartTime;
    public String sActualStartTime;
    public String sActualEndTime;
    public String sFinishTime;
    public String dCreateTime;
    public String sPayTime;
    public String sAddPayTime;
    public String sDeliveryTime;
    public String sDescription;
    public int iAuntCount;
    public int iServiceTimes;
    public int iBuyNumber;
    public int iMEASValue;
    public String sUM;
    public String sOtherServiceSpecName;
    public String sCommoditySpecName;
    public String sPackageItemName;
    public float dPayValue;
    public float dFee;
    public float dAddMoney;
    public float dAddTimeslot;
    public boolean bIsAddTimeslot;
    public int iCycle;
    public List<Aunt> lAuntItems;

    public int getiCycle() {
        return iCycle;
    }

    public List<Aunt> getlAuntItems() {
        return lAuntItems;
    }

    public static class Aunt implements Serializable {
        public String sName;
        public String sPhone;
        public String sImageSrc;
        public boolean bIsSelf;
        public List<AuntContent> lCommentList;

        public List<AuntContent> getlCommentList() {
            return lCommentList;
        }
    }

    public static class AuntContent implements Serializable {
        public String dCreateTime;
        public String sContent;
    }
}
