/*
 * Builds the order-confirmation model from the result object of a JSON response: top-level
 * amounts, an address, cart parts, inquiry quotes, payment methods, delivery templates, the points
 * rule and coupons. Each section is parsed only when its key is present; otherwise the matching
 * field stays null and total stays 0. Sections do not depend on one another. Only total and the
 * two cars lists accumulate across loop iterations.
 */
package com.welnora.module;

import android.text.TextUtils;

import com.welnora.bean.AddressBean;
import com.welnora.bean.CarsDetailBean;
import com.welnora.bean.CartBean;
import com.welnora.bean.CouponBean;
import com.welnora.bean.FrightBean;
import com.welnora.bean.InquiryDetailBean;
import com.welnora.bean.PayBean;
import com.welnora.bean.PointBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderModule {

	// 积分
	public String customerPoint;
	// 安装费
	public String freightmoney;
	// 总件数
	public int total;
	/**
	 * 零件数据
	 */
	public ArrayList<CartBean> shoppings;
	/**
	 * 报价数据
	 */
	public ArrayList<InquiryDetailBean> inquiryDetailList;
	/**
	 * 报价零件数据
	 */
	public ArrayList<CarsDetailBean> carsDetailList;
	/**
	 * 地址数据
	 */
	public AddressBean addressBean;
	/**
	 * 支付数据
	 */
	public List<PayBean> payList;
	/**
	 * 配送方式
	 */
	public List<FrightBean> frightList;
	/**
	 * 积分数据
	 */
	public PointBean pointBean;
	/**
	 * 优惠券
	 */
	public List<CouponBean> couponBeans;
	/**
	 * 总价
	 */
	public String sumprice;
	/**
	 * 报价价格
	 */
	public String inquiryPrice;

	/**
	 * jsonObject must not be null, because it is dereferenced without a check.
	 */
	public OrderModule(JSONObject jsonObject) {

		JSONObject result = jsonObject.optJSONObject("result");
		if (result != null) {
			// These four amounts stay as strings, and optString gives an empty string, not null,
			// when a key is missing.
			customerPoint = result.optString("customerPoint");
			freightmoney = result.optString("freightmoney");
			sumprice = result.optString("sumprice");
			inquiryPrice = result.optString("inquiryPrice");
			// 地址
			JSONObject address = result.optJSONObject("address");
			if (address != null) {
				String customerId = address.optString("customerId");
				String addressId = address.optString("addressId");
				String addressName = address.optString("addressName");
				String addressDetail = address.optString("addressDetail");
				String addressMoblie = address.optString("addressMoblie");
				JSONObject city = address.optJSONObject("city");
				// The three region names start as null and keep that value when their nested
				// object is missing, whereas the other address fields fall back to the empty
				// string.
				String cityName = null;
				if (city != null) {
					cityName = city.optString("cityName");
				}

				JSONObject province = address.optJSONObject("province");
				String provinceName = null;
				if (province != null) {
					provinceName = province.optString("provinceName");
				}

				JSONObject district = address.optJSONObject("district");
				String districtName = null;
				if (district != null) {
					districtName = district.optString("districtName");
				}
				// AddressBean takes district, province and city in that order, which is not the
				// order the values are read.
				addressBean = new AddressBean(customerId, addressId,
						addressName, addressDetail, addressMoblie, districtName,
						provinceName, cityName);
			}
			// 零件
			JSONArray shoppingCartVos = result.optJSONArray("shoppingCartVos");
			if (shoppingCartVos != null) {
				shoppings = new ArrayList<CartBean>();
				for (int i = 0; i < shoppingCartVos.length(); i++) {
					// Each array element is used without a null check, so every entry in
					// shoppingCartVos must be a JSON object.
					JSONObject jObject = shoppingCartVos.optJSONObject(i);
					String shoppingcartId = jObject
							.optString("shoppingcartId");
					String goodsInfoName = jObject.optString("goodsInfoName");
					String partsCode = jObject.optString("partsCode");
					String goodsInfoAutoPartsType = jObject
							.optString("goodsInfoAutoPartsType");
					String goodsInfoImgId = jObject.optString("goodsInfoImgId");
					String transactionPrice = jObject
							.optString("transactionPrice");
					String transactionVipPrice = jObject
							.optString("transactionVipPrice");
					String distinctId = jObject.optString("distinctId");
					String goodsInfoId = jObject.optString("goodsInfoId");
					String goodsNum = jObject.optString("goodsNum");
					// total sums goodsNum over all cart entries, so quantities "2" and "3" give 5.
					// An empty or missing goodsNum is skipped, but a non-numeric one makes
					// Integer.valueOf throw NumberFormatException out of the constructor.
					if (!TextUtils.isEmpty(goodsNum)) {
						total += Integer.valueOf(goodsNum);
					}

					// partsCode is read second but passed last to CartBean.
					CartBean shoppingListBean = new CartBean(shoppingcartId,
							goodsInfoName, goodsInfoAutoPartsType,
							goodsInfoImgId, transactionPrice,
							transactionVipPrice, distinctId, goodsInfoId,
							goodsNum, partsCode);

					shoppings.add(shoppingListBean);
				}
			}
			// 报价
			JSONArray inquiry = result.optJSONArray("inquiry");
			if (inquiry != null) {
				// Both lists are created together, so when inquiry is present carsDetailList is
				// non-null even if no inquiry has cars.
				inquiryDetailList = new ArrayList<InquiryDetailBean>();
				carsDetailList = new ArrayList<CarsDetailBean>();
				for (int i = 0; i < inquiry.length(); i++) {
					JSONObject jObject = inquiry.optJSONObject(i);
					String autoInfo = jObject.optString("autoInfo");
					JSONArray cars = jObject.optJSONArray("cars");
					String autoBrandName = jObject.optString("autoBrandName");
					String brandUrl = jObject.optString("brandUrl");
					String inqType = jObject.optString("inqType");
					// This local list shadows the field of the same name. It collects only the
					// current inquiry's parts and is handed to that inquiry's bean.
					ArrayList<CarsDetailBean> carsDetailList = new ArrayList<CarsDetailBean>();
					if (cars != null) {
						for (int j = 0; j < cars.length(); j++) {
							JSONObject jo = cars.optJSONObject(j);
							// autoInfo1 is the part's own autoInfo, separate from the enclosing
							// inquiry's autoInfo read above.
							String autoInfo1 = jo.optString("autoInfo");
							String shoppingcartId = jo
									.optString("shoppingcartId");
							String goodsInfoName = jo
									.optString("goodsInfoName");
							String goodsInfoAutoPartsType = jo
									.optString("goodsInfoAutoPartsType");
							String goodsInfoImgId = jo
									.optString("goodsInfoImgId");
							String transactionPrice = jo
									.optString("transactionPrice");
							String transactionVipPrice = jo
									.optString("transactionVipPrice");
							String distinctId = jo.optString("distinctId");
							String goodsInfoId = jo.optString("goodsInfoId");
							String goodsNum = jo.optString("goodsNum");
							String partsCode = jo.optString("partsCode");
							int partsOfferQuality = jo
									.optInt("partsOfferQuality");
							CarsDetailBean bean = new CarsDetailBean(autoInfo1,
									shoppingcartId, goodsInfoName,
									goodsInfoAutoPartsType, goodsInfoImgId,
									transactionPrice, transactionVipPrice,
									distinctId, goodsInfoId, goodsNum,
									partsOfferQuality, partsCode);
							// The same bean goes into two lists. The field gathers parts from
							// every inquiry in order, so two inquiries with 2 and 3 cars leave it
							// with 5 entries, while the local list keeps only this inquiry's
							// parts.
							this.carsDetailList.add(bean);
							carsDetailList.add(bean);
						}
					}
					// An inquiry with no cars array still gets a bean, with an empty parts list.
					InquiryDetailBean inquiryDetailBean = new InquiryDetailBean(
							autoInfo, carsDetailList, inqType, autoBrandName,
							brandUrl);
					inquiryDetailList.add(inquiryDetailBean);
				}
			}
			// 支付
			JSONArray payLists = result.optJSONArray("payList");
			if (payLists != null) {
				payList = new ArrayList<PayBean>();
				for (int i = 0; i < payLists.length(); i++) {
					JSONObject payBean = payLists.optJSONObject(i);
					// Unlike the cart and inquiry loops, the payment, delivery and coupon loops
					// skip entries that are not objects rather than dereferencing them.
					if (payBean != null) {
						String paymentId = payBean.optString("paymentId");
						String temp_1 = payBean.optString("temp1");
						String temp_2 = payBean.optString("temp2");
						String payName = payBean.optString("name");
						PayBean bean = new PayBean(paymentId, temp_1, temp_2,
								payName);
						payList.add(bean);
					}
				}
			}
			// 配送
			JSONArray frights = result.optJSONArray("frightlist");
			if (frights != null) {
				frightList = new ArrayList<FrightBean>();
				for (int i = 0; i < frights.length(); i++) {
					JSONObject fightBean = frights.optJSONObject(i);
					if (fightBean != null) {
						String freightTemplateId = fightBean
								.optString("freightTemplateId");
						String freightTemplateName = fightBean
								.optString("freightTemplateName");
						FrightBean bean = new FrightBean(freightTemplateId,
								freightTemplateName);
						frightList.add(bean);
					}
				}
			}
			// 积分
			JSONObject point = result.optJSONObject("pointSet");
			// The points settings arrive as one object under pointSet, so pointBean is a single
			// value rather than a list and stays null when that key is absent.
			if (point != null) {
				String isOpen = point.optString("isOpen");
				String psetId = point.optString("psetId");
				String consumption = point.optString("consumption");
				String orderMaxConsume = point.optString("orderMaxConsume");
				String orderMaxConsumePercent = point
						.optString("orderMaxConsumePercent");
				pointBean = new PointBean(isOpen, psetId, consumption,
						orderMaxConsume, orderMaxConsumePercent);
			}
			// 优惠
			JSONArray couponlist = result.optJSONArray("couponlist");
			if (couponlist != null) {
				couponBeans = new ArrayList<CouponBean>();
				for (int i = 0; i < couponlist.length(); i++) {
					JSONObject couponBean = couponlist.optJSONObject(i);
					if (couponBean != null) {
						String couponName = couponBean.optString("couponName");
						String downPrice = couponBean.optString("downPrice");
						String codeNo = couponBean.optString("codeNo");
						String couponRulesType = couponBean
								.optString("couponRulesType");
						String fullPrice = couponBean.optString("fullPrice");
						// CouponBean takes fullPrice before codeNo and couponRulesType, which is
						// not the order the keys are read.
						CouponBean couponbean = new CouponBean(couponName,
								downPrice, fullPrice, codeNo, couponRulesType);
						couponBeans.add(couponbean);
					}
				}
			}
		}
	}
	
}
