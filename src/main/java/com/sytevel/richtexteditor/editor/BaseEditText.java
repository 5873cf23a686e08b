package com.sytevel.richtexteditor.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.sytevel.richtexteditor.clipboard.UniversalClipboard;
import com.sytevel.richtexteditor.lib.R;

import logging.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This Class is a base class to import necessary methods & functionalities of
 * the InternalClipboard in the method onTextContextMenuItem(int id) of the
 * Class {@link CutCopyEditText} which extends this {@link BaseEditText}.
 */
public class BaseEditText extends EditText {
	public UniversalClipboard mInternalClipboard;
	public String mCopyToWorldText;

	public static final String SOLRODOR = "solrodor";

	public BaseEditText(Context context) {
		super(context);
		init(context);
	}

	private void initWithAttrs(Context context, AttributeSet attrs) {
		// Without attributes, mCopyToWorldText stays null.
		if (attrs == null) {
			return;
		}
		// getString(1) relies on copy_to_world_text being second in this array. Reordering it
		// reads the wrong attribute.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.textColorHighlight,
				R.attr.copy_to_world_text });
		mCopyToWorldText = a.getString(1);
		// The TypedArray must be recycled once read.
		a.recycle();
	}

	public BaseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithAttrs(context, attrs);
		init(context);
	}

	public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithAttrs(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mInternalClipboard = UniversalClipboard.getInstance(context);
	}

	public void stopSelectionActionModeMy() {
		// If the hidden method cannot be found or called, the failure is only logged.
		callInternalMethod(this, "stopSelectionActionMode", null, null);
	}

	/**
	 * Uses reflection to force call a hidden method
	 * 
	 * @param object
	 *            target object
	 * @param methodName
	 *            name of the method
	 * @param values
	 *            for the call
	 * @param parameterTypes
	 *            for the call
	 * @return what the method may return, or null if things went wrong
	 */
	public static Object callInternalMethod(TextView object, String methodName, Object[] values, Class[] parameterTypes) {
		Method method;
		try {
			// Missing or empty values or parameter types select the no-argument overload.
			if (values == null || values.length <= 0 || parameterTypes == null || parameterTypes.length <= 0) {
				// Only methods declared on TextView itself are found, not ones from its subclasses
				// or superclasses.
				method = TextView.class.getDeclaredMethod(methodName);
				method.setAccessible(true);
				return method.invoke(object, values);
			}
			method = TextView.class.getDeclaredMethod(methodName, parameterTypes);
			method.setAccessible(true);
			return method.invoke(object, values);
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			Logger2.log(e, "Couldn't access internal method");
		}
		return null;
	}
}
