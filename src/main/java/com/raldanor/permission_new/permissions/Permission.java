package com.raldanor.permission_new.permissions;

/**
 * Names of permissions for people.
 */
public class Permission {
	private static final String[][] NAMES = {
			// permission, Chinese, Korean
			{"android.permission.READ_PHONE_STATE", "电话", "전화"},
			{"android.permission.WRITE_EXTERNAL_STORAGE", "存储", "저장공간"},
			{"android.permission.SYSTEM_ALERT_WINDOW", "悬浮窗", "다른 앱 위에 표시"},
			{"android.permission.WRITE_SETTINGS", "修改系统设置", "시스템 설정 수정"},
	};

	/**
	 * The name in Korean for language 3, in Chinese otherwise; an unknown permission comes back as
	 * given.
	 */
	public static String queryName(String permission, int language) {
		for (String[] name : NAMES) {
			if (name[0].equals(permission)) {
				return language == 3 ? name[2] : name[1];
			}
		}
		return permission;
	}
}
