/*
 * Robolectric tests of Permissioner, plus one of UsesPermission directly, on a plain Activity.
 * Robolectric runs Android's permission request as an activity started for result. answer reads
 * that intent, feeds back a result with the names and grant codes, and idles the main looper so
 * the result is handled. successes counts the calls of the success callback. Dialog and toast
 * texts are read from the latest one shown.
 */
package com.raldanor.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.raldanor.permission_new.UsesPermission;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionerTest {
    /**
     * Extra keys of the intent Android uses for permission requests; the reply carries both, with
     * empty names to mean cancelled.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private Activity activity;
    private int successes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void star(String... permissions) {
        // star begins the flow; the callback runs only when Permissioner reports every permission
        // granted.
        new Permissioner(permissions, activity, () -> successes++).star();
    }

    /** The user answers Android's permission request; empty results: cancelled. */
    private Intent answer(int... results) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Empty results also send no names, which UsesPermission sees as an empty grant array and
        // sorts into cancelFalse.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(NAMES, results.length == 0 ? new String[0] : request.getStringArrayExtra(NAMES)).putExtra(RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void allGrantedSucceedsWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        star(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        assertEquals(1, successes);
        // Nothing needs asking, so no request activity starts.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void refusalShowsTheDialogAndRetryAsksAgain() {
        star(READ_PHONE_STATE);
        // The request names only the asked permission. A refusal shows the retry dialog and also
        // the refusal toast, whose settings hint appears because no rationale is left.
        assertArrayEquals(new String[]{READ_PHONE_STATE}, answer(PERMISSION_DENIED).getStringArrayExtra(NAMES));
        assertEquals("权限:（电话）未申请成功，请重新申请，拒绝申请则退出游戏", dialogMessage());
        assertEquals("权限（电话）被拒绝，请到设置中开启", ShadowToast.getTextOfLatestToast());
        assertEquals(0, successes);

        // The positive button retries: a new request starts, and granting it gives one success.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(PERMISSION_GRANTED);
        assertEquals(1, successes);
    }

    @Test
    public void twoRefusedAreNamedTogetherAndCancelDoesNotBlock() {
        star(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        answer(PERMISSION_DENIED, PERMISSION_DENIED);
        // Both refused permissions are named in one dialog, joined by a comma.
        assertEquals("权限:（电话,存储）未申请成功，请重新申请，拒绝申请则退出游戏", dialogMessage());

        star(READ_PHONE_STATE);
        // A cancelled request toasts the cancel text and still counts as a success, so cancelling
        // does not block the game.
        answer();
        assertEquals("权限（电话）申请已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, successes);
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanDeviceGetsTheKoreanDialog() {
        // The ko qualifier makes getLanguage return 3, so the dialog title and the permission
        // names come in Korean.
        star(READ_PHONE_STATE);
        answer(PERMISSION_DENIED);
        assertEquals("알림", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(dialogMessage(), dialogMessage().startsWith("권한:（전화）"));
    }

    @Test
    public void overlayIsAskedThroughItsSettingsScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        // The test expects this name to open the overlay settings screen for this app's package.
        star("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:" + activity.getPackageName(), request.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        // Overlay is now allowed, so even RESULT_CANCELED ends in success; the state is
        // re-checked, not read from the result code.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(1, successes);
    }

    @Test
    public void nullListAsksNothingAndReportsNothing() {
        // A null list neither asks nor reports.
        star((String[]) null);
        assertEquals(0, successes);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void answersAreSortedIntoTheFiveLists() {
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        List<List<String>> lists = new ArrayList<>();
        // READ_PHONE_STATE is already granted, so only WRITE_EXTERNAL_STORAGE and CAMERA are
        // asked, in that order.
        new UsesPermission(activity, activity, new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, CAMERA}) {
            @Override
            protected void onComplete(ArrayList<String> allTrue, ArrayList<String> True, ArrayList<String> False, ArrayList<String> successFalse, ArrayList<String> cancelFalse) {
                lists.addAll(Arrays.asList(allTrue, True, False, successFalse, cancelFalse));
            }
        }.run();
        answer(PERMISSION_GRANTED, PERMISSION_DENIED);
        // Pre-granted READ_PHONE_STATE and newly granted WRITE_EXTERNAL_STORAGE land in allTrue,
        // only WRITE_EXTERNAL_STORAGE in True, refused CAMERA in False and successFalse, and
        // nothing is cancelled.
        assertEquals(Arrays.asList(List.of(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE), List.of(WRITE_EXTERNAL_STORAGE), List.of(CAMERA), List.of(CAMERA), List.of()), lists);
    }
}
