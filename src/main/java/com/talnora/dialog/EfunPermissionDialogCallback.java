/*
 * Single-method callback run when the permission notice is accepted or skipped.
 */
package com.talnora.dialog;

import java.io.Serializable;

public interface EfunPermissionDialogCallback extends Serializable{
	void submit();
}
