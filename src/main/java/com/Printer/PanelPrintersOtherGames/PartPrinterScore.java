package com.Printer.PanelPrintersOtherGames;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.Games.GameBasic;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.General.AndroidGui;
import com.Belrador.HighScoreDetails;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldPrinterFactoryWithKings;

import java.util.Vector;

/**
 * Part in a panel printing the current score and the best score in its next state
 */
public class PartPrinterScore
{
	/**
	 * Pulses per colour transition; the six transitions of the crown colour cycle give 120 crown
	 * slots in total.
	 */
	private static int countPulsePerChangeColor=20;//how much pulses do it take to change between colors
	/**
	 * The crown holds each pure colour for 80 pulses before the next transition.
	 */
	private static int countPulsePerStayInColor=20*4;
	private static int countPulseToFactor=10;//how many pulses it takes the factor to reach its smallest size
	
	private long scoreForShow;//the score the images and colors is printing
	private BoardWithScoreAndVectorsInterface board;//board to get the score from
	private Bitmap[] crownBitmaps;//the bitmap the image should move between
	private Paint factorPaint;//paint to factor the score
	private Paint textPaint;//paint to print the text
	private Paint textPaintRToL;//paint to print text right side to left
	private Rect zone;//where printing
	private ImagesAndColorsTotal imagesAndColors;//colors to use
	private Rect centerRect;//where to print the crown
	private String bestScore;//best score in state
	private int bitmapIndex;//to what bitmap in the bitmap array is shown now
	private boolean isChangeColor;//whether to change colors in the image
	private int countDelay;//how much more to wait (in pulses) until changing color again
	private Vector<Integer> factor;//alternative game factor (null if there is none)
	private int factorX;//X for the factor to be in
	private int factorXForShow;//X the factor is printed in now (moving toward factorX)
	private int factorXMove;//how much to move in each pulse
	private int factorToShow;//int to show for factor
	private int factorMinusGrow;//how much to make the text smaller
	private int factorStep;//on which part of making bigger the factor now is
	private int addToFactorStep;//add to factorStep each pulse (1 or -1) regarding if its smaller/bigger currently
	private boolean haveAnimation;//do we have pulse animation(moving size and color)?
	
	public PartPrinterScore(GameBasic<AndroidGui> game, BasicGameFlow<?, ?>.BasicGameState state, BoardWithScoreAndVectorsInterface board,
			HighScoreDetails highScoreDetails, ImagesAndColorsTotal imagesAndColors, Rect zone, SharedPreferences pref,boolean haveAnimation)
	{
		this.board=board;
		// -1 marks the score as not read yet; print fills it in, since the board may have no score
		// at construction time.
		scoreForShow=-1;//not updated for first score yet
		this.haveAnimation=haveAnimation;
		isChangeColor=false;//start color by first color
		bitmapIndex=0;
		countDelay=0;
		this.imagesAndColors=imagesAndColors;
		String gameName=game.getName().replace(" ","");
		// The best-score key is the game name without spaces plus "_Score_" and the high-score
		// type, or "0" when there is no state; a missing key shows 0.
		bestScore=""+pref.getLong(gameName+"_Score_"+(state==null ? "0" : 
			highScoreDetails.strTypeToStrTypeForHighScore(state.getTypeStr())),0);
		textPaint=new Paint();
		textPaint.setColor(imagesAndColors.getTextColor());
		textPaint.setTextSize(zone.height()*3/5);
		textPaintRToL=new Paint();
		textPaintRToL.setColor(imagesAndColors.getTextColor());
		textPaintRToL.setTextSize(zone.height()*3/5);
		textPaintRToL.setTextAlign(Paint.Align.RIGHT);

		int centerX=(zone.left+zone.right)/2;
		centerRect=new Rect(centerX-zone.height()/2,zone.top,centerX+zone.height()/2,zone.bottom);
		this.zone=zone;
		// One slot per colour step (120), built lazily in print so only the colours actually shown
		// cost a bitmap.
		this.crownBitmaps=new Bitmap[countPulsePerChangeColor*6];//crown bitmap for each color, created when needed
		crownBitmaps[0]=getCrown(0);

		factor=board.getVectorInt("scoreFactor");
		// An empty factor vector is treated the same as having no factor, so later code only
		// checks for null.
		if (factor!=null && factor.size()==0)
			factor=null;
		if (factor!=null)
		{
			factorXForShow=-1;
			factorPaint=new Paint();
			factorPaint.setColor(imagesAndColors.getTextColor());
			factorPaint.setTextSize(zone.height()*3/5);			
			factorPaint.setTextAlign(Paint.Align.RIGHT);
			// Factor 1 is never drawn, so the first real factor value triggers the colour change
			// and animation.
			factorToShow=1;//show  factor equal to 1 first, if it will be higher then it will get animation
			factorStep=0;
			addToFactorStep=1;//starting making it bigger....
			factorMinusGrow=0;
			factorXMove=zone.height()/20;
		}

		fixFactorX();//update for first score
		fixFactorPaint();//find and paint first factor
	}//end constructor
	
	public void print(Canvas cv)//print to canvas cv the changing image
	{
		if (scoreForShow==-1)//scoreForShow not initilized from the first game in board
		{
			scoreForShow=board.getScore();
			factorXForShow=-1;//the factor jumps to its place beside this score
			fixFactorX();
		}

		// Best score is left-aligned half a zone height right of the crown; the current score is
		// right-aligned half a zone height to its left.
		cv.drawText(bestScore,centerRect.right+zone.height()/2, zone.bottom-zone.height()/4, textPaint);

		cv.drawText(""+scoreForShow,centerRect.left-zone.height()/2, zone.bottom-zone.height()/4, textPaintRToL);
		
		if (crownBitmaps[bitmapIndex]==null)//need to create this index?
			crownBitmaps[bitmapIndex]=getCrown(bitmapIndex);//creact bitmap of the correct color
		
		cv.drawBitmap(crownBitmaps[bitmapIndex],centerRect.left,centerRect.top,null);

		// Shrinks with factorMinusGrow and is raised by two thirds of it, so the text pulses
		// around the same spot.
		if (factor!=null && factorToShow>1)//need to print factor
			cv.drawText("x"+factorToShow, factorXForShow-factorMinusGrow,zone.bottom-zone.height()/4-factorMinusGrow*2/3, factorPaint);

	}//end print

	private void fixFactorX()//test if the score affects the place the factor should be printed in, and fix accordingly
	{
		if (factor!=null)
		{
			// Three extra spaces keep a gap between the factor and the score; this position is
			// recomputed only when the shown score changes.
			factorX=centerRect.left-zone.height()/2-((int)textPaintRToL.measureText(scoreForShow+"   "));
			// On the first call it jumps into place instead of sliding in.
			if (factorXForShow==-1)//when the game started
				factorXForShow=factorX;
		}//end have factor
	}//end fixFactorX

	private void fixFactorPaint()//if needed then fix the factor painter
	{
		if (factor!=null && factor.size()>0)
		{
			// This compares Integer with int, so Java unboxes and compares by value.
			if (factor.get(0)!=factorToShow)//changed the factor
			{
				factorToShow=factor.get(0);
				// The player colour index is shifted down by one when the palette has white;
				// factor 1 keeps the text colour.
				if (factorToShow!=1)
					factorPaint.setColor(imagesAndColors.getPlayerColor1(factorToShow-(imagesAndColors.haveWhite() ? 1 : 0)));
			}//end new factor calculated

			if (factorToShow!=1 & haveAnimation)//not regular factor - need to move the image
			{
				// Step bounces 0..10..0; at step 10 the text shrinks by 2*size*10/40, half its
				// size, e.g. 24px text becomes 12px.
				factorStep=factorStep+addToFactorStep;
				if (factorStep==countPulseToFactor)
					addToFactorStep=-1;
				if (factorStep==0)
					addToFactorStep=1;
				factorMinusGrow=(int)(textPaintRToL.getTextSize()*factorStep/(countPulseToFactor*4));
				factorPaint.setTextSize(textPaintRToL.getTextSize()-2*factorMinusGrow);
			}//end not regular factor- moving the image
			
			if (factorXForShow!=factorX)
			{
				// A remaining gap smaller than one step snaps into place, so the position never
				// overshoots and oscillates.
				boolean closeFromX=Math.abs(factorX-factorXForShow)<factorXMove;
				if (!haveAnimation | closeFromX)
					factorXForShow=factorX;
				else
				{
					if (factorXForShow>factorX)
						factorXForShow-=factorXMove;
					else
						if (factorXForShow<factorX)
							factorXForShow+=factorXMove;
				}//end need to move the 
			}//end need to move the factor
		}//end need to update the factor
	}//end fixFactorPaint

	public void pulse()//after signal, change the bitmaps to be printed in the next print
	{
		// With animation the shown score moves by only 1 per pulse, so a jump of 500 takes 500
		// pulses to count up.
		long realScore=board.getScore();
		boolean changeScore=realScore!=scoreForShow;

		if (!haveAnimation)//no animation (no need to gradually move)
			scoreForShow=realScore;
		else
		{
			if (realScore>scoreForShow)
				scoreForShow++;
			if (realScore<scoreForShow)
				scoreForShow--;
		}//end change scoreForShow by moves							
		
		if (haveAnimation & isChangeColor)
		{
			if (countDelay==0)
			{
				// The index wraps at 120; each time it reaches a pure colour (a multiple of 20) it
				// pauses 80 pulses.
				bitmapIndex++;
				bitmapIndex=bitmapIndex%(6*countPulsePerChangeColor);
				if (bitmapIndex % countPulsePerChangeColor==0)
					countDelay=countPulsePerStayInColor;
			}//end do change bitmap	
			else
				countDelay--;
		}//end need change color

		// Uses whether the score differed before this pulse's step, so the factor follows the
		// counting score.
		if (changeScore)
			fixFactorX();//update if needed new factor X that the score changed to
		
		fixFactorPaint();//calculate factor now (this happens also between score)
	}//end pulse

	public void recycleBitmap()//recycle all crown bitmaps
	{
        for (int i=0; i<crownBitmaps.length;i++)
			if (crownBitmaps[i]!=null)
				crownBitmaps[i].recycle();
	}//end recycleBitmap
	
	/**
	 * Red goes down over slot 0, stays 0 through slot 3, goes up over slot 3..4 and is 255 after;
	 * with green and blue this cycles the hue. E.g. time 10 gives (20-10)*255/20=127.
	 */
	private int getRed(int time)//time from 0 to 6*countPulsePerChangeColor-1
	{
		if (time>=countPulsePerChangeColor & time<=3*countPulsePerChangeColor)
			return 0;
		else
			if (time>=4*countPulsePerChangeColor)
				return 255;
			else 
				if (time<countPulsePerChangeColor)
					return (countPulsePerChangeColor-time)*255/countPulsePerChangeColor;
				else
					return (time-3*countPulsePerChangeColor)*255/countPulsePerChangeColor;//time-from 3*countPulsePerChangeColor to 4*countPulsePerChangeColor
	}//end getRed
	
	private int getGreen(int time)//time from 0 to 6*countPulsePerChangeColor-1
	{
		if (time<=2*countPulsePerChangeColor)
			return 255;
		else
			if (time>=3*countPulsePerChangeColor & time<=5*countPulsePerChangeColor)
				return 0;
			else 
				if (time>=5*countPulsePerChangeColor)
					return (time-5*countPulsePerChangeColor)*255/countPulsePerChangeColor;//time--from 5*countPulsePerChangeColor to 6*countPulsePerChangeColor
				else
					return (3*countPulsePerChangeColor-time)*255/countPulsePerChangeColor;//time--from 2*countPulsePerChangeColor to 3*countPulsePerChangeColor
	}//end getGreen
	
	
	private int getBlue(int time)//time from 0 to 6*countPulsePerChangeColor-1
	{
		if (time<=countPulsePerChangeColor | time>=5*countPulsePerChangeColor)
			return 0;
		else
			if (time>=2*countPulsePerChangeColor & time<=4*countPulsePerChangeColor)
				return 255;
			else 
				if (time<=2*countPulsePerChangeColor)
					return (time-countPulsePerChangeColor)*255/countPulsePerChangeColor;//time--from 1*countPulsePerChangeColor to 2*countPulsePerChangeColor
				else
					return (5*countPulsePerChangeColor-time)*255/countPulsePerChangeColor;//time--from 4*countPulsePerChangeColor to 5*countPulsePerChangeColor
	}//end getBlue
	
	
	private Bitmap getCrown(int time)//time from 0 to 6*countPulsePerChangeColor-1
	{
		Paint paint=new Paint();
		// Fully opaque ARGB packed by shifting: alpha 255, then red, green and blue bytes.
		paint.setColor((255<<24)+(getRed(time)<<16)+(getGreen(time)<<8)+getBlue(time));
		return SoldPrinterFactoryWithKings.getCrownBitmap(zone.height(),paint);
	}//end getCrown
	
	public void onTouchEvent(MotionEvent me)//handle touch event
	{
		// Tapping the crown starts or stops the colour cycle; the current colour is kept when it
		// stops.
		if (centerRect.contains((int)me.getX(), (int)me.getY()))
			isChangeColor=!isChangeColor;
	}// event onTouchEvent  
}//end class
