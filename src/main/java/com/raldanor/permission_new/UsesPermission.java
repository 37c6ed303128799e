/*
 * Runs one permission request per instance. run splits the list into three groups. Already granted
 * ones are recorded. Runtime ones are asked together through the Asker fragment. Overlay and
 * write-settings ones are opened one after another on their settings screens. The fragment's
 * callbacks feed onAnswer and onSettingsReturn, which sort each answer. next then opens the
 * following settings screen or, when none is left, removes the fragment and calls complete.
 * complete picks onTrue or onFalse, toasts refusals and cancels, then calls onComplete; subclasses
 * override these hooks. The lists live in fields, so a second run adds to the first run's lists.
 */
package com.raldanor.permission_new;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.raldanor.permission_new.permissions.Permission;

import java.util.ArrayList;

/**
 * Asks for permissions through a headless fragment: runtime ones by Android's request, the overlay
 * and write-settings ones by their settings screens. Then sorts the answers.
 */
public class UsesPermission {
	private static final String OVERLAY = "android.permission.SYSTEM_ALERT_WINDOW";
	private static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
	private static final int REQUEST_CODE = 0x5044;
	private static final String TAG = "UsesPermission";

	private final Activity mActivity;
	private final Context mContext;
	private final String[] mPermissions;
	/**
	 * allTrue holds permissions granted before or during the run. mTrue and mFalse hold the
	 * answers given in this run. successFalse holds those refused by an answer or a settings
	 * screen. cancelFalse holds runtime ones cancelled without results. settings holds the screens
	 * still to open, front first.
	 */
	private final ArrayList<String> allTrue = new ArrayList<>(), mTrue = new ArrayList<>(), mFalse = new ArrayList<>(),
			successFalse = new ArrayList<>(), cancelFalse = new ArrayList<>(), settings = new ArrayList<>();
	/**
	 * The runtime permissions sent in the request; onAnswer reads the grant results at the same
	 * index as this array.
	 */
	private String[] asked;
	/**
	 * Set when any refused permission has no rationale left, which onTips turns into the hint to
	 * enable it in settings.
	 */
	private boolean alwaysReject;
	private Asker asker;

	public UsesPermission(Activity activity, Context context, String[] permissions) {
		mActivity = activity;
		mContext = context;
		mPermissions = permissions;
	}

	/**
	 * Returns 3 for a Korean locale and 1 for anything else. queryName and the tips pick Korean
	 * only on 3.
	 */
	public int getLanguage() {
		return "ko".equals(mContext.getResources().getConfiguration().locale.getLanguage()) ? 3 : 1;
	}

	public void run() {
		ArrayList<String> ask = new ArrayList<>();
		for (String permission : mPermissions) {
			if (granted(permission)) {
				allTrue.add(permission);
			} else if (OVERLAY.equals(permission) || WRITE_SETTINGS.equals(permission)) {
				settings.add(permission);
			} else {
				ask.add(permission);
			}
		}
		// With nothing to ask, complete runs at once without adding a fragment, so the hooks fire
		// before run returns.
		if (ask.isEmpty() && settings.isEmpty()) {
			complete();
			return;
		}
		asker = new Asker();
		asker.owner = this;
		// commitNow attaches the fragment right away, so it can request permissions and start
		// activities on the next lines.
		mActivity.getFragmentManager().beginTransaction().add(asker, TAG).commitNow();
		// Only settings screens remain, so the runtime request is skipped and the first screen
		// opens.
		if (ask.isEmpty()) {
			next();
		} else {
			asked = ask.toArray(new String[0]);
			asker.requestPermissions(asked, REQUEST_CODE);
		}
	}

	private boolean granted(String permission) {
		if (OVERLAY.equals(permission)) {
			return Settings.canDrawOverlays(mContext);
		} else if (WRITE_SETTINGS.equals(permission)) {
			return Settings.System.canWrite(mContext);
		}
		return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Each answer lands in mTrue or mFalse, and also in allTrue or the given refusal list, so
	 * every answer appears in exactly two lists.
	 */
	private void sort(String permission, boolean granted, ArrayList<String> refused) {
		(granted ? mTrue : mFalse).add(permission);
		(granted ? allTrue : refused).add(permission);
	}

	/**
	 * Empty results mean the request was cancelled without an answer.
	 */
	void onAnswer(int[] grantResults) {
		// An empty result array marks every asked permission cancelled. Otherwise grantResults[i]
		// is taken as the answer for asked[i].
		for (int i = 0; i < asked.length; i++) {
			if (grantResults.length == 0) {
				sort(asked[i], false, cancelFalse);
			} else {
				boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
				sort(asked[i], granted, successFalse);
				// A refusal without a rationale to show means the system will not ask again. |=
				// keeps the flag once it is set.
				alwaysReject |= !granted && !mActivity.shouldShowRequestPermissionRationale(asked[i]);
			}
		}
		next();
	}

	private void next() {
		// The fragment is removed only once no screen is left, because it also receives the
		// settings screens' results. commitAllowingStateLoss lets the removal go through even
		// after the activity's state is saved.
		if (settings.isEmpty()) {
			mActivity.getFragmentManager().beginTransaction().remove(asker).commitAllowingStateLoss();
			complete();
			return;
		}
		// settings only ever holds overlay or write-settings entries, so anything that is not
		// overlay is write-settings. The package: URI opens the screen for this app.
		String action = OVERLAY.equals(settings.get(0)) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : Settings.ACTION_MANAGE_WRITE_SETTINGS;
		asker.startActivityForResult(new Intent(action, Uri.parse("package:" + mContext.getPackageName())), REQUEST_CODE);
	}

	void onSettingsReturn() {
		// The screen's result code is ignored and the permission is re-checked directly. A refusal
		// here counts in successFalse and never as cancelled.
		String permission = settings.remove(0);
		sort(permission, granted(permission), successFalse);
		next();
	}

	private void complete() {
		// onTrue runs only when nothing was refused in this run. Example: READ_PHONE_STATE
		// pre-granted, WRITE_EXTERNAL_STORAGE granted and CAMERA denied give onFalse with allTrue
		// [READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE], True [WRITE_EXTERNAL_STORAGE] and False
		// [CAMERA].
		if (mFalse.isEmpty()) {
			onTrue(allTrue);
		} else {
			onFalse(allTrue, mTrue, mFalse);
		}
		if (!successFalse.isEmpty()) {
			// Refusals and cancels each get their own long toast, refusals first. The cancel text
			// is built with false, so it never carries the settings hint.
			Toast.makeText(mContext, onTips(REQUEST_CODE, successFalse, alwaysReject), Toast.LENGTH_LONG).show();
		}
		if (!cancelFalse.isEmpty()) {
			Toast.makeText(mContext, onCancelTips(REQUEST_CODE, cancelFalse, false), Toast.LENGTH_LONG).show();
		}
		onComplete(allTrue, mTrue, mFalse, successFalse, cancelFalse);
	}

	/**
	 * Joins the display names with a bare comma, e.g. phone and storage become "电话,存储".
	 */
	private String names(ArrayList<String> permissions) {
		ArrayList<String> names = new ArrayList<>();
		for (String permission : permissions) {
			names.add(Permission.queryName(permission, getLanguage()));
		}
		return TextUtils.join(",", names);
	}

	protected void onComplete(ArrayList<String> allTrue, ArrayList<String> True, ArrayList<String> False, ArrayList<String> successFalse, ArrayList<String> cancelFalse) {
	}

	protected void onTrue(ArrayList<String> allTrue) {
	}

	protected void onFalse(ArrayList<String> allTrue, ArrayList<String> True, ArrayList<String> False) {
	}

	/**
	 * The toast for refused permissions; isAlwaysReject: the system will not ask again.
	 */
	protected String onTips(int code, ArrayList<String> False, boolean isAlwaysReject) {
		if (getLanguage() == 3) {
			return "권한（" + names(False) + "）이 거부되었습니다" + (isAlwaysReject ? ", 설정에서 허용해 주세요" : "");
		}
		return "权限（" + names(False) + "）被拒绝" + (isAlwaysReject ? "，请到设置中开启" : "");
	}

	protected String onCancelTips(int code, ArrayList<String> False, boolean isAlwaysReject) {
		if (getLanguage() == 3) {
			return "권한（" + names(False) + "） 신청이 취소되었습니다";
		}
		return "权限（" + names(False) + "）申请已取消";
	}

	/**
	 * Headless fragment that only relays results to its owner. It does not check requestCode, so
	 * every permission or activity result that reaches it is treated as this request's answer.
	 */
	public static class Asker extends Fragment {
		UsesPermission owner;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			owner.onAnswer(grantResults);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			owner.onSettingsReturn();
		}
	}
}
