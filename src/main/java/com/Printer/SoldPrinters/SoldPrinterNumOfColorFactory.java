/*
 * Draws a round piece filled with a paint built from two player colors. getColorArr blends color1
 * and color2 once for each ratio in colors1, and drawBitmapInner hands those colors, options and
 * numOfColorType to PaintCreatorNumOfColors before filling the circle with the resulting paint.
 */
package com.Printer.SoldPrinters;

import GameEngine.MoveOption;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.ImageAndColors.PaintCreatorNumOfColors;

public class SoldPrinterNumOfColorFactory extends SoldPrinter
{
	private int numOfColorType;
	private double[] colors1;
	private float[] options;

	public SoldPrinterNumOfColorFactory(ImagesAndColorsTotal imagesColors,int numOfColorType,double[] colors,float[] options)
	{
		super(imagesColors);
		this.options = options;
		this.numOfColorType = numOfColorType;
		this.colors1 = colors;
		
	}
	private int[] getColorArr(int color1,int color2)
	{
		// One blended color is made per entry of colors1, so its length sets how many colors the
		// paint receives; an empty colors1 yields an empty array.
		int[] res = new int[colors1.length];
		for (int i=0;i<res.length;i++)
		{
			res[i]=ImagesAndColorsGeneral.getPlayerColorIntegration(color1, color2, colors1[i]);
		}
		return res;
	}
	
	@Override
	public void drawBitmapInner(Canvas canvas, int circSize, int xPoint,
			int yPoint, int color1,int color2,int thickness,int bottom,MoveOption moveOption) 
	{
			PaintCreatorNumOfColors pc = new PaintCreatorNumOfColors(
					getColorArr(color1,color2), 
					options,
					 numOfColorType );
			// The bounds span the circle's diameter so the paint lines up with the circle below.
			// For example, circSize 10 gives a 21 by 20 rectangle, and the circle covers 0 to 20
			// around center (10, 10).
			Paint myPaint = pc.getPaint(new RectF(0, 0, circSize * 2 + 1,
					circSize * 2));
			canvas.drawCircle(circSize, circSize, circSize, myPaint);
	}

}
