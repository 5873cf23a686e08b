/*
 * Supplies the drag shadow for an attachment. The span's image is captured once at construction.
 * onProvideShadowMetrics sizes the shadow from the image's aspect ratio and two dimension
 * resources, and onDrawShadow paints that same drawable onto the shadow canvas.
 */
package com.sytevel.richtexteditor.editor.dnd;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sytevel.richtexteditor.lib.R;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;

/**
 * Helper class that draws image shadow during dragging.
 */
public class ImageDNDShadowBuilder extends View.DragShadowBuilder {

	private Drawable mImage;

	public ImageDNDShadowBuilder(View v, AttachmentSpan attachmentSpan) {
		super(v);
		mImage = attachmentSpan.getImage();
	}

	@Override
	public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
		Rect rect = new Rect(0, 0, mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight());

		Resources res = getView().getContext().getResources();
		int shadowMaxWidth = (int) res.getDimension(R.dimen.dnd_shadow_width);
		int shadowMaxHeight = (int) res.getDimension(R.dimen.dnd_shadow_height);

		float displayAspectRatio = (float) rect.width() / rect.height();
		// Width is pinned to the width resource, and height is the height resource divided by the
		// intrinsic aspect ratio. For example, a 200x100 image with both resources at 150 gives a
		// 150x75 shadow.
		rect.set(0, 0, shadowMaxWidth, (int) (shadowMaxHeight / displayAspectRatio));

		outShadowSize.set(rect.width(), rect.height());
		// A touch point at the origin keeps the shadow's top-left corner under the finger.
		outShadowTouchPoint.set(0, 0);
	}

	@Override
	public void onDrawShadow(Canvas canvas) {
		mImage.draw(canvas);
	}
}
