/*
 * Requests Android runtime permissions for an Activity through a UsesPermission runner and reports
 * success to a callback. Each constructor calls init, which normalises two action names in the
 * given array and builds an anonymous UsesPermission whose onComplete decides the outcome.
 * Requesting only begins when star() is called after construction. If some permissions still fail,
 * a dialog that cannot be dismissed offers two choices: retry, which rebuilds through init and
 * calls star again, or leave, which sends the user to the home screen and ends the process.
 */
package com.raldanor.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.raldanor.permission_new.UsesPermission;
import com.raldanor.permission_new.permissions.Permission;

import java.util.ArrayList;

/**
 * 权限申请处理
 */
public class Permissioner {
	/**
	 * In the shown code this callback only receives onSuccess, either from star() on older
	 * platforms or from onComplete once no permission is left in successFalse.
	 */
	private PUDOnRequestPermissionsResultCallback mResultCallback;
	private Activity mPermissionActivity;
	private UsesPermission mUsesPermission;

	@Deprecated
	public Permissioner(String[] permissions, Activity permissionActivity, int permissionCode, PUDOnRequestPermissionsResultCallback callback) {
		init(permissions, permissionActivity, callback);
	}

	public Permissioner(String[] permissions, Activity permissionActivity, PUDOnRequestPermissionsResultCallback callback) {
		init(permissions, permissionActivity, callback);
	}

	/**
	 * Set true when star() hands off to mUsesPermission.run() and set false only by the dialog's
	 * exit button, so it stays true after a successful request.
	 */
	private boolean star = false;

	public boolean isStar() {
		return star;
	}

	private void init(final String[] permissions, final Activity permissionActivity, final PUDOnRequestPermissionsResultCallback callback) {
		mPermissionActivity = permissionActivity;
		mResultCallback = callback;
		// With a null array mUsesPermission is never built, so a later star() logs an error and
		// returns without calling the callback.
		if (permissions == null) {
			return;
		}

		// Rewrites the caller's array in place, for example "ACTION_MANAGE_WRITE_SETTINGS" becomes
		// "android.permission.WRITE_SETTINGS". On a retry the names are already rewritten, so the
		// loop changes nothing.
		for (int i = 0; i < permissions.length; i++) {
			if ("ACTION_MANAGE_OVERLAY_PERMISSION".equals(permissions[i])) {
				permissions[i] = "android.permission.SYSTEM_ALERT_WINDOW";
			} else if ("ACTION_MANAGE_WRITE_SETTINGS".equals(permissions[i])) {
				permissions[i] = "android.permission.WRITE_SETTINGS";
			}
		}

		mUsesPermission = new UsesPermission(mPermissionActivity, mPermissionActivity.getApplicationContext(), permissions) {

			@Override
			protected void onComplete(ArrayList<String> allTrue, ArrayList<String> True, ArrayList<String> False, ArrayList<String> successFalse, ArrayList<String> cancelFalse) {
				super.onComplete(allTrue, True, False, successFalse, cancelFalse);

				// Only successFalse decides the outcome: an empty or null list reports success
				// whatever the other lists hold.
				if (successFalse != null && successFalse.size() > 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mPermissionActivity);
					String title = "提示";
					String message = "权限:（" + join(successFalse) + "）未申请成功，请重新申请，拒绝申请则退出游戏";
					String positiveText = "申请";
					String negativeText = "退出游戏";
					// A language value of 3 switches all four texts to Korean; any other value
					// keeps the Chinese defaults.
					if (mUsesPermission.getLanguage() == 3) {
						title = "알림";
						message = "권한:（" + join(successFalse) + "）신청 실패시 재신청 바랍니다,신청 거부할시 게임에서 로그아웃 하게 됩니다";
						positiveText = "신청";
						negativeText = "로그아웃";
					}
					builder.setTitle(title);
					builder.setMessage(message);
					builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Retry builds a fresh UsesPermission through init, which replaces
							// mUsesPermission, and then calls star(), which checks the Activity
							// state again.
							permissionActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									init(permissions, permissionActivity, callback);
									star();
								}
							});
						}
					});
					builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							star = false;

							// Brings up the home screen before killing this process, then
							// System.exit runs as a second stop.
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_HOME);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							permissionActivity.startActivity(intent);
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						}
					});
					// Back presses and outside taps cannot close the dialog, so the user must
					// choose one of the two buttons.
					builder.setCancelable(false);

					builder.show();
				} else {
					mResultCallback.onSuccess();
				}
			}


			@Override
			protected void onTrue(ArrayList<String> allTrue) {
				super.onTrue(allTrue);
			}

			@Override
			protected void onFalse(ArrayList<String> allTrue, ArrayList<String> True, ArrayList<String> False) {
				super.onFalse(allTrue, True, False);
			}

			@Override
			protected String onTips(int code, ArrayList<String> False, boolean isAlwaysReject) {
				return super.onTips(code, False, isAlwaysReject);
			}

			@Override
			protected String onCancelTips(int code, ArrayList<String> False, boolean isAlwaysReject) {
				return super.onCancelTips(code, False, isAlwaysReject);
			}
		};
	}

	/**
	 * 开始申请权限
	 */
	public void star() {
		// Returns without calling the callback, so the caller gets no result in this case.
		if (mPermissionActivity == null || mPermissionActivity.isFinishing() || mUsesPermission == null) {
			Log.e("用户授权处理", "传入参数异常,不进行权限申请");
			return;
		}
		// Below API 23, or when the app targets below 23, permissions are granted at install time,
		// so success is reported without asking.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPermissionActivity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
			Log.e("用户授权处理", "当前机型为6.0以下或应用targetSdkVersion为23以下,不进行权限申请");
			mResultCallback.onSuccess();
			return;
		}
		star = true;
		mUsesPermission.run();
	}

	/**
	 * Maps each name through Permission.queryName in the current language and joins the results
	 * with commas, trimming the last comma. For example, two names give "A,B" and an empty list
	 * gives "-". mUsesPermission must be non-null when this is called.
	 */
	public String join(ArrayList<String> list) {
		StringBuilder builder = new StringBuilder();
		for (String name : list) {
			builder.append(Permission.queryName(name, mUsesPermission.getLanguage()));
			builder.append(",");
		}

		if (builder.length() > 0) {
			builder.setLength(builder.length() - 1);
		} else {
			builder.append("-");
		}

		return builder.toString();
	}

	/**
	 * The reboot flag is ignored; this simply calls star().
	 */
	@Deprecated
	public void star(boolean reboot) {
		star();
	}

	@Deprecated
	public void onResume() {

	}

	@Deprecated
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Deprecated
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}
}
