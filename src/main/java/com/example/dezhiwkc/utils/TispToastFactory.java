/*
 * Builds short-duration toasts for the screens; the caller must still call show on the result.
 */
package com.example.dezhiwkc.utils;

import android.content.Context;
import android.widget.Toast;

public class TispToastFactory {
	public static Toast getToast(Context context, String text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
