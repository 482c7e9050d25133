package com.evvavio.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evvavio.sdk.R;

/**
 * Asks the player to confirm leaving the game. The caller sets what its confirm and cancel
 * buttons do, then shows it.
 */
public class GameExitDialog extends Dialog {

	public GameExitDialog(Activity activity) {
		super(activity);
		setContentView(R.layout.yh_exit_dialog);
		// Back and outside taps cannot dismiss the dialog. Only the two buttons act.
		setCancelable(false);
	}

	public void setPositiveOnClickListener(View.OnClickListener listener) {
		// Replaces any earlier listener. The listener itself must dismiss the dialog if that is
		// wanted.
		findViewById(R.id.yh_exit_confirm).setOnClickListener(listener);
	}

	public void setNegativeOnClickListener(View.OnClickListener listener) {
		findViewById(R.id.yh_exit_cancel).setOnClickListener(listener);
	}
}
