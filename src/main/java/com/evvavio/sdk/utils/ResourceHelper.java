package com.evvavio.sdk.utils;

import android.content.Context;

public class ResourceHelper {

	/** The id of a resource named as in code, "R.drawable.name"; 0 when there is none. */
	public static int getIdentifier(Context context, String name) {
		String[] parts = name.split("\\.");
		// Needs at least three dot-separated parts. For example, "R.drawable.icon" looks up type
		// drawable and name icon.
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
