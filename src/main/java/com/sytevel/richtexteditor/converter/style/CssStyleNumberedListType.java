package com.sytevel.richtexteditor.converter.style;

import com.sytevel.richtexteditor.span.list.OrderingGroup;

/**
 * List style type that also carries the ordering group of a numbered list.
 */
public class CssStyleNumberedListType extends CssStyleListType {

	/**
	 * Null until setOrderingGroup is called.
	 */
	private OrderingGroup mOrderingGroup;

	public OrderingGroup getOrderingGroup() {
		return mOrderingGroup;
	}

	public void setOrderingGroup(OrderingGroup orderingGroup) {
		mOrderingGroup = orderingGroup;
	}
}
