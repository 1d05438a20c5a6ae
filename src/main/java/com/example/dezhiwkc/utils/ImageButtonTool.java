package com.example.dezhiwkc.utils;

import android.view.MotionEvent;
import android.widget.Button;

public class ImageButtonTool {
	/**
	 * The button is dimmed while it is touched; the touch is not consumed, so its click still fires.
	 */
	public static void setButtonStateChangeListener(Button button) {
		button.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setAlpha(1f);
			}
			return false;
		});
	}
}
