/*
 * Pairs one CustomerBean with one QuestionBean in a mutable holder that only stores and returns
 * values. Each of the three classes has private fields, one getter and one setter per field, and
 * the implicit no-argument constructor. Instances therefore start empty and are filled by setter
 * calls in any order. No method validates, copies or converts its argument. A getter returns
 * exactly what the last matching setter stored, or the field default of null, 0 or 0L if that
 * setter was never called.
 */
package com.welnora.module.entity;

import java.util.List;

/**
 * Both parts are held by reference and nothing keeps them consistent with each other; for example,
 * the remindId in the customer and the remindId in the question are set independently and may
 * differ.
 */
public class ProofldentityEntity {
    /**
     * Stays null until setCustomer runs, so a chained call such as getCustomer().getCustomerId()
     * throws NullPointerException on an unfilled instance.
     */
    private CustomerBean customer;
    /**
     * Also null by default, so a partly filled instance can hold a customer without a question, or
     * the reverse.
     */
    private QuestionBean question;

    public CustomerBean getCustomer() {
        return customer;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    /**
     * Stores the given reference, not a copy, so later changes made through the caller's
     * CustomerBean show up here too; passing null clears the customer.
     */
    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    /**
     * Accepts null as well; nothing checks this question against the stored customer.
     */
    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    /**
     * Static nested, so it can be created without an outer ProofldentityEntity instance. Its
     * fields fall into three kinds: String, primitive, and Object. The Object fields accept any
     * value, so callers must cast them and get a ClassCastException if the stored type is not the
     * one they assume.
     */
    public static class CustomerBean {
        /**
         * Object-typed like most optional fields in this class; whatever object was set comes back
         * unchanged, so readers should check its runtime type before casting.
         */
        private Object aeadTime;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a value
         * explicitly set to 0.
         */
        private int balanceSum;
        private Object captcha;
        private Object city;
        private Object commentNum;
        private Object countOrder;
        /**
         * One of four long fields, with delTime, loginTime and modifiedTime; each defaults to 0L,
         * and this class fixes no unit or epoch for them.
         */
        private long createTime;
        /**
         * The List<?> wildcard lets a list of any element type be stored; through this type,
         * elements read back as Object and only null can be added.
         */
        private List<?> customerAddress;
        /**
         * Kept separately from customerAddress; setting one leaves the other unchanged, so the two
         * can hold unrelated values.
         */
        private Object customerAddressList;
        private Object customerBalance;
        private Object customerBalanceUse;
        /**
         * Defaults to 0, so an instance whose id was never set reads as id 0.
         */
        private int customerId;
        private Object customerImg;
        private Object customerMobile;
        /**
         * String fields stay null until set, and no trimming, length check or format check is
         * applied to them.
         */
        private String customerNickname;
        private String customerPassword;
        private String customerRemind;
        private String customerRemindAnswer;
        /**
         * Plain int with default 0; any int, including negative values, is stored as given.
         */
        private int customerType;
        private String customerUsername;
        /**
         * A String here, while QuestionBean.delFlag is an int, so comparing the two flags needs a
         * conversion by the caller.
         */
        private String delFlag;
        private long delTime;
        private Object district;
        /**
         * No range check: a negative value, or one smaller than startRowNum, is stored unchanged.
         */
        private int endRowNum;
        /**
         * Object-typed, unlike the long createTime, so time-like fields in this class do not share
         * one type.
         */
        private Object endTime;
        private Object freight;
        private Object infoAddress;
        private Object infoBirthday;
        private Object infoCardid;
        private Object infoCity;
        private Object infoCounty;
        private Object infoEmail;
        /**
         * Free-form String; no allowed set of values is enforced here.
         */
        private String infoGender;
        private Object infoId;
        private Object infoInterest;
        private String infoMarital;
        private String infoMobile;
        private Object infoPhone;
        /**
         * Primitive int defaulting to 0; additions done by callers can overflow past
         * Integer.MAX_VALUE, since this class does no arithmetic or bounds checking.
         */
        private int infoPointSum;
        private Object infoProvince;
        private Object infoQQ;
        private Object infoRealname;
        private Object infoRegip;
        private Object infoRegisterTime;
        private String infoSalary;
        private Object infoStreet;
        private Object infoType;
        private Object infoZip;
        /**
         * The is-prefixed fields are mixed: isEmail, isEnterprise, isFlag, isMobile, isSiteManager
         * and isTempCust are Strings, while isSeller and isShare are Object. No boolean conversion
         * happens in this class.
         */
        private String isEmail;
        private String isEnterprise;
        private String isFlag;
        private String isMobile;
        private Object isSeller;
        private Object isShare;
        private String isSiteManager;
        private String isTempCust;
        private Object levelCount;
        private Object levelRate;
        /**
         * Object-typed although a count is suggested by the name; incrementing it requires a cast
         * and unboxing outside this class.
         */
        private Object loginErrorCount;
        private String loginIp;
        private String loginKey;
        private Object loginLockTime;
        /**
         * Defaults to 0L like the other long fields.
         */
        private long loginTime;
        private Object maxtime;
        private long modifiedTime;
        private Object orderMoney;
        private Object orderNumber;
        /**
         * Same wildcard list handling as customerAddress; the stored list is the caller's own
         * object.
         */
        private List<?> orders;
        private Object payErrorCount;
        private Object payIsLock;
        private Object payLockTime;
        private String payPassword;
        private Object pendingNum;
        private Object pointLevelId;
        private Object pointLevelName;
        private Object province;
        private Object pwdAeadTime;
        private Object pwdCaptcha;
        /**
         * Set independently of QuestionBean.remindId; nothing synchronizes the two.
         */
        private int remindId;
        private Object salesmanId;
        private Object salesmanName;
        /**
         * Independent of orders; setting one list never touches the other.
         */
        private List<?> secOrders;
        /**
         * Paired by name with endRowNum, but nothing enforces startRowNum <= endRowNum or
         * non-negative values.
         */
        private int startRowNum;
        private Object startTime;
        private Object sumPrice;
        private Object supplyId;
        private Object thirdId;
        private Object wangwangNo;
        private Object weixin;

        /**
         * Getters return the stored reference itself; for Object fields the caller gets no type
         * information beyond Object.
         */
        public Object getAeadTime() {
            return aeadTime;
        }

        public int getBalanceSum() {
            return balanceSum;
        }

        public Object getCaptcha() {
            return captcha;
        }

        public Object getCity() {
            return city;
        }

        public Object getCommentNum() {
            return commentNum;
        }

        public Object getCountOrder() {
            return countOrder;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Returns the same list object that was set, so changes made through it alter this bean's
         * data; null if never set.
         */
        public List<?> getCustomerAddress() {
            return customerAddress;
        }

        public Object getCustomerAddressList() {
            return customerAddressList;
        }

        public Object getCustomerBalance() {
            return customerBalance;
        }

        public Object getCustomerBalanceUse() {
            return customerBalanceUse;
        }

        /**
         * Returns 0 when setCustomerId was never called.
         */
        public int getCustomerId() {
            return customerId;
        }

        public Object getCustomerImg() {
            return customerImg;
        }

        public Object getCustomerMobile() {
            return customerMobile;
        }

        public String getCustomerNickname() {
            return customerNickname;
        }

        public String getCustomerPassword() {
            return customerPassword;
        }

        public String getCustomerRemind() {
            return customerRemind;
        }

        public String getCustomerRemindAnswer() {
            return customerRemindAnswer;
        }

        public int getCustomerType() {
            return customerType;
        }

        public String getCustomerUsername() {
            return customerUsername;
        }

        public String getDelFlag() {
            return delFlag;
        }

        /**
         * Returns 0L when unset, so a zero here may mean the value was never supplied.
         */
        public long getDelTime() {
            return delTime;
        }

        public Object getDistrict() {
            return district;
        }

        /**
         * Returns 0 when unset; read together with getStartRowNum, no ordering between the two is
         * guaranteed.
         */
        public int getEndRowNum() {
            return endRowNum;
        }

        public Object getEndTime() {
            return endTime;
        }

        public Object getFreight() {
            return freight;
        }

        public Object getInfoAddress() {
            return infoAddress;
        }

        public Object getInfoBirthday() {
            return infoBirthday;
        }

        public Object getInfoCardid() {
            return infoCardid;
        }

        public Object getInfoCity() {
            return infoCity;
        }

        public Object getInfoCounty() {
            return infoCounty;
        }

        public Object getInfoEmail() {
            return infoEmail;
        }

        public String getInfoGender() {
            return infoGender;
        }

        public Object getInfoId() {
            return infoId;
        }

        public Object getInfoInterest() {
            return infoInterest;
        }

        public String getInfoMarital() {
            return infoMarital;
        }

        public String getInfoMobile() {
            return infoMobile;
        }

        public Object getInfoPhone() {
            return infoPhone;
        }

        public int getInfoPointSum() {
            return infoPointSum;
        }

        public Object getInfoProvince() {
            return infoProvince;
        }

        public Object getInfoQQ() {
            return infoQQ;
        }

        public Object getInfoRealname() {
            return infoRealname;
        }

        public Object getInfoRegip() {
            return infoRegip;
        }

        public Object getInfoRegisterTime() {
            return infoRegisterTime;
        }

        public String getInfoSalary() {
            return infoSalary;
        }

        public Object getInfoStreet() {
            return infoStreet;
        }

        public Object getInfoType() {
            return infoType;
        }

        public Object getInfoZip() {
            return infoZip;
        }

        public String getIsEmail() {
            return isEmail;
        }

        public String getIsEnterprise() {
            return isEnterprise;
        }

        public String getIsFlag() {
            return isFlag;
        }

        public String getIsMobile() {
            return isMobile;
        }

        public Object getIsSeller() {
            return isSeller;
        }

        public Object getIsShare() {
            return isShare;
        }

        public String getIsSiteManager() {
            return isSiteManager;
        }

        public String getIsTempCust() {
            return isTempCust;
        }

        public Object getLevelCount() {
            return levelCount;
        }

        public Object getLevelRate() {
            return levelRate;
        }

        public Object getLoginErrorCount() {
            return loginErrorCount;
        }

        public String getLoginIp() {
            return loginIp;
        }

        public String getLoginKey() {
            return loginKey;
        }

        public Object getLoginLockTime() {
            return loginLockTime;
        }

        public long getLoginTime() {
            return loginTime;
        }

        public Object getMaxtime() {
            return maxtime;
        }

        public long getModifiedTime() {
            return modifiedTime;
        }

        public Object getOrderMoney() {
            return orderMoney;
        }

        public Object getOrderNumber() {
            return orderNumber;
        }

        /**
         * Returns null until setOrders is called, so iterating the result needs a null check.
         */
        public List<?> getOrders() {
            return orders;
        }

        public Object getPayErrorCount() {
            return payErrorCount;
        }

        public Object getPayIsLock() {
            return payIsLock;
        }

        public Object getPayLockTime() {
            return payLockTime;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public Object getPendingNum() {
            return pendingNum;
        }

        public Object getPointLevelId() {
            return pointLevelId;
        }

        public Object getPointLevelName() {
            return pointLevelName;
        }

        public Object getProvince() {
            return province;
        }

        public Object getPwdAeadTime() {
            return pwdAeadTime;
        }

        public Object getPwdCaptcha() {
            return pwdCaptcha;
        }

        public int getRemindId() {
            return remindId;
        }

        public Object getSalesmanId() {
            return salesmanId;
        }

        public Object getSalesmanName() {
            return salesmanName;
        }

        /**
         * Same behaviour as getOrders: the caller's list object or null.
         */
        public List<?> getSecOrders() {
            return secOrders;
        }

        public int getStartRowNum() {
            return startRowNum;
        }

        public Object getStartTime() {
            return startTime;
        }

        public Object getSumPrice() {
            return sumPrice;
        }

        public Object getSupplyId() {
            return supplyId;
        }

        public Object getThirdId() {
            return thirdId;
        }

        public Object getWangwangNo() {
            return wangwangNo;
        }

        public Object getWeixin() {
            return weixin;
        }

        /**
         * Each setter overwrites the previous value unconditionally; calling it twice keeps only
         * the last argument.
         */
        public void setAeadTime(Object aeadTime) {
            this.aeadTime = aeadTime;
        }

        /**
         * Any int is accepted, including negative values.
         */
        public void setBalanceSum(int balanceSum) {
            this.balanceSum = balanceSum;
        }

        public void setCaptcha(Object captcha) {
            this.captcha = captcha;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public void setCommentNum(Object commentNum) {
            this.commentNum = commentNum;
        }

        public void setCountOrder(Object countOrder) {
            this.countOrder = countOrder;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Keeps the caller's list without copying; a List of any element type can be passed
         * because of the wildcard.
         */
        public void setCustomerAddress(List<?> customerAddress) {
            this.customerAddress = customerAddress;
        }

        public void setCustomerAddressList(Object customerAddressList) {
            this.customerAddressList = customerAddressList;
        }

        public void setCustomerBalance(Object customerBalance) {
            this.customerBalance = customerBalance;
        }

        public void setCustomerBalanceUse(Object customerBalanceUse) {
            this.customerBalanceUse = customerBalanceUse;
        }

        /**
         * No uniqueness or positivity check; 0 and negative ids are stored as given.
         */
        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setCustomerImg(Object customerImg) {
            this.customerImg = customerImg;
        }

        public void setCustomerMobile(Object customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setCustomerNickname(String customerNickname) {
            this.customerNickname = customerNickname;
        }

        public void setCustomerPassword(String customerPassword) {
            this.customerPassword = customerPassword;
        }

        public void setCustomerRemind(String customerRemind) {
            this.customerRemind = customerRemind;
        }

        public void setCustomerRemindAnswer(String customerRemindAnswer) {
            this.customerRemindAnswer = customerRemindAnswer;
        }

        public void setCustomerType(int customerType) {
            this.customerType = customerType;
        }

        public void setCustomerUsername(String customerUsername) {
            this.customerUsername = customerUsername;
        }

        /**
         * Any String, including null or an empty string, replaces the current flag.
         */
        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setDelTime(long delTime) {
            this.delTime = delTime;
        }

        public void setDistrict(Object district) {
            this.district = district;
        }

        /**
         * Stored as given, even when below the current startRowNum.
         */
        public void setEndRowNum(int endRowNum) {
            this.endRowNum = endRowNum;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setFreight(Object freight) {
            this.freight = freight;
        }

        public void setInfoAddress(Object infoAddress) {
            this.infoAddress = infoAddress;
        }

        public void setInfoBirthday(Object infoBirthday) {
            this.infoBirthday = infoBirthday;
        }

        public void setInfoCardid(Object infoCardid) {
            this.infoCardid = infoCardid;
        }

        public void setInfoCity(Object infoCity) {
            this.infoCity = infoCity;
        }

        public void setInfoCounty(Object infoCounty) {
            this.infoCounty = infoCounty;
        }

        public void setInfoEmail(Object infoEmail) {
            this.infoEmail = infoEmail;
        }

        public void setInfoGender(String infoGender) {
            this.infoGender = infoGender;
        }

        public void setInfoId(Object infoId) {
            this.infoId = infoId;
        }

        public void setInfoInterest(Object infoInterest) {
            this.infoInterest = infoInterest;
        }

        public void setInfoMarital(String infoMarital) {
            this.infoMarital = infoMarital;
        }

        public void setInfoMobile(String infoMobile) {
            this.infoMobile = infoMobile;
        }

        public void setInfoPhone(Object infoPhone) {
            this.infoPhone = infoPhone;
        }

        public void setInfoPointSum(int infoPointSum) {
            this.infoPointSum = infoPointSum;
        }

        public void setInfoProvince(Object infoProvince) {
            this.infoProvince = infoProvince;
        }

        public void setInfoQQ(Object infoQQ) {
            this.infoQQ = infoQQ;
        }

        public void setInfoRealname(Object infoRealname) {
            this.infoRealname = infoRealname;
        }

        public void setInfoRegip(Object infoRegip) {
            this.infoRegip = infoRegip;
        }

        public void setInfoRegisterTime(Object infoRegisterTime) {
            this.infoRegisterTime = infoRegisterTime;
        }

        public void setInfoSalary(String infoSalary) {
            this.infoSalary = infoSalary;
        }

        public void setInfoStreet(Object infoStreet) {
            this.infoStreet = infoStreet;
        }

        public void setInfoType(Object infoType) {
            this.infoType = infoType;
        }

        public void setInfoZip(Object infoZip) {
            this.infoZip = infoZip;
        }

        public void setIsEmail(String isEmail) {
            this.isEmail = isEmail;
        }

        public void setIsEnterprise(String isEnterprise) {
            this.isEnterprise = isEnterprise;
        }

        public void setIsFlag(String isFlag) {
            this.isFlag = isFlag;
        }

        public void setIsMobile(String isMobile) {
            this.isMobile = isMobile;
        }

        public void setIsSeller(Object isSeller) {
            this.isSeller = isSeller;
        }

        public void setIsShare(Object isShare) {
            this.isShare = isShare;
        }

        public void setIsSiteManager(String isSiteManager) {
            this.isSiteManager = isSiteManager;
        }

        public void setIsTempCust(String isTempCust) {
            this.isTempCust = isTempCust;
        }

        public void setLevelCount(Object levelCount) {
            this.levelCount = levelCount;
        }

        public void setLevelRate(Object levelRate) {
            this.levelRate = levelRate;
        }

        /**
         * Accepts any object, for example an Integer or a String, which later readers must handle.
         */
        public void setLoginErrorCount(Object loginErrorCount) {
            this.loginErrorCount = loginErrorCount;
        }

        public void setLoginIp(String loginIp) {
            this.loginIp = loginIp;
        }

        public void setLoginKey(String loginKey) {
            this.loginKey = loginKey;
        }

        public void setLoginLockTime(Object loginLockTime) {
            this.loginLockTime = loginLockTime;
        }

        public void setLoginTime(long loginTime) {
            this.loginTime = loginTime;
        }

        public void setMaxtime(Object maxtime) {
            this.maxtime = maxtime;
        }

        public void setModifiedTime(long modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public void setOrderMoney(Object orderMoney) {
            this.orderMoney = orderMoney;
        }

        public void setOrderNumber(Object orderNumber) {
            this.orderNumber = orderNumber;
        }

        /**
         * Stores the caller's list reference; later additions by the caller appear in this bean.
         */
        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setPayErrorCount(Object payErrorCount) {
            this.payErrorCount = payErrorCount;
        }

        public void setPayIsLock(Object payIsLock) {
            this.payIsLock = payIsLock;
        }

        public void setPayLockTime(Object payLockTime) {
            this.payLockTime = payLockTime;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        public void setPendingNum(Object pendingNum) {
            this.pendingNum = pendingNum;
        }

        public void setPointLevelId(Object pointLevelId) {
            this.pointLevelId = pointLevelId;
        }

        public void setPointLevelName(Object pointLevelName) {
            this.pointLevelName = pointLevelName;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public void setPwdAeadTime(Object pwdAeadTime) {
            this.pwdAeadTime = pwdAeadTime;
        }

        public void setPwdCaptcha(Object pwdCaptcha) {
            this.pwdCaptcha = pwdCaptcha;
        }

        /**
         * Changes only this bean's remindId; the QuestionBean held by the same outer object is
         * left as it was.
         */
        public void setRemindId(int remindId) {
            this.remindId = remindId;
        }

        public void setSalesmanId(Object salesmanId) {
            this.salesmanId = salesmanId;
        }

        public void setSalesmanName(Object salesmanName) {
            this.salesmanName = salesmanName;
        }

        /**
         * Replaces secOrders only; orders is unaffected.
         */
        public void setSecOrders(List<?> secOrders) {
            this.secOrders = secOrders;
        }

        /**
         * Stored as given; no check against endRowNum.
         */
        public void setStartRowNum(int startRowNum) {
            this.startRowNum = startRowNum;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public void setSumPrice(Object sumPrice) {
            this.sumPrice = sumPrice;
        }

        public void setSupplyId(Object supplyId) {
            this.supplyId = supplyId;
        }

        public void setThirdId(Object thirdId) {
            this.thirdId = thirdId;
        }

        public void setWangwangNo(Object wangwangNo) {
            this.wangwangNo = wangwangNo;
        }

        /**
         * Last setter of the class; like the others, it accepts null.
         */
        public void setWeixin(Object weixin) {
            this.weixin = weixin;
        }
    }

    /**
     * Holds only three fields, all int or String, so unlike CustomerBean no casts are needed when
     * reading it.
     */
    public static class QuestionBean {
        /**
         * An int here but a String in CustomerBean; defaults to 0 when unset.
         */
        private int delFlag;
        /**
         * Defaults to 0; nothing requires it to match CustomerBean.remindId.
         */
        private int remindId;
        /**
         * Null until set.
         */
        private String remindName;

        public int getDelFlag() {
            return delFlag;
        }

        public int getRemindId() {
            return remindId;
        }

        public String getRemindName() {
            return remindName;
        }

        /**
         * Any int is accepted; no set of allowed values is enforced.
         */
        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setRemindId(int remindId) {
            this.remindId = remindId;
        }

        /**
         * Null and empty strings are stored as given.
         */
        public void setRemindName(String remindName) {
            this.remindName = remindName;
        }
    }
}
