package com.raldanor.permission;

/**
 * Told by Permissioner when every permission is granted.
 */
public interface PUDOnRequestPermissionsResultCallback {
	void onSuccess();
}
