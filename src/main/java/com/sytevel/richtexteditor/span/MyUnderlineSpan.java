package com.sytevel.richtexteditor.span;

import android.text.style.UnderlineSpan;

import com.sytevel.richtexteditor.span.type.CustomSpan;

/**
 * Span that makes text underlined.
 * 
 */
public class MyUnderlineSpan extends UnderlineSpan implements CustomSpan {

}
