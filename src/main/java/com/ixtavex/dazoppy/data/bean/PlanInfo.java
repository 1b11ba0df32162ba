/*
 * Models the plan catalogue as a tree. PlanInfo wraps one Data, which holds a PriceData for each
 * offered period in recurring, family and one-time variants, plus trial entries. Data also holds a
 * Data1Bean that groups week, month and year prices again under family and person through BuyUser.
 * PriceData pairs server strings such as id, name, price and offer token with Google Play Billing
 * ProductDetails or SkuDetails objects. Data and PriceData have setters, so the tree can be filled
 * or changed in code after it is built, while BuyUser and Data1Bean expose getters only.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class PlanInfo implements Serializable {
    /**
     * getData() returns this field unchecked, so it is null when nothing filled it, and every read
     * below must start with a null check.
     */
    public PlanInfo.Data data;

    public PlanInfo.Data getData() {
        return data;
    }

    /**
     * Groups the three periods for one kind of buyer. Week, month or year is null when not
     * provided, and the getters pass that null on.
     */
    public static class BuyUser implements Serializable {
        public PlanInfo.PriceData month;
        public PlanInfo.PriceData week;
        public PlanInfo.PriceData year;

        public PlanInfo.PriceData getMonth() {
            return month;
        }

        public PlanInfo.PriceData getWeek() {
            return week;
        }

        public PlanInfo.PriceData getYear() {
            return year;
        }
    }

    /**
     * Every price field is independent, so a missing plan appears as a null field rather than an
     * empty entry, and each field that is read must be checked.
     */
    public static class Data implements Serializable {
        /**
         * data1 holds week, month and year prices arranged by buyer kind through Data1Bean and
         * BuyUser, beside the flat fields below.
         */
        public PlanInfo.Data.Data1Bean data1;
        public PlanInfo.PriceData familyMonth;
        public PlanInfo.PriceData familyTrial;
        public PlanInfo.PriceData familyWeek;
        public PlanInfo.PriceData familyYear;
        public PlanInfo.PriceData month;
        /**
         * The oneTime fields form a set parallel to the recurring ones: three for family and three
         * for a single buyer, each covering week, month or year.
         */
        public PlanInfo.PriceData oneTimeFamilyMonth;
        public PlanInfo.PriceData oneTimeFamilyWeek;
        public PlanInfo.PriceData oneTimeFamilyYear;
        public PlanInfo.PriceData oneTimeMonth;
        public PlanInfo.PriceData oneTimeWeek;
        public PlanInfo.PriceData oneTimeYear;
        public PlanInfo.PriceData trail;
        public PlanInfo.PriceData week;
        public PlanInfo.PriceData year;

        public PlanInfo.Data.Data1Bean getData1() {
            return data1;
        }

        public void setData1(PlanInfo.Data.Data1Bean data1) {
            this.data1 = data1;
        }

        public PlanInfo.PriceData getFamilyMonth() {
            return familyMonth;
        }

        public void setFamilyMonth(PlanInfo.PriceData familyMonth) {
            this.familyMonth = familyMonth;
        }

        public PlanInfo.PriceData getFamilyTrial() {
            return familyTrial;
        }

        public void setFamilyTrial(PlanInfo.PriceData familyTrial) {
            this.familyTrial = familyTrial;
        }

        public PlanInfo.PriceData getFamilyWeek() {
            return familyWeek;
        }

        public void setFamilyWeek(PlanInfo.PriceData familyWeek) {
            this.familyWeek = familyWeek;
        }

        public PlanInfo.PriceData getFamilyYear() {
            return familyYear;
        }

        public void setFamilyYear(PlanInfo.PriceData familyYear) {
            this.familyYear = familyYear;
        }

        public PlanInfo.PriceData getMonth() {
            return month;
        }

        public void setMonth(PlanInfo.PriceData month) {
            this.month = month;
        }

        public PlanInfo.PriceData getOneTimeFamilyMonth() {
            return oneTimeFamilyMonth;
        }

        public void setOneTimeFamilyMonth(PlanInfo.PriceData oneTimeFamilyMonth) {
            this.oneTimeFamilyMonth = oneTimeFamilyMonth;
        }

        public PlanInfo.PriceData getOneTimeFamilyWeek() {
            return oneTimeFamilyWeek;
        }

        public void setOneTimeFamilyWeek(PlanInfo.PriceData oneTimeFamilyWeek) {
            this.oneTimeFamilyWeek = oneTimeFamilyWeek;
        }

        public PlanInfo.PriceData getOneTimeFamilyYear() {
            return oneTimeFamilyYear;
        }

        public void setOneTimeFamilyYear(PlanInfo.PriceData oneTimeFamilyYear) {
            this.oneTimeFamilyYear = oneTimeFamilyYear;
        }

        public PlanInfo.PriceData getOneTimeMonth() {
            return oneTimeMonth;
        }

        public void setOneTimeMonth(PlanInfo.PriceData oneTimeMonth) {
            this.oneTimeMonth = oneTimeMonth;
        }

        public PlanInfo.PriceData getOneTimeWeek() {
            return oneTimeWeek;
        }

        public void setOneTimeWeek(PlanInfo.PriceData oneTimeWeek) {
            this.oneTimeWeek = oneTimeWeek;
        }

        public PlanInfo.PriceData getOneTimeYear() {
            return oneTimeYear;
        }

        public void setOneTimeYear(PlanInfo.PriceData oneTimeYear) {
            this.oneTimeYear = oneTimeYear;
        }

        public PlanInfo.PriceData getTrail() {
            return trail;
        }

        public void setTrail(PlanInfo.PriceData trail) {
            this.trail = trail;
        }

        public PlanInfo.PriceData getWeek() {
            return week;
        }

        public void setWeek(PlanInfo.PriceData week) {
            this.week = week;
        }

        public PlanInfo.PriceData getYear() {
            return year;
        }

        public void setYear(PlanInfo.PriceData year) {
            this.year = year;
        }

        /**
         * Splits prices by buyer kind. family and person each hold a BuyUser, and either can be
         * null.
         */
        public static class Data1Bean implements Serializable {
            public PlanInfo.BuyUser family;
            public PlanInfo.BuyUser person;

            public PlanInfo.BuyUser getFamily() {
                return family;
            }

            public PlanInfo.BuyUser getPerson() {
                return person;
            }
        }
    }

    /**
     * Keeps every server value as a String, price and freeDays included. Any arithmetic or
     * comparison needs parsing first, and an absent value reads as null.
     */
    public static class PriceData implements Serializable {
        public String cntNew;
        public String freeDays;
        public String id;
        public String name;
        public String offerToken;
        public String pType;
        public String price;
        /**
         * productDetails has a setter, while skuDetails has only a getter and is set by assigning
         * the public field. Either can be null independently of the other.
         */
        public com.android.billingclient.api.ProductDetails productDetails;
        public String show;
        public com.android.billingclient.api.SkuDetails skuDetails;

        public String getCntNew() {
            return cntNew;
        }

        public void setCntNew(String cntNew) {
            this.cntNew = cntNew;
        }

        /**
         * freeDays has a setter but no getter, so it is read through the public field.
         */
        public void setFreeDays(String freeDays) {
            this.freeDays = freeDays;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public void setOfferToken(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public com.android.billingclient.api.ProductDetails getProductDetails() {
            return productDetails;
        }

        public void setProductDetails(com.android.billingclient.api.ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public com.android.billingclient.api.SkuDetails getSkuDetails() {
            return skuDetails;
        }

        public String getpType() {
            return pType;
        }

        public void setpType(String pType) {
            this.pType = pType;
        }
    }
}
