/*
 * Covers RegisterCompanyActivity in three uses: the second step of a company registration started
 * from RegisterActivity, certification by a logged-in customer, and the read-only certification
 * view filled from getCompanyInfo.htm's reply. The helpers drive the real widgets. photo answers
 * the camera request with a small bitmap and waits for the matching path list to grow. region
 * walks the three list views as each adapter arrives, and fields types the text fields. Results
 * are checked on the server's Company records and on what the certification view shows, and
 * RegisterActivityTest.login proves the new accounts work.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.home.HomeActivity;
import com.welnora.module.api.ApiManager;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.IntentKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RegisterCompanyActivityTest {
    ShopServer server;
    RegisterCompanyActivity form;

    @Before
    public void setUp() {
        server = Backend.start();
        // Write permission and mounted external storage are arranged before any form opens, since
        // the tests take photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private void open(Intent intent) {
        form = Robolectric.buildActivity(RegisterCompanyActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps a picture slot, takes a photo with the camera and waits for its upload. */
    private void photo(int slot, BooleanSupplier uploaded) {
        form.findViewById(slot).performClick();
        // The slot click shows a popup whose camera entry starts the capture for a result.
        form.popupWindow.getContentView().findViewById(R.id.popup_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The result carries an 8 by 8 ARGB bitmap under "data". The upload that follows is what
        // the uploaded condition waits for.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, data);
        Backend.await(uploaded);
    }

    /** Picks province, city and district at the given list positions (1 = the first row under the header). */
    private void region(int province, int city, int district) {
        form.findViewById(R.id.region_pick_layout).performClick();
        // Each list fills only after its own reply, so every pick waits for the next adapter. The
        // item click passes no view and id 0, only the position.
        Backend.await(() -> form.provinceAdapter != null);
        form.provinceListView.performItemClick(null, province, 0);
        Backend.await(() -> form.cityAdapter != null);
        form.cityListView.performItemClick(null, city, 0);
        Backend.await(() -> form.districtAdapter != null);
        form.districtListView.performItemClick(null, district, 0);
    }

    private void fields(String name) {
        type(R.id.name_edit, name);
        type(R.id.code_edit, "赵强");
        type(R.id.credit_code_edit, "13912345678");
        type(R.id.contact_name_edit, "朝阳区建国路1号");
        type(R.id.email_edit, "shop@example.com");
        type(R.id.contact_edit, "大众");
        type(R.id.contact_mobile_edit, "北京");
    }

    private void submitAndWaitForHome() {
        form.findViewById(R.id.submit_btn).performClick();
        // The success popup is awaited, read after one second and left to close over three more.
        // After that, HomeActivity must have been started.
        Backend.await(() -> form.popupTitle != null && form.popupWindow.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(form.popupTitle.getText().toString().startsWith("注册成功"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    private Store.Company company(String customerId) {
        return Store.first(server.store.companies, c -> c.customerId.equals(customerId));
    }

    /** The certification view, opened as the account centre opens it, with getCompanyInfo.htm's reply. */
    private void openCertification(String customerId) throws Exception {
        // execute() calls the endpoint synchronously on the test thread. The raw body goes into
        // the "company" extra alongside isRenZheng=true.
        String body = ApiManager.service2.getCompanyInfo(customerId).execute().body();
        open(new Intent(RuntimeEnvironment.getApplication(), RegisterCompanyActivity.class)
                .putExtra("isRenZheng", true).putExtra("company", body));
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void aCompanyRegistersWithPhotosAndTheThreeLicencesThenLogsIn() throws Exception {
        // Step one is the registration form opened with key=false, the company path.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("key", false);
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class, start).setup().get();
        Backend.await(() -> step1.captchaImage.getDrawable() != null);
        ((EditText) step1.findViewById(R.id.activity_register_name_edit)).setText("hengda");
        ((EditText) step1.findViewById(R.id.password_register_input)).setText("hengda88");
        ((EditText) step1.findViewById(R.id.confirmPassword_register_input)).setText("hengda88");
        ((EditText) step1.findViewById(R.id.register_phone_input)).setText("13900000008");
        ((EditText) step1.findViewById(R.id.register_captcha_input)).setText(server.lastLog("captcha"));
        step1.findViewById(R.id.register_getPhoneCode_button).performClick();
        // This test waits for the logged SMS rather than the button's countdown, then types that
        // code.
        Backend.await(() -> server.lastLog("sms 13900000008") != null);
        ((EditText) step1.findViewById(R.id.smsCode_register_input)).setText(server.lastLog("sms 13900000008"));
        step1.findViewById(R.id.registerToCompany_button_button).performClick();
        // A valid step one starts another activity. That Intent, extras and all, is used to open
        // the form.
        Backend.await(() -> shadowOf(step1).peekNextStartedActivity() != null);
        open(shadowOf(step1).getNextStartedActivity());
        // When reached from step one, the form shows the referrer phone row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_phone).getVisibility());

        // After clicking the first two type boxes, the record's company_type is 2, which the
        // certification view shows as 4s店.
        form.findViewById(R.id.type_check1).performClick();
        form.findViewById(R.id.type_check2).performClick();
        // Positions 1, 1, 2 lead to county 10102 and to the address stored as the three names
        // joined with commas.
        region(1, 1, 2);
        assertEquals("北京 北京市 朝阳区", text(R.id.province_text) + " " + text(R.id.city_text) + " " + text(R.id.district_text));
        photo(R.id.add_pic_button1, () -> form.picPaths.size() == 1);
        photo(R.id.add_pic_button2, () -> form.picPaths.size() == 2);
        photo(R.id.license_pic1, () -> form.licensePaths1.size() == 1);
        photo(R.id.license_pic2, () -> form.licensePaths2.size() == 1);
        photo(R.id.license_pic3, () -> form.licensePaths3.size() == 1);
        fields("恒达汽配");
        type(R.id.phone_edit, "13800000001");
        submitAndWaitForHome();

        Store.User user = server.store.member("hengda");
        Store.Company c = company(user.customerId);
        assertEquals("恒达汽配", c.company_name);
        assertEquals(2, c.company_type);
        assertEquals("北京,北京市,朝阳区", c.company_address);
        assertEquals(10102, c.enterprise_county);
        // Company pictures are joined with "##" in upload order, and busscard_url takes the third
        // licence's path.
        assertEquals(form.picPaths.get(0) + "##" + form.picPaths.get(1), c.company_pic_url);
        assertEquals(form.licensePaths3.get(0), c.busscard_url);
        assertEquals("13800000001", c.referrer_mobile);
        // The account created in step one can now log in.
        assertEquals(8193, RegisterActivityTest.login("hengda", "hengda88"));

        // Its certification view shows the three licences, as the record has no business licence.
        openCertification(user.customerId);
        assertEquals("4s店", text(R.id.company_type_text));
        assertEquals(View.VISIBLE, form.findViewById(R.id.busi_main_pic_layout2).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.busi_main_pic_layout).getVisibility());
    }

    @Test
    public void aLoggedInCustomerCertifiesItsCompanyWithTheBusinessLicenceAndViewsIt() throws Exception {
        assertEquals(8193, RegisterActivityTest.login("lina", "123456"));
        open(new Intent(RuntimeEnvironment.getApplication(), RegisterCompanyActivity.class));
        assertEquals(View.GONE, form.findViewById(R.id.layout_phone).getVisibility());
        // The fourth type box is the one the view later shows as 经销商.
        form.findViewById(R.id.type_check4).performClick();
        // Positions 3, 2, 1 give the region asserted in the certification view below.
        region(3, 2, 1);
        photo(R.id.add_pic_button1, () -> form.picPaths.size() == 1);
        photo(R.id.busi_license_pic, () -> form.busiLicensePaths.size() == 1);
        fields("李娜汽修");
        submitAndWaitForHome();
        // A business licence photo fills buss_main_url; no licence slots are used here.
        assertEquals(form.busiLicensePaths.get(0), company("8003").buss_main_url);

        openCertification("8003");
        // With isRenZheng, the register layout is hidden and the read-only layout is shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_company_renzheng).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.layout_company_register).getVisibility());
        assertEquals("李娜汽修", text(R.id.company_name_text));
        assertEquals("经销商", text(R.id.company_type_text));
        assertEquals("广东 深圳市 南山区", text(R.id.company_province_text) + " " + text(R.id.company_city_text) + " "
                + text(R.id.company_district_text));
        // The six labels echo, in order, the values fields() typed.
        assertEquals("赵强 13912345678 朝阳区建国路1号 shop@example.com 大众 北京", text(R.id.company_contactname_text) + " "
                + text(R.id.company_contactmobile_text) + " " + text(R.id.contact_address_text) + " "
                + text(R.id.company_email_text) + " " + text(R.id.brand_text) + " " + text(R.id.range_text));
        assertEquals(View.VISIBLE, form.findViewById(R.id.busi_main_pic_layout).getVisibility());
        form.findViewById(R.id.company_pic1).performClick();
        Intent viewer = shadowOf(form).getNextStartedActivity();
        assertEquals(ShowPicActivity.class.getName(), viewer.getComponent().getClassName());
        // Tapping the first picture opens ShowPicActivity with a picture list. Only one picture
        // was uploaded, so company_pic_url has no separator and equals the first entry.
        assertEquals(company("8003").company_pic_url, viewer.getStringArrayExtra(IntentKeys.picList)[0]);
    }

    @Test
    public void theSeededCompanyShowsItsLicenceAndNoCertificatesWithoutTheirUrls() throws Exception {
        openCertification("8002");
        assertEquals("恒远汽车维修有限公司", text(R.id.company_name_text));
        // The seeded record shows 暂无信息 in the range label.
        assertEquals("暂无信息", text(R.id.range_text));
        assertEquals(View.VISIBLE, form.findViewById(R.id.busi_main_pic_layout).getVisibility());
        // Clearing the URL in the store and fetching the reply again gives a view that shows
        // neither licence layout.
        company("8002").buss_main_url = "";
        openCertification("8002");
        assertEquals(View.GONE, form.findViewById(R.id.busi_main_pic_layout).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.busi_main_pic_layout2).getVisibility());
    }

    @Test
    public void eachMissingFieldShowsItsErrorAndNothingIsSent() {
        Intent fromRegistration = new Intent(RuntimeEnvironment.getApplication(), RegisterCompanyActivity.class)
                .putExtra("commend_phone", true).putExtra("name", "hengda").putExtra("passwd", "hengda88")
                .putExtra("phone", "13900000008").putExtra("identifyData", "123456");
        // The form is opened with registration extras and commend_phone=true, and is reopened the
        // same way for the second half.
        open(fromRegistration);
        form.findViewById(R.id.submit_btn).performClick();
        // Submitting the blank form shows every listed error at once. The failing id's entry name
        // serves as the assertion message.
        for (int error : new int[]{R.id.pic_error_text, R.id.license_error_text, R.id.name_error_text, R.id.region_error_text,
                R.id.code_error_text, R.id.credit_error_text, R.id.contact_name_error_text, R.id.prefix_error_text,
                R.id.contact_error_text, R.id.contact_mobile_error_text}) {
            assertEquals(form.getResources().getResourceEntryName(error), View.VISIBLE, form.findViewById(error).getVisibility());
        }
        // An empty referrer mobile raises no error.
        assertEquals(View.GONE, form.findViewById(R.id.phone_error_text).getVisibility());
        // All filled in, but with one licence of the three and a malformed referrer mobile.
        open(fromRegistration);
        region(1, 1, 1);
        photo(R.id.add_pic_button1, () -> form.picPaths.size() == 1);
        // With one licence out of three, the form still reports licences missing.
        photo(R.id.license_pic2, () -> form.licensePaths2.size() == 1);
        fields("恒达汽配");
        // Seven digits is rejected as a referrer mobile, while the filled-in name passes.
        type(R.id.phone_edit, "1380000");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.license_error_text).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.phone_error_text).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.name_error_text).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second later there is still no success popup and no member, so nothing was registered.
        assertNull(form.popupTitle);
        assertNull(server.store.member("hengda"));
    }
}
