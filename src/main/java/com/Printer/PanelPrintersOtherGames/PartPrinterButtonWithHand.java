package com.Printer.PanelPrintersOtherGames;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardWithScoreAndVectorsInterface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.General.MainActivity;
import com.Printer.HandImage;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.miridex.android.VeltaVik.R;

/**
 * Print a button with a hand doing a click on the button
 */
public abstract class PartPrinterButtonWithHand extends PartPrinterButton
{
	private String handEvent;//event for when the hand is used
	private String unhandEvent;//event for when the hand stop the movement or the movement ended
	private Bitmap handBitmap;//bitmap of the hand
	private int handStartX;//in which x should the hand start being printed from
	private int handStartY;//in which y should the hand start being printed from
	private boolean haveHand;//is there a hand
	private int moviePart;//which movement in the hand movie
	private MainActivity mainActivity;
	private int addInPulse;//how much to add to X and Y each pulse
	
	public PartPrinterButtonWithHand(BoardWithScoreAndVectorsInterface board, MainActivity mainActivity,
			ImagesAndColorsTotal imagesAndColorTotal, Rect zone, BasicGameFlow<?, ?>.BasicGameState levelBasicGameState,
			boolean isActivate)
	{
		super(board,imagesAndColorTotal,zone,levelBasicGameState,isActivate);//same as its father
		handEvent=getHandEvent();//event on doing the hand
		unhandEvent=getUnhandEvent();//event on stopping the hand from doing the hand
		haveHand=false;
		handStartX=(zone.left+zone.right)/2;
		handStartY=(zone.top+zone.bottom)/2;
		handBitmap=null;
		this.mainActivity=mainActivity;
		// One eighth of the zone height, so eight steps cover about one full zone height.
		this.addInPulse=zone.height()/8;//how much to add every pulse
	}//end constructor

	public void pulse()
	{
		// The button's own pulse runs first so its animation keeps going while the hand moves.
		super.pulse();
		
		if (haveHand)//going on with hand movement
		{
			// A 26-step loop: the hand is visible on steps 0..8 and hidden on 9..25, then the
			// click repeats.
			if (moviePart==25)
				moviePart=0;
			else
				moviePart++;
		}//end have hand
	}//end pulse
	
	public void startMove(String eventName)//got an event on what movement started (lift,drop...)
	{
		// Unlike the next/hold panel, this needs an exact match because the hand always targets
		// the button center.
		if (eventName.equals(handEvent))//get hand event
		{
			// The mirrored hand bitmap is loaded lazily on first use and then reused for later
			// clicks.
			if (handBitmap==null)
				handBitmap=ImagesAndColorsGeneral.makeMirrorBitmap(ImagesAndColorsGeneral.getBitmap(mainActivity,R.drawable.hand3),
						true,false);
			
			haveHand=true;
			moviePart=0;
		}//end start hand
		
		if (eventName.equals(unhandEvent))
			haveHand=false;
	}//end startMove
	
	public void printInEnd(Canvas canvas)//print player hand
	{
		if (haveHand)
			if (moviePart<=8)
			{
				// Starts 8*addInPulse left of and below the button center, then moves up and right
				// to reach the center on step 8.
				int left=handStartX-(8-moviePart)*addInPulse;
				int top=handStartY+(8-moviePart)*addInPulse;

				Rect handRec=HandImage.getHandRec(left,top,zone.height()*3,true);
				canvas.drawBitmap(handBitmap,new Rect(0,0,handBitmap.getWidth(),handBitmap.getHeight()),
						handRec,null);
			}//end print hand image
	}//end printInEnd

	abstract protected String getHandEvent();//return event string of get a hand
	abstract protected String getUnhandEvent();//return event string of stopping the hand


}//end class
