package com.Printer.PanelPrintersOtherGames;

import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.GeneralTools.IntToSold.IntToSold;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.General.MainActivity;
import com.Printer.HandImage;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;
import com.miridex.android.VeltaVik.R;

/**
 * A panel showing next board soldier or the current held soldier
 */
public abstract class PartPanelNextOrHoldWithHand extends PartPanelNextOrHold
{
	private String handEvent;//event for when the hand is used
	private String unhandEvent;//event for when the hand stop the movement or the movement ended
	private Bitmap handBitmap;//bitmap of the hand
	private int handIndex;//on which place does the hand is
	private int handStartY;//in which y should the hand start being printed from
	private boolean haveHand;//is there a hand
	private int moviePart;//which movement in the hand movie
	private MainActivity mainActivity;
	private int addInPulse;//how much to add to X and Y each pulse
	
	public PartPanelNextOrHoldWithHand(BoardWithScoreAndVectorsInterface board, ImagesAndColorsTotal imagesAndColorsTotal, 
			Rect zone, MainActivity mainActivity, SoldBitmapCreatorFactory soldBitmapCreatorFactory, IntToSold intToSold,
			float maxW, float maxH, float wScale)
	{
		super(board,imagesAndColorsTotal,zone,soldBitmapCreatorFactory,intToSold,maxW,maxH,wScale);
		handEvent=getHandEvent();
		unhandEvent=getUnhandEvent();
		haveHand=false;
		handStartY=(zone.top+zone.bottom)/2;
		handBitmap=null;
		this.mainActivity=mainActivity;
		this.addInPulse=zone.height()/8;//how much to add every pulse
	}//end constructor
	
	public void pulse()
	{
		if (haveHand)//going on with hand movement
		{
			// The movie loops over 26 steps (0..25); only steps 0..8 draw the hand, so it is
			// hidden for the remaining 17 pulses of each loop.
			if (moviePart==25)
				moviePart=0;
			else
				moviePart++;
		}//end have hand
	}//end pulse
	
	public void startMove(String eventName)//got an event on what movement started (lift,drop...)
	{
		if (eventName.startsWith(handEvent))//get hand event
		{
			if (handBitmap==null)
				handBitmap=ImagesAndColorsGeneral.makeMirrorBitmap(ImagesAndColorsGeneral.getBitmap(mainActivity,R.drawable.hand3),true,false);
			// The event must be the hand prefix followed directly by a decimal index, or parseInt
			// throws; the index must also be a valid index into soldStartX when the hand is drawn.
			handIndex=Integer.parseInt(eventName.substring(handEvent.length()));//index follows the hand event prefix
			haveHand=true;
			moviePart=0;
		}//end start hand
		
		// Checked after the hand test, so an event matching both ends with the hand hidden.
		if (eventName.equals(unhandEvent))
			haveHand=false;
	}//end startMove
	
	/**
	 * Drawn after the rest of the panel so the hand stays on top.
	 */
	public void printInEnd(Canvas canvas)//print player hand
	{
		if (haveHand)
			if (moviePart<=8)
			{
				// The hand slides in diagonally from lower left: at step 0 it is 8*addInPulse
				// away, about one zone height on each axis, and it reaches the target at step 8.
				int left=soldStartX[handIndex]-(8-moviePart)*addInPulse;
				int top=handStartY+(8-moviePart)*addInPulse;

				// The hand rectangle is three zone heights in size, so it spills well outside the
				// panel.
				Rect handRec=HandImage.getHandRec(left,top,zone.height()*3,true);
				canvas.drawBitmap(handBitmap,new Rect(0,0,handBitmap.getWidth(),handBitmap.getHeight()),handRec,null);
			}//end print hand image
	}//end printInEnd

	abstract protected String getHandEvent();//return event string of get a hand
	abstract protected String getUnhandEvent();//return event string of stopping the hand
	
}//end Class
