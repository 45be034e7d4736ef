package com.Printer.PanelPrintersLevels;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardBasic;
import GameEngine.Games.GameWithLevels;
import GameEngine.MarksBoard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.General.AndroidGui;
import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.PanelPrinter;
import com.Printer.PanelPrinterFactory;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

/**
 * Panel printing in game with level the level currently being played
 *
 */
public class PanelPrinterLevelHeadlineFactory implements PanelPrinterFactory
{
	/**
	 * Inner (non-static) class so print can read the factory's line; every built printer shows the
	 * same text, fixed when the factory was made.
	 */
	private class PanelPrinterLevelHeadline extends PanelPrinter
	{
		private Paint textPaint;//Paint for printing the level
		
		public PanelPrinterLevelHeadline(Rect zone, ImagesAndColorsTotal imagesAndColorsTotal)
		{
			super(zone);
			textPaint=new Paint();
			textPaint.setColor(imagesAndColorsTotal.getTextColor());
			// Text takes three quarters of the zone height; for a 40px zone that is 30px.
			textPaint.setTextSize(zone.height()*3/4);
		}//end constructor
		
		public void print(Canvas canvas)//print the level line in the panel zone
		{
			// Baseline sits a quarter of the height above the bottom, leaving room for descenders;
			// x starts at the zone's left edge with default left alignment.
			canvas.drawText(line, zone.left,zone.bottom-zone.height()/4, textPaint);
		}//end print
		
		public void updateBackground(Canvas canvas)
		{}
		
		/**
		 * Content below this panel starts right at the zone bottom, since the panel adds no
		 * margin.
		 */
		public int getEndOfY()//get Y in game for move,time... (after the panel)
		{
			return zone.bottom;
		}//end getEndOfY
		
		public void pulse()
		{}//end pulse
	}//end PanelPrinterLevelsHeadline
	
	private String line;
	private double growY;//how much to grow panel (relative to Y size)
	
	public PanelPrinterLevelHeadlineFactory(GameWithLevels<AndroidGui> game, String typeStr, double growY)
	{
		// The long level name is computed once here from the type string, so a later level change
		// needs a new factory.
		int[] typeVec=game.typeStrToTypeVec(typeStr);
		this.growY=growY;
		line=game.typeVecToLongTypeStr(typeVec);
	}//end constructor
	
	/**
	 * Default grow is 1/20 of the board height, e.g. 50px extra for a 1000px board.
	 */
	public PanelPrinterLevelHeadlineFactory(GameWithLevels<AndroidGui> game, String typeStr)//use default Y grow (1/20)
	{
		this(game,typeStr,1.0/20);
	}//end constructor with no growY
	
	public double getGrowY()//return the grow Y when the board printer is with panel (relative to original board Y size)
	{
		return growY;
	}//end getGrowY
	
	public PanelPrinter buildPanelPrinter(MainActivity mainActivity, Rect zone, BoardBasic board, 
			MarksBoard marksBoard, SoldBitmapCreatorFactory soldBitmapCreatorFactory,
			ImagesAndColorsTotal imagesAndColorsTotal, BasicGameFlow<?, ?>.BasicGameState state)//create the panel PanelPrinter
	{
		// Only the zone and colors are used; the board, marks, bitmaps and state arguments are
		// ignored by this panel.
		return new PanelPrinterLevelHeadline(zone,imagesAndColorsTotal);
	}//end buildPanelPrinter
	
}//end class PanelPrinterLevelsHeadlineFactory
