/*
 * Wraps a private SharedPreferences file with staged writes. putString and remove queue changes on
 * a lazily created editor, and commit writes them, optionally recording the commit time under the
 * reserved key t. With a null context, prefs stays null and every call does nothing, with
 * getString returning an empty string.
 */
package com.tormeria;

import android.content.Context;
import android.content.SharedPreferences;

public  class PrefsStore {
	public SharedPreferences prefs = null;
	public SharedPreferences.Editor editor = null;

	public boolean recordTimestamp;
	public String prefsName;

	public Context context;

	public PrefsStore(Context context,String path,String name,boolean shouldAsync,boolean shouldRecordTimestamp) {
		recordTimestamp = shouldRecordTimestamp;
		prefsName = name;
		this.context=context;
		if (context!=null)prefs = context.getSharedPreferences(name,Context.MODE_PRIVATE);
	}



	public String getString(String key) {
		if (prefs != null) {
			String value = prefs.getString(key, "");
			if (!StringUtils5.isEmpty(value))
				return value;
		}
		return "";
	}

	public void putString(String key, String value) {
		if (!StringUtils5.isEmpty(key) && !key.equals("t")) { // 不允许使用key值"t"
			ensureEditor();
			if (editor != null)
				editor.putString(key, value);
		}
		return;
	}

	public boolean commit() {
		long savetime = System.currentTimeMillis();
		boolean success = true;

		// With no pending editor, commit reports success without writing anything.
		if (editor != null) {
			// The commit time in milliseconds is stored under "t" only when recordTimestamp is
			// true.
			if (recordTimestamp && prefs != null)
				editor.putLong("t", savetime);

			success = editor.commit();
		}
		if(prefs!=null){
			if(context!=null){
				// After committing, the preferences object is fetched again by name.
				prefs=context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
			}
		}
		return success;
	}

	public final void ensureEditor() {
		if (editor == null && prefs != null)
			editor = prefs.edit();
	}

	public void remove(String key) {
		if (!StringUtils5.isEmpty(key) && !key.equals("t")) // 不允许使用key值"t"
		{
			ensureEditor();
			if (editor != null)
				editor.remove(key);
		}
	}
}
