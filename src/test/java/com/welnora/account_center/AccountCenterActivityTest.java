/*
 * Tests the account centre as a logged-in company user reaches it. setUp builds the home screen,
 * logs in through UserManager, waits for the Mine tab to show the user, taps its notice row and
 * builds the Activity that tap started, from its intent. The tests read the fields, replace the
 * avatar from a camera result and then from a picked file, open the certification form and log
 * out. They check both the server's Store and the Mine tab that the home screen still holds.
 * Results are passed back to home by hand with receiveResult.
 */
package com.welnora.account_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.Backend;
import com.welnora.R;
import com.welnora.account.UserManager;
import com.welnora.activity.RegisterCompanyActivity;
import com.welnora.fragment.My_FragmentTest;
import com.welnora.home.HomeActivity;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterActivityTest {
    ShopServer server;
    Activity home;
    View mine;
    /**
     * Kept so that the centre's result can be delivered back to home as the reply to this intent.
     */
    Intent opened;
    AccountCenterActivity activity;

    /** Logs in with the home screen up and opens the account centre from its Mine tab. */
    @Before
    public void setUp() {
        server = Backend.start();
        // With storage allowed, the home screen asks for no permission and the avatar can be taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mine = My_FragmentTest.mine(home);
        UserManager.getInstance().login(home, "hengyuan", "123456", (result, text) -> { });
        // The information row turns visible only once the login has reached the Mine tab, so the
        // user's details are there before the centre opens.
        Backend.await(() -> mine.findViewById(R.id.re_information).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.rb_my).performClick();
        mine.findViewById(R.id.tv_notice).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(AccountCenterActivity.class, opened).setup().get();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void theCentreShowsTheCompanyAndTheMaskedPhoneAndChangesTheAvatarFromCameraOrGallery() throws Exception {
        // Reports external storage as mounted for the photo steps.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("账户中心", text(activity, R.id.page_title));
        assertEquals("恒远汽车维修有限公司", text(activity, R.id.edit_name));
        // Only the first three and the last four digits of the phone number stay visible.
        assertEquals("138****0002", text(activity, R.id.edit_phone));

        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        Intent capture = choose(activity, R.id.menu_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A camera result carries its thumbnail as the "data" extra. This same Bitmap instance is
        // later expected on the avatar view.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        String url = awaitAvatar(activity, photo);
        // The centre reports the new avatar to its caller with result code 120.
        assertEquals(120, shadowOf(activity).getResultCode());
        // Back on the Mine tab, its avatar gets the new image.
        shadowOf(home).receiveResult(opened, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        // startsWith is used because the image loader's key for a view adds the target size after
        // the URI.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) mine.findViewById(R.id.civ_avatar)).startsWith(url));

        // A real PNG in the cache directory, so the picked URI points to a file that can be
        // decoded and uploaded.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = choose(activity, R.id.menu_local_pic);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits for the second upload to replace the URL saved by the first.
        Backend.await(() -> !user().img.equals(url));
        assertEquals(UserManager.getInstance().getUserInfo().avatarUrl, user().img);
    }

    @Test
    public void theCompanyRowOpensTheCertificationUnlessTheStatusIsTwo() {
        Intent certification = company();
        // With the company status as seeded, the form opens in certification mode and carries the
        // company name.
        assertTrue(certification.getBooleanExtra("isRenZheng", false));
        assertTrue(certification.getStringExtra("company").contains("恒远汽车维修有限公司"));
        // Only the server's record changes; the next tap must then open the form without the
        // certification flag.
        server.store.companies.get(0).check_status = "2";
        assertFalse(company().hasExtra("isRenZheng"));
    }

    @Test
    public void logOutForgetsTheUserAndTheSavedLoginAndTheMineTabAsksForALoginAgain() {
        // A saved login, so the test can check that logging out clears it.
        new Preferences(activity).put("save_nomal_login", "hengyuan-123456");
        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("", new Preferences(activity).get("save_nomal_login", ""));
        // The Mine tab of the home screen built in setUp also turns back to its login row after
        // the logout.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.re_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.re_information).getVisibility());
    }

    /** Taps the company row; the form it opens. */
    private Intent company() {
        activity.findViewById(R.id.rl_member5).performClick();
        // The form may open only after a server reply, so the test waits until an Activity has
        // been started.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterCompanyActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the avatar, then the menu entry; the screen it starts. */
    private static Intent choose(AccountCenterActivity activity, int entry) {
        activity.findViewById(R.id.person_title_img).performClick();
        // The avatar tap shows a popup menu, and the latest popup's content view holds the camera
        // and gallery entries.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Waits until the server keeps the upload as the user's avatar and the screen shows the photo. */
    private String awaitAvatar(AccountCenterActivity activity, Bitmap photo) {
        ImageView avatar = activity.findViewById(R.id.person_title_img);
        // Compares the instances, so the view must show exactly the Bitmap that came back from the
        // camera.
        Backend.await(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap() == photo);
        String url = user().img;
        // The server keeps uploads under its site base, in /upload/.
        assertTrue(url.startsWith(server.siteBase() + "/upload/"));
        assertEquals(url, UserManager.getInstance().getUserInfo().avatarUrl);
        return url;
    }

    private Store.User user() {
        // The test reads the Store record with id 8002.
        return server.store.user("8002");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
