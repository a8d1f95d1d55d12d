/*
 * Holds one inquiry summary: status code and text, IDs, inquiry code, vehicle and brand text, VIN,
 * source type, invoice choice, part-kind count, customer contact details and the list of
 * InquiryDetailedBean parts. In the sample above, IDs and counts arrive as numbers such as 42.0,
 * while the fields hold them as String or int. The one constructor sets all eighteen fields.
 */
package com.welnora.bean;

import java.util.List;

public class InquiryResultBean {

    /**
     * allocateBeginTime : 
     * autoId : 49.0
     * autoInfo : 奔驰gl320最新全顺
     * colorImg : 
     * colorName : 
     * customerAddress : 
     * customerId : 
     * customerMobile : 
     * customerName : 
     * inqId : 42.0
     * inqStatus : 51.0
     * inquiryDetaileds : [{"inqDetailBatteryCode":" ","inqDetailId":0,"inqDetailMarketPrice":0,"inqDetailQuoId":0,"inqDetailStatus":51.0,"inqDetailStatusDesc":"未报价","isQuo":0,"marketReferQuality":"电池当品种已启用时，必输入","offerInfo":{"offerQualityDesc":"可修复","refOemCode":"0","sellPrice":100,"supplyId":0},"partsAutoInfo":"boli3电池","partsCode":"002","partsId":45,"partsInqQuality":"品质要求","partsInqQualityDesc":"DD-更换","partsName":"电池","partsNum":3,"partsPic":"UploadFiles/PartsPic106.jpg","referGoodsInfoId":0,"referGoodsInfoNo":""}]
     * invoiceRequire : 1.0
     * partsDetailNum : 1.0
     * status : true
     */

    public String allocateBeginTime;//	询单分配时间
    public String autoId;//	车辆ID
    public String autoInfo;//	询单车辆信息描述
    public String autoBrandName;	//车辆品牌名称
    public String autoVinCode;	//车辆VIN代码
    public String inqStatusDesc;	//询单状态描述
    public String inqId;	//询单ID
    public String inqCode; //询价单号
    /**
     * Holds the raw code, with inqStatusDesc carrying its text separately. The constructor does
     * not check the two against each other.
     */
    public int inqStatus;	//询单总状态：1插入询价单，2人工接待3采购牵头，4待报价，5报价中，6核价中，7核价完成，8采购询价中，9已采购，10待配餐
    public String inqType;//	询单来源 1 零配网地址栏访问 2 扫一扫 3 千配云 4 千配商易 5 手机APP登陆售后( Android ) 6 手机APP登陆售后( ios )
    /**
     * Keeps the numeric choice, while invoiceRequireDesc holds the display text.
     */
    public int invoiceRequire;	//是否需要发票 1 是、2否
    public int partsDetailNum;	//零部件种类数量

    public String invoiceRequireDesc;	//发票描述
    public String customerName;	//公司名称
    public String customerMobile;	//手机号
    public String customerAddress;	//公司地址
    public String customerId;	//购买人ID


    /**
     * Stored by reference, so later changes to the passed list show through this bean.
     */
    public List<InquiryDetailedBean> inquiryDetaileds;




    /**
     * Eighteen positional parameters, starting with inqStatus, inqId and inqCode. Their order
     * matches neither the field order nor the sample JSON, and many neighbours are Strings, so a
     * swap compiles. For example, passing autoInfo where inqCode belongs would show vehicle text
     * as the inquiry number.
     */
    public InquiryResultBean(int inqStatus, String inqId, String inqCode, String autoInfo, String allocateBeginTime, String autoId, String customerName, String customerMobile, String customerAddress, String customerId, int invoiceRequire, int partsDetailNum, String inqStatusDesc, String invoiceRequireDesc, String autoVinCode, List<InquiryDetailedBean> inquiryDetaileds, String inqType, String autoBrandName) {
        this.autoInfo = autoInfo;
        this.allocateBeginTime = allocateBeginTime;
        this.autoId = autoId;
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.customerAddress = customerAddress;
        this.customerId = customerId;
        this.invoiceRequire = invoiceRequire;
        this.partsDetailNum = partsDetailNum;
        this.inqStatusDesc = inqStatusDesc;
        this.invoiceRequireDesc = invoiceRequireDesc;
        this.inquiryDetaileds = inquiryDetaileds;
        this.inqId = inqId;
        this.inqCode = inqCode;
        this.inqStatus = inqStatus;
        this.autoVinCode = autoVinCode;
        this.inqType = inqType;
        this.autoBrandName = autoBrandName;
    }


}
