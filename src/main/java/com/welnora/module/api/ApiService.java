/*
 * Declares the shop backend's HTTP endpoints as Retrofit methods, which ApiManager turns into
 * callable proxies. Each method returns an unexecuted Call that is run once with execute() or
 * enqueue(); a second run needs clone(). Paths carry no leading slash, so each resolves under
 * API_BASE_URL: for example, checkVersion.htm is appended to the base. Most methods post
 * form-encoded bodies built from @Field parameters, a few post a JSON RequestBody the caller
 * builds, and several are plain GETs. Call<String> methods depend on the scalars-backed proxy,
 * while entity-typed results need the Gson-backed one.
 */
package com.welnora.module.api;

import com.welnora.bean.PayinfoBean;
import com.welnora.module.entity.AssetEntity;
import com.welnora.module.entity.CategoryEntity;
import com.welnora.module.entity.CouponEntity;
import com.welnora.module.entity.HistoryEntity;
import com.welnora.module.entity.HomeEntity;
import com.welnora.module.entity.MyPointEntity;
import com.welnora.module.entity.NewCartEntity;
import com.welnora.module.entity.ProofldentityEntity;
import com.welnora.module.entity.QpAutoStyleEntity;
import com.welnora.module.entity.RemindEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.module.entity.ShopCartOffLineEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("checkVersion.htm")
    Call<String> getVersion(@Field("channel") String channel, @Field("version") int version);

    /*
    首页
     */
    @POST("getAllBrands.htm")
    Call<String> getManual_cart_brand();

    @FormUrlEncoded
    @POST("AddRecord.htm")
    Call<String> saveCarStyle(@Field("customerId") String customerId,
                              @Field("autoStyleIdLiyangId") String autoStyleIdLiyangId);

    @FormUrlEncoded
    @POST("getAutoProductiveYearBean.htm")
    Call<String> getAuto_years(
            @Field("autoTypeID") String autoTypeID
    );

    /**
     * Keyed by autoParameterID; a null argument sends an empty form body, because the only field
     * is dropped.
     */
    @FormUrlEncoded
    @POST("getAutoStyle1Bean.htm")
    Call<String> getLiyang_id(
            @Field("autoParameterID") String autoParameterID
    );

    /**
     * Keyed by autoSystemID; the response is handed back as the raw string for the caller to
     * parse.
     */
    @FormUrlEncoded
    @POST("getAutoType.htm")
    Call<String> getAuto_parameters(
            @Field("autoSystemID") String autoSystemID
    );

    /**
     * Keyed by autoYearID; the response is handed back as the raw string for the caller to parse.
     */
    @FormUrlEncoded
    @POST("getAutoParameter1Bean.htm")
    Call<String> getAuto_engine(
            @Field("autoYearID") String autoYearID
    );

    /**
     * Retrofit form-encodes partsName, so names with spaces or non-ASCII characters need no
     * escaping by the caller.
     */
    @FormUrlEncoded
    @POST("queryPartsByName.htm")
    Call<String> getNameList(
            @Field("partsName") String partsName
    );

    /**
     * A null brandName or oemCode drops that key from the body, while an empty string is still
     * sent as a key with no value.
     */
    @FormUrlEncoded
    @POST("query4spartsByField.htm")
    Call<String> getquery4spartsByField(
            @Field("brandName") String brandName,
            @Field("oemCode") String oemCode
    );

    /**
     * The customer ID goes out under the key customeId here, so the server sees that exact key
     * rather than customerId.
     */
    @FormUrlEncoded
    @POST("getSupplyGoodsByOfferPolicys.htm")
    Call<String> getSupplyGoodsByOfferPolicy(
            @Field("customeId") String customeId,
            @Field("inqDetailCode") String inqDetailCode,
            @Field("qualityCode") String qualityCode,
            @Field("brandName") String brandName
    );

    /**
     * This returns a typed QpAutoStyleEntity, so it must be invoked through ApiManager.service. On
     * service2, Retrofit finds no converter for that type and throws when the method is first
     * called.
     */
    @FormUrlEncoded
    @POST("VINtoAutoStyle.htm")
    Call<QpAutoStyleEntity> getVINtoAutoStyle(
            @Field("vIN") String vIN
    );


    /*
        首页搜索
        */
    @FormUrlEncoded
    @POST("searchProduct.htm")
    Call<String> getProduct1(
            @Field("catId") String catId,
            @Field("sort") String sort,
            @Field("carSTyleID") String carStyleId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") String pageSize

    );

    /**
     * Shares searchProduct.htm with getProduct1 but sends keyWords where that method sends catId.
     * Both send carStyleId under the key carSTyleID. pageNo is an int and pageSize a String, and
     * both become plain text: pageNo 3 with pageSize "20" gives pageNo=3&pageSize=20.
     */
    @FormUrlEncoded
    @POST("searchProduct.htm")
    Call<String> getProduct2(
            @Field("keyWords") String keyWords,
            @Field("sort") String sort,
            @Field("carSTyleID") String carStyleId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") String pageSize
    );

    //商品详情
    @FormUrlEncoded
    @POST("product.htm")
    Call<String> getSHOPPINGDETAIL(
            @Field("goodsInfoId") String goodsInfoId
    );

    /**
     * Keyed by goodsId, whereas the description, car-type and comment calls around it send
     * goodsInfoId.
     */
    @FormUrlEncoded
    @POST("productParam.htm")
    Call<String> getProductParam(
            @Field("goodsId") String goodsId
    );

    /**
     * Sends goodsInfoId only and returns the description response as raw text.
     */
    @FormUrlEncoded
    @POST("productDesc.htm")
    Call<String> getShoppingdesc(
            @Field("goodsInfoId") String goodsInfoId
    );

    /**
     * Sends goodsInfoId only; the raw response text is left to the caller to parse.
     */
    @FormUrlEncoded
    @POST("productAutoCartType.htm")
    Call<String> getCARTTYPE(
            @Field("goodsInfoId") String goodsInfoId
    );

    /**
     * Sends goodsInfoId only; the count comes back inside the raw response text, not as a parsed
     * number.
     */
    @FormUrlEncoded
    @POST("queryProducCommentCount.htm")
    Call<String> getCOMMENTNUM(
            @Field("goodsInfoId") String goodsInfoId
    );

    /**
     * Fields are written in parameter order, and the three ints are always present. For example,
     * type 0, pageSize 10 and pageNo 2 give goodsInfoId=…&type=0&pageSize=10&pageNo=2.
     */
    @FormUrlEncoded
    @POST("queryProducCommentDetail.htm")
    Call<String> getCOMMENTDETAIL(
            @Field("goodsInfoId") String goodsInfoId,
            @Field("type") int type,
            @Field("pageSize") int pageSize,
            @Field("pageNo") int pageNo
    );

    /**
     * The three IDs travel together. Any one passed as null is omitted rather than sent as an
     * empty key.
     */
    @FormUrlEncoded
    @POST("productMarket.htm")
    Call<String> getCUXIAOXINXI(
            @Field("goodsInfoId") String goodsInfoId,
            @Field("brandId") String brandId,
            @Field("catId") String catId
    );

    //商品详情加入购物车
    @FormUrlEncoded
    @POST("addShopCart.htm")
    Call<String> getAddShopCart(
            @Field("customerId") String customerId,
            @Field("goodsInfoId") String goodsInfoId,
            @Field("num") String goodsNum
    );


    //立即购买
    @FormUrlEncoded
    @POST("buynow.htm")
    Call<String> getBuyNow(
            @Field("customerId") String customerId,
            @Field("goodsInfoId") String goodsInfoId,
            @Field("num") String num,
            @Field("vip") int vip
    );


    /**
     * Single customerId field; the raw body text is returned for the caller to parse.
     */
    @FormUrlEncoded
    @POST("getMyfollw.htm")
    Call<String> getMyfollw(
            @Field("customerId") String customerId
    );


    // 爱车

    @FormUrlEncoded
    @POST("getAutoStyleRecord.htm")
    Call<ResultEntity.Result<List<HistoryEntity>>> getHistory_style(
            @Field("customerId") String customerId
    );

    /**
     * Keyed by autoBrandID; the response is returned unparsed.
     */
    @FormUrlEncoded
    @POST("getAutoStyleBrand.htm")
    Call<String> getAutoStyleBrand(
            @Field("autoBrandID") String autoBrandID
    );


    /**
     * Sends 21 fields, including the account keys customerUsername, customerPassword,
     * varification, infoMobile and customer_source. getSaveEnterprise3 posts to the same endpoint
     * with buss_dept_no_url, buss_tax_regist_url and busscard_url in place of buss_main_url.
     */
    @FormUrlEncoded
    @POST("registerEnterpriseForApp.htm")
    Call<String> getSaveEnterprise(
            @Field("customerId") String customerId,
            @Field("company_name") String company_name,
            @Field("company_type") int company_type,
            @Field("company_contact_name") String company_contact_name,
            @Field("company_contact_moble") String company_contact_moble,
            @Field("enterprise_province") int enterprise_province,
            @Field("enterprise_city") int enterprise_city,
            @Field("enterprise_county") int enterprise_county,
            @Field("buss_brand") String buss_brand,
            @Field("buss_range") String buss_range,
            @Field("company_address") String company_address,
            @Field("company_contact_addr") String company_contact_addr,
            @Field("company_email") String company_email,
            @Field("buss_main_url") String buss_main_url,
            @Field("companyPicUrls") String companyPicUrls,
            @Field("referrer_mobile") String referrer_mobile,
            @Field("customerUsername") String customerUsername,
            @Field("customerPassword") String customerPassword,
            @Field("varification") String varification,
            @Field("infoMobile") String infoMobile,
            @Field("customer_source") String customer_source
    );

    /**
     * Carries the same company fields as getSaveEnterprise but without its five account keys, and
     * posts them to saveEnterpriseForApp.htm. getSaveEnterprise2 differs only by swapping
     * buss_main_url for the three buss_dept_no_url, buss_tax_regist_url and busscard_url keys.
     */
    @FormUrlEncoded
    @POST("saveEnterpriseForApp.htm")
    Call<String> getSaveEnterprise1(
            @Field("customerId") String customerId,
            @Field("company_name") String company_name,
            @Field("company_type") int company_type,
            @Field("company_contact_name") String company_contact_name,
            @Field("company_contact_moble") String company_contact_moble,
            @Field("enterprise_province") int enterprise_province,
            @Field("enterprise_city") int enterprise_city,
            @Field("enterprise_county") int enterprise_county,
            @Field("buss_brand") String buss_brand,
            @Field("buss_range") String buss_range,
            @Field("company_address") String company_address,
            @Field("company_contact_addr") String company_contact_addr,
            @Field("company_email") String company_email,
            @Field("buss_main_url") String buss_main_url,
            @Field("companyPicUrls") String companyPicUrls,
            @Field("referrer_mobile") String referrer_mobile
    );

    /**
     * Sends 18 fields. company_type and the three region IDs are ints and are always present,
     * while any null String field is dropped from the body.
     */
    @FormUrlEncoded
    @POST("saveEnterpriseForApp.htm")
    Call<String> getSaveEnterprise2(
            @Field("customerId") String customerId,
            @Field("company_name") String company_name,
            @Field("company_type") int company_type,
            @Field("company_contact_name") String company_contact_name,
            @Field("company_contact_moble") String company_contact_moble,
            @Field("enterprise_province") int enterprise_province,
            @Field("enterprise_city") int enterprise_city,
            @Field("enterprise_county") int enterprise_county,
            @Field("buss_brand") String buss_brand,
            @Field("buss_range") String buss_range,
            @Field("company_address") String company_address,
            @Field("company_contact_addr") String company_contact_addr,
            @Field("company_email") String company_email,
            @Field("buss_dept_no_url") String buss_dept_no_url,
            @Field("buss_tax_regist_url") String buss_tax_regist_url,
            @Field("busscard_url") String busscard_url,
            @Field("companyPicUrls") String companyPicUrls,
            @Field("referrer_mobile") String referrer_mobile
    );

    /**
     * Sends 23 fields, the most of any method here. As in getSaveEnterprise, the int type and
     * region fields are always sent, whatever the String fields hold.
     */
    @FormUrlEncoded
    @POST("registerEnterpriseForApp.htm")
    Call<String> getSaveEnterprise3(
            @Field("customerId") String customerId,
            @Field("company_name") String company_name,
            @Field("company_type") int company_type,
            @Field("company_contact_name") String company_contact_name,
            @Field("company_contact_moble") String company_contact_moble,
            @Field("enterprise_province") int enterprise_province,
            @Field("enterprise_city") int enterprise_city,
            @Field("enterprise_county") int enterprise_county,
            @Field("buss_brand") String buss_brand,
            @Field("buss_range") String buss_range,
            @Field("company_address") String company_address,
            @Field("company_contact_addr") String company_contact_addr,
            @Field("company_email") String company_email,
            @Field("buss_dept_no_url") String buss_dept_no_url,
            @Field("buss_tax_regist_url") String buss_tax_regist_url,
            @Field("busscard_url") String busscard_url,
            @Field("companyPicUrls") String companyPicUrls,
            @Field("referrer_mobile") String referrer_mobile,
            @Field("customerUsername") String customerUsername,
            @Field("customerPassword") String customerPassword,
            @Field("varification") String varification,
            @Field("infoMobile") String infoMobile,
            @Field("customer_source") String customer_source
    );


    /**
     * Single key receivableskey; its value is form-encoded exactly as passed.
     */
    @FormUrlEncoded
    @POST("setReceivables.htm")
    Call<String> getZhifubao(
            @Field("receivableskey") String receivableskey
    );





    /*
     找回密码
     */
    @FormUrlEncoded
    @POST("sendMobCodeForApp.htm")
    Call<ResultEntity.Result> getMobcode(
            @Field("mobile") String mobile,
            @Field("type") int type,
            @Field("vCode") String vCode
    );

    /**
     * checkMobCodeForApp.htm is also declared as getRegcheck and getReGetcheck with the same three
     * keys. The method picked only decides how the response is decoded.
     */
    @FormUrlEncoded
    @POST("checkMobCodeForApp.htm")
    Call<ResultEntity.Result> getGetcheck(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("action") String action
    );

    /**
     * All three values are Strings, so a null one is omitted. The raw ResultEntity.Result return
     * gives the converter no payload type.
     */
    @FormUrlEncoded
    @POST("updatePassWordForApp.htm")
    Call<ResultEntity.Result> getReset_password(
            @Field("mobile") String mobile,
            @Field("newPass") String newPass,
            @Field("code") String code
    );


    /*
    购物车
     */
    @FormUrlEncoded
    @POST("shopcatNum.htm")
    Call<String> getShopnum(
            @Field("customerId") String customerId,
            @Field("vip") String vip
    );

    /*
     修改购物车商品数量
     */
    @FormUrlEncoded
    @POST("updateShopCartForApp.htm")
    Call<ResultEntity> updateShopCart(
            @Field("shoppingcartId") int shoppingcartId,
            @Field("num") int num
    );


    /*
     删除购物车
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("deleteShopCartByIds.htm")
    Call<ResultEntity> deleteShopCart(
            @Body RequestBody body
    );


    /**
     * 首页请求
     */
    @GET("newIndex.htm")
    Call<ResultEntity.Result<HomeEntity>> getHome();

    /**
     * 新版首页提醒列表
     */
    @GET("getRemindList.htm")
    Call<ResultEntity.Result<List<RemindEntity>>> getRemindList();

    /**
     * imgUrl is a single form value holding a string, so no image bytes travel with this request.
     */
    @FormUrlEncoded
    @POST("uploadUserImg.htm")
    Call<String> getUploadUserImg(
            @Field("customerId") String customerId,
            @Field("imgUrl") String imgUrl
    );

    /**
     * Username and password go as form fields in the POST body, together with goodsInfo and
     * marketInfo. getAddshopcartoffline and deleteLocalData send those two keys as well.
     */
    @FormUrlEncoded
    @POST("userLogin.htm")
    Call<String> getUserLogin(
            @Field("username") String userName,
            @Field("password") String userPass,
            @Field("goodsInfo") String goodsInfo,
            @Field("marketInfo") String marketInfo
    );

    /**
     * Looks up by mobile alone; the response is returned as raw text.
     */
    @FormUrlEncoded
    @POST("getCustomerAllInfoByMobile.htm")
    Call<String> getGetCustomerAllInfoByMobile(
            @Field("mobile") String mobile
    );

    /**
     * goodsInfoId and goodsNum are ints here, so they are sent even when goodsInfo or marketInfo
     * is null and dropped.
     */
    @FormUrlEncoded
    @POST("addShopCarOffLine.htm")
    Call<String> getAddshopcartoffline(
            @Field("goodsInfoId") int goodsInfoId,
            @Field("goodsNum") int goodsNum,
            @Field("goodsInfo") String goodsInfo,
            @Field("marketInfo") String marketInfo
    );

    /**
     * Single customerId field; the address list arrives as unparsed text.
     */
    @FormUrlEncoded
    @POST("getCustAddressList.htm")
    Call<String> getCustAddressList(
            @Field("customerId") String customerId
    );


    //收藏
    @FormUrlEncoded
    @POST("saveAtteForApp.htm")
    Call<String> getSHOUCANG(
            @Field("customerId") String customerId,
            @Field("productId") String goodsInfoId
    );

    /**
     * Sends customerId only. The response text is returned as is for the caller to parse.
     */
    @FormUrlEncoded
    @POST("getUserFollowIdsForApp.htm")
    Call<String> getIsShoucang(
            @Field("customerId") String customerId
    );

    /**
     * customerId is an int here, while the other methods take it as a String. Either way it goes
     * out as decimal text, so 1024 becomes customerId=1024.
     */
    @FormUrlEncoded
    @POST("getLastUserInfo.htm")
    Call<String> getLastUserInfo(@Field("customerId") int customerId);

    /**
     * Both IDs are Strings; a null inqId drops that key and leaves only customerId in the body.
     */
    @FormUrlEncoded
    @POST("cancleInquiry.htm")
    Call<String> getCancleInquiry(@Field("customerId") String customerId, @Field("inqId") String inqId);

    /**
     * Keyed by inqId alone, with no customer field sent.
     */
    @FormUrlEncoded
    @POST("queryInquiryOrderApp.htm")
    Call<String> getEnquirydetail(@Field("inqId") String inqId);

    @GET("getFirAndSecGoodsCateList.htm")
    Call<ResultEntity.Result<List<CategoryEntity>>> getCateFirst();

    /**
     * parentId is an int and always sent; for example, 5 becomes parentId=5.
     */
    @FormUrlEncoded
    @POST("getThirdGoodsCateList.htm")
    Call<ResultEntity.Result<List<CategoryEntity>>> getCateThird(@Field("parentId") int parentId);

    //获取图片验证码
    @GET("verifyVerificationCodeForApp.htm")
    Call<ResponseBody> getImageString();

    //上传图片
    @FormUrlEncoded
    @POST("uploadImgSigle.htm")
    Call<String> getUpLoadimage(@Field("uploadStr") String image);

    //微信统一支付
    @FormUrlEncoded
    @POST("wxPayForApp.htm")
    Call<String> getWeiXin(@Field("orderCode") String prodId, @Field("enStatus") String enStatus);

    //微信支付订单查询
    @FormUrlEncoded
    @POST("WXOrderQueryForAPP.htm")
    Call<String> weiXinPay(@Field("orderCode") String prodId);

    //修改地址
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("updateCustAddress.htm")
    Call<String> getChangeAddrs(
            @Body RequestBody body
    );

    //填写新地址并保存
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("saveCustAddress.htm")
    Call<String> getAddNewAdr(
            @Body RequestBody body
    );

    //设置默认地址
    @FormUrlEncoded
    @POST("setDefaultAddress.htm")
    Call<ResultEntity.Result> getDefaultCustAdr(@Field("customerId") String customerId,
                                                @Field("addressId") String addressId);

    //获取所有省份
    @GET("queryAllProvince.htm")
    Call<String> getProvince();

    //根据省份id获取所有市
    @FormUrlEncoded
    @POST("queryAllCityByProvinceId.htm")
    Call<String> getCity(@Field("provinceId") int provinceId);

    //根据市级id获取所有区县
    @FormUrlEncoded
    @POST("queryAllDistrictByCityId.htm")
    Call<String> getDistrict(@Field("cityId") int cityId);

    //删除地址
    @FormUrlEncoded
    @POST("deleteCustAddress.htm")
    Call<ResultEntity.Result> getDeleteCustAdr(@Field("customerId") String customerId,
                                               @Field("addressId") String addressId);

    /**
     * Sends customerId only; the response is returned as raw text.
     */
    @FormUrlEncoded
    @POST("ountMyInquiry.htm")
    Call<String> getOuntMyInquiry(
            @Field("customerId") String customerId
    );

    /**
     * The parameters page and size go out under the keys start and limit without conversion. page
     * 2 with size 10 sends start=2&limit=10; what start means is left to the server.
     */
    @FormUrlEncoded
    @POST("queryInquiryOrderListForApp.htm")
    Call<String> getInquiryOrderList(
            @Field("customerId") String customerId,
            @Field("inqStatus") String inqStatuses,
            @Field("start") int page,
            @Field("limit") int size
    );

    /**
     * imgUrls is sent under the key imageNames as one string. commentScore is an int and so always
     * present.
     */
    @FormUrlEncoded
    @POST("saveShare.htm")
    Call<String> getSaveShare(
            @Field("customerId") String customerId,
            @Field("commentScore") int commentScore,
            @Field("commentContent") String commentContent,
            @Field("orderId") String orderId,
            @Field("goodsId") String goodsId,
            @Field("orderGoodsId") String orderGoodsId,
            @Field("imageNames") String imgUrls

    );

    /**
     * Sends customerId and orderGoodsId; a null in either drops only that key.
     */
    @FormUrlEncoded
    @POST("findCommentShare.htm")
    Call<String> getIsShare(
            @Field("customerId") String customerId,
            @Field("orderGoodsId") String orderGoodsId
    );

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("saveInquiryForApp.htm")
    Call<String> getSave_inquiry(
            @Body RequestBody body
    );

    /**
     * Sends fifteen form keys. The plural ones, such as inqDetailIds, offerIds and prices, are
     * each a single String and pass through exactly as the caller built them.
     */
    @FormUrlEncoded
    @POST("addInquiryShopCart.htm")
    Call<String> getAddshopcart(
            @Field("customerId") String customerId,
            @Field("inqId") String inqId,
            @Field("inqCode") String inqCode,
            @Field("autoInfo") String autoInfo,
            @Field("autoId") String autoId,
            @Field("inqDetailIds") String inqDetailIds,
            @Field("offerIds") String offerIds,
            @Field("partsCodes") String partsCodes,
            @Field("partsOfferQualitys") String partsOfferQualitys,
            @Field("prices") String prices,
            @Field("goodsNums") String goodsNums,
            @Field("productIds") String productIds,
            @Field("supplyGoodsIds") String supplyGoodsIds,
            @Field("supplyGoodsNums") String supplyGoodsNums,
            @Field("supplyInquiryDetailIds") String supplyInquiryDetailIds
    );

    /**
     * inqStatus is an int here, whereas getInquiryOrderList sends the same key as a String.
     */
    @FormUrlEncoded
    @POST("getInqueryCount.htm")
    Call<String> getInqueryCount(
            @Field("customerId") String customerId,
            @Field("inqStatus") int inqStatus
    );

    /**
     * Sends customerId only and returns the body text.
     */
    @FormUrlEncoded
    @POST("getFollowCountByCustomerId.htm")
    Call<String> getFollowCount(
            @Field("customerId") String customerId
    );

    //手机注册
    @FormUrlEncoded
    @POST("sendMobCodeForApp.htm")
    Call<String> getRegMobcode(
            @Field("mobile") String mobile,
            @Field("type") int type,
            @Field("vCode") String vCode
    );

    /**
     * Same keys and endpoint as getGetcheck, but returns raw text instead of a parsed result.
     */
    @FormUrlEncoded
    @POST("checkMobCodeForApp.htm")
    Call<String> getRegcheck(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("action") String action
    );

    /**
     * Maps mobile to infoMobile, password to customerPassword and code to varification, the same
     * keys the enterprise register variants send.
     */
    @FormUrlEncoded
    @POST("userRegisterForApp.htm")
    Call<String> getRegister(
            @Field("infoMobile") String mobile,
            @Field("customerUsername") String customerUsername,
            @Field("customerPassword") String password,
            @Field("varification") String code,
            @Field("customer_source") String customerSource
    );

    /**
     * Sends customerId only; the response is returned as raw text.
     */
    @FormUrlEncoded
    @POST("selTotalCount.htm")
    Call<String> getSelTotalCount(
            @Field("customerId") String customerId
    );

    /**
     * Sends customerId only; the company data arrives unparsed.
     */
    @FormUrlEncoded
    @POST("getCompanyInfo.htm")
    Call<String> getCompanyInfo(
            @Field("customerId") String customerId
    );

    /**
     * Posts a caller-built JSON body. Gson then builds an ArrayList of PayinfoBean inside the
     * result wrapper, because the declared type names one.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("submitOrderForApp.htm")
    Call<ResultEntity.Result<ArrayList<PayinfoBean>>> getConfirmOrder(
            @Body RequestBody body
    );

    /**
     * Uses the same JSON posting as getConfirmOrder, but targets suborderForApp.htm and returns
     * raw text.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("suborderForApp.htm")
    Call<String> loadOrderData(
            @Body RequestBody body
    );

    /**
     * codeStatus and pageNo are ints and always sent; for example, status 1 on page 2 gives
     * codeStatus=1&pageNo=2.
     */
    @FormUrlEncoded
    @POST("queryMyCoupon.htm")
    Call<ResultEntity.Result<CouponEntity>> getQueryMyCoupon(
            @Field("customerId") String customerId,
            @Field("codeStatus") int codeStatus,
            @Field("pageNo") int pageNo
    );

    /**
     * pageNo is an int and always sent; the parsed MyPointEntity needs the Gson-backed proxy.
     */
    @FormUrlEncoded
    @POST("myintegral.htm")
    Call<ResultEntity.Result<MyPointEntity>> getMyPoint(
            @Field("customerId") String customerId,
            @Field("pageNo") int pageNo
    );

    /**
     * Returns AssetEntity inside the result wrapper, so it needs the Gson-backed proxy.
     */
    @FormUrlEncoded
    @POST("getWalletInfo.htm")
    Call<ResultEntity.Result<AssetEntity>> getWalletInfo(
            @Field("customerId") String customerId
    );

    /**
     * The third declaration of sendMobCodeForApp.htm, with the same signature as getMobcode and
     * the same keys as getRegMobcode.
     */
    @FormUrlEncoded
    @POST("sendMobCodeForApp.htm")
    Call<ResultEntity.Result> getReMobcode(
            @Field("mobile") String mobile,
            @Field("type") int type,
            @Field("vCode") String vCode
    );

    /**
     * Identical in keys and return type to getGetcheck; both call checkMobCodeForApp.htm.
     */
    @FormUrlEncoded
    @POST("checkMobCodeForApp.htm")
    Call<ResultEntity.Result> getReGetcheck(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("action") String action
    );

    /**
     * payPassword, the remind question and its answer are all sent as form fields in the POST
     * body.
     */
    @FormUrlEncoded
    @POST("savePayPass.htm")
    Call<ResultEntity.Result> getSavePayPass(
            @Field("customerId") String customerId,
            @Field("remindId") String remindId,
            @Field("customerRemindAnswer") String customerRemindAnswer,
            @Field("customerRemind") String customerRemind,
            @Field("payPassword") String payPassword
    );

    /**
     * Sends customerId and decodes the reply into ProofldentityEntity inside the result wrapper.
     */
    @FormUrlEncoded
    @POST("getRemindQuestion.htm")
    Call<ResultEntity.Result<ProofldentityEntity>> getRemindQuestion(@Field("customerId") String customerId);

    /**
     * Both values are Strings, so a null autoStyleId drops that key rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("deleteAutoStyleRecordById.htm")
    Call<ResultEntity.Result> getDelHisData(
            @Field("customerId") String customerId,
            @Field("autoStyleId") String autoStyleId
    );

    /**
     * Sends customerId only; the brand records come back as raw text.
     */
    @FormUrlEncoded
    @POST("getAutoBrandRecord.htm")
    Call<String> getAutoBrandRecord(
            @Field("customerId") String customerId
    );

    /**
     * Sends customerId only; the raw Result type leaves any payload untyped for the converter.
     */
    @FormUrlEncoded
    @POST("checkHavePay.htm")
    Call<ResultEntity.Result> getCheckHavePay(@Field("customerId") String customerId);

    /**
     * type is an int, so it is sent even when oldPassword is null and omitted.
     */
    @FormUrlEncoded
    @POST("checkAnswer.htm")
    Call<ResultEntity.Result> getCheckAnswer(@Field("customerId") String customerId,
                                             @Field("oldPassword") String oldPassword,
                                             @Field("type") int type);

    /**
     * vip is a String here, as in getShopnum, while getBuyNow sends the same key as an int.
     */
    @FormUrlEncoded
    @POST("getNewShopCartForApp.htm")
    Call<ResultEntity.Result<NewCartEntity>> getShoppingCart(
            @Field("customerId") String customerId,
            @Field("vip") String vip
    );

    /**
     * 批量删除-离线
     */
    @FormUrlEncoded
    @POST("batchDelShopCart.htm")
    Call<ShopCartOffLineEntity> deleteLocalData(
            @Field("goodsInfoId") String goodsInfoId,
            @Field("goodsInfo") String goodsInfo,
            @Field("marketInfo") String marketInfo
    );
}
