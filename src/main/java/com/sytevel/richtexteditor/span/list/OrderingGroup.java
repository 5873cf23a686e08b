/*
 * Group of numbered list spans, where each span's 1-based position gives its number.
 */
package com.sytevel.richtexteditor.span.list;

public class OrderingGroup extends Group<OrderedListSpan> {
}
