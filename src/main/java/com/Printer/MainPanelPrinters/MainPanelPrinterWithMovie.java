/*
 * Draws short animations over a game board. startMove turns a move description string into a line,
 * line-removal, blocked-path or level-up animation and queues it. printMovie draws every queued
 * animation for the current frame, given as countGone of countAll frames, and endMove empties the
 * queue; each of these holds the moviesKey lock. The line and level-up animations copy their
 * width, alpha and colour settings when they are built, so setLineMovieParameters and
 * setLevelUpParameters must be called before the move that needs them starts.
 */
package com.Printer.MainPanelPrinters;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardBasic;
import GameEngine.GeneralTools.Parser;
import GameEngine.MarksBoard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.MainPanelPrinter;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

import java.util.Vector;

public abstract class MainPanelPrinterWithMovie extends MainPanelPrinter {
	private Vector<MovieInMainPanel> movies=new Vector<MovieInMainPanel>();
	
	// Adds to the path a thick segment between two points, with round caps at both ends
	protected void addLine(Path target,int locX1,int locY1,int locX2,int locY2,double midLine){
		int tempLocX1=locX1;
		int tempLocY1=locY1;
		int tempLocX2=locX2;
		int tempLocY2=locY2;
		if(tempLocX1>tempLocX2){//тонкий трюк - меняем местами координаты двух точек, чтобы первая точка была левее
			int t=tempLocX1;
			tempLocX1=tempLocX2;
			tempLocX2=t;
			
			t=tempLocY1;
			tempLocY1=tempLocY2;
			tempLocY2=t;
			
		}
		// openingRadius is half the stroke width. addX and addY make an offset of that length at
		// right angles to the segment. Example: soldRadius 10, midLine 0.5, points (0,0) and
		// (30,40) give radius 5, dist 50, offsets (4,-3) and corners (-4,3), (4,-3), (34,37),
		// (26,43). If the two points coincide, dist is zero and the offsets are not finite.
		double openingRadius=soldRadius*midLine;
		double dist=(int)Math.sqrt((tempLocX2-tempLocX1)*(tempLocX2-tempLocX1)+(tempLocY2-tempLocY1)*(tempLocY2-tempLocY1));
		double spreadDist=openingRadius/dist;
		double addX=spreadDist*(tempLocY2-tempLocY1);
		double addY=spreadDist*(tempLocX1-tempLocX2);
		target.moveTo((int)(tempLocX1-addX), (int)(tempLocY1-addY));
		target.lineTo(((int)(tempLocX1+addX)),((int)(tempLocY1+addY)));
		target.lineTo(((int)(tempLocX2+addX)),((int)(tempLocY2+addY)));
		target.lineTo(((int)(tempLocX2-addX)),((int)(tempLocY2-addY)));
		// The two circles of openingRadius on the end points round off the rectangle's ends.
		target.addOval(new RectF((float)(tempLocX1-openingRadius), (float)(tempLocY1-openingRadius), (float)(tempLocX1+openingRadius), (float)(tempLocY1+openingRadius)),Path.Direction.CW);
		target.addOval(new RectF((float)(tempLocX2-openingRadius), (float)(tempLocY2-openingRadius), (float)(tempLocX2+openingRadius), (float)(tempLocY2+openingRadius)),Path.Direction.CW);
	}
	
	
	public MainPanelPrinterWithMovie(Rect workingZone,
			BoardBasic board,
			MarksBoard marksBoard,
			SoldBitmapCreatorFactory fact,
			ImagesAndColorsTotal imagesAndColorsTotal,
			boolean reverse,
			BasicGameFlow<?, ?>.BasicGameState bgs) {
		super(workingZone, board, marksBoard, fact, imagesAndColorsTotal,reverse,bgs);
	}
	
	@Override
	public void printMovie(Canvas canvas,int countGone, int countAll) {
		synchronized (moviesKey) {
			// Movies are drawn in the order they were added, so later ones paint over earlier
			// ones.
			for(MovieInMainPanel m:movies){
				m.showMovie(canvas,countGone,countAll);
			}
		}
	}

	public void addMovie(MovieInMainPanel m) {
		synchronized (moviesKey) {
			movies.add(m);
		}
	}
	
	/**
	 * Offset added to the level when choosing the player colours for the level-up text.
	 */
	private int startColor=0;
	private double countDarkText;
	
	public void setLevelUpParameters(int startColor, double countDarkText) {
		this.startColor=startColor;
		this.countDarkText=countDarkText;
		
	}

	/**
	 * Width factors for the line animation, passed to addLine as midLine. A line grows from
	 * lineStartGrow to lineEndGrow, and a removal goes from lineEndGrow to unlineEndGrow.
	 */
	private double lineStartGrow;
	private double lineEndGrow;
	private double unlineEndGrow;
	
	/**
	 * Opacity from 0 to 1, used in the same line and removal pairing as the width factors.
	 */
	private double lineStartAlpha;
	private double lineEndAlpha;
	private double unlineEndAlpha;
	
	public void setLineMovieParameters(double lineStartGrow,double lineEndGrow,double unlineEndGrow,double lineStartAlpha,double lineEndAlpha,double unlineEndAlpha){
		this.lineStartGrow=lineStartGrow;
		this.lineEndGrow=lineEndGrow;
		this.unlineEndGrow=unlineEndGrow;
		this.lineStartAlpha=lineStartAlpha;
		this.lineEndAlpha=lineEndAlpha;
		this.unlineEndAlpha=unlineEndAlpha;
	}
	
	@Override
	public void startMove(String moveDescription) {
		// The prefixes are checked one after another. The parsed numbers are used in order as
		// start column and row, end column and row, then (for line moves) a colour index.
		if(moveDescription.startsWith("noPathX")){
			Vector<Integer> r=(new Parser(new String[]{"noPathX","Y","ToX","Y"})).parse(moveDescription);
			addMovie(new SimpleLineMovie(
					r.get(0),
					r.get(1),
					r.get(2),
					r.get(3),
					Color.RED,
					0.1));
		}
		if(moveDescription.startsWith("lineFromX")){
			Vector<Integer> r=(new Parser(new String[]{"lineFromX","Y","ToX","Y","Color"})).parse(moveDescription);
			addMovie(new AdvancedLineMovie(
					r.get(0),
					r.get(1),
					r.get(2),
					r.get(3),
					r.get(4),
					false));	
		}
		if(moveDescription.startsWith("unlineFromX")){
			Vector<Integer> r=(new Parser(new String[]{"unlineFromX","Y","ToX","Y","Color"})).parse(moveDescription);
			addMovie(new AdvancedLineMovie(
					r.get(0),
					r.get(1),
					r.get(2),
					r.get(3),
					r.get(4),
					true));	
		}
		if(moveDescription.startsWith("levelUp")){
			// The digits after the seven-character "levelUp" prefix are the level number.
			addMovie(new LevelUpMovie(Integer.parseInt(moveDescription.substring(7))));	
		}
	}

	@Override
	public void endMove() {
		synchronized (moviesKey) {
			movies.clear();
		}
	}

	
	private Object moviesKey=new Object();
	
	private class AdvancedLineMovie implements MovieInMainPanel
	{
		private Paint paint=new Paint();
		private int locX1;
		private int locY1;
		private int locX2;
		private int locY2;
		private double growStart;
		private double growEnd;
		private double alphaStart;
		private double alphaEnd;
		private Path path;
		
		public AdvancedLineMovie(int X1, int Y1, int X2, int Y2, int colorNum, boolean reverse){
			paint.setColor(imagesAndColorsTotal.getPlayerColor1(colorNum));
			locX1 = locX(X1,Y1);
			locY1 = locY(X1,Y1);
			locX2 = locX(X2,Y2);
			locY2 = locY(X2,Y2);
			// A removal starts from where a drawn line ends, at lineEndGrow and lineEndAlpha. This
			// lets the two animations join up.
			if(reverse){
				growStart=lineEndGrow;
				growEnd=unlineEndGrow;
				alphaStart=lineEndAlpha;
				alphaEnd=unlineEndAlpha;
			}else{
				growStart=lineStartGrow;
				growEnd=lineEndGrow;
				alphaStart=lineStartAlpha;
				alphaEnd=lineEndAlpha;
			}
			// At a constant width the path never changes, so it is built once here. Otherwise
			// showMovie rebuilds it on every frame.
			if(growStart==growEnd){
				path=new Path();
				addLine(path, locX1, locY1, locX2, locY2, growStart);
			}
		}

		@Override
		public void showMovie(Canvas canvas, int countGone, int countAll) {
			if(countAll==0){
				return;
			}
			// Width and alpha move linearly from start to end. Example: alpha from 0 to 1 at frame
			// 3 of 4 gives 0.75 × 255, truncated to 191.
			double startPart=countGone/(double)countAll;
			paint.setAlpha((int)((alphaEnd*startPart+alphaStart*(1-startPart))*255));
			if(growStart==growEnd){
				canvas.drawPath(path,paint);
			}else{
				Path path2=new Path();
				addLine(path2, locX1, locY1, locX2, locY2, growEnd*startPart+growStart*(1-startPart));
				canvas.drawPath(path2,paint);
			}
		}
	}
	
	/**
	 * A fixed red segment, a fifth of soldRadius wide, that ignores the frame count.
	 */
	private class SimpleLineMovie implements MovieInMainPanel{
		private Paint paint;
		private Path path=new Path();
		
		public SimpleLineMovie(int X1,int Y1,int X2,int Y2,int color,double widthDelta){
			addLine(path,locX(X1,Y1),locY(X1,Y1),locX(X2,Y2),locY(X2,Y2),widthDelta);
			paint=new Paint();
			paint.setColor(color);
		}
		@Override
		public void showMovie(Canvas canvas, int countGone, int countAll) {
			canvas.drawPath(path,paint);
		}
	}

	private class LevelUpMovie implements MovieInMainPanel{
		private Paint paint;
		private String text;
		private int color;
		private int locX;
		private int locY;
		
		
		/**
		 * The text size starts at soldRadius and doubles while the text stays narrower than the
		 * board. It then grows in integer steps of 6/5. Example: at 5 px of width per unit of size
		 * and a 300 px board, sizes 10→20→40 fit and 80 does not. Then 48 and 57 fit, 68 does not,
		 * so the size is 57.
		 */
		private void calcTextSize(){
			int ts=soldRadius;
			int maxSize=(int)(getCountX()*growX);
			paint=new Paint();
			
			while(true){
				paint.setTextSize(ts*2);
				if(paint.measureText(text)<maxSize){
					ts*=2;
				}else{
					break;
				}
			}
			while(true){
				paint.setTextSize(ts*6/5);
				if(paint.measureText(text)<maxSize){
					ts=ts*6/5;
				}else{
					break;
				}
			}
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(Typeface.create("", Typeface.BOLD));
			paint.setTextSize(ts);
		}
		
		public LevelUpMovie(int lev){
			// The shown level is one above lev. The colour index is startColor + lev - 1, blended
			// by countDarkText.
			text="Level "+(lev+1);
			color=ImagesAndColorsGeneral.getPlayerColorIntegration(
					imagesAndColorsTotal.getPlayerColor1(startColor+lev-1), 
					imagesAndColorsTotal.getPlayerColor2(startColor+lev-1), countDarkText);
			calcTextSize();
			// Centre of the board area. With CENTER alignment locX centres the text, and locY is
			// its baseline.
			locX=zone.left+(int)(getCountX()*growX)/2;
			locY=zone.top+(int)(getCountY()*growY)/2;
		}

		@Override
		public void showMovie(Canvas canvas, int countGone, int countAll) {
			// The factor falls from 1 to 0 over the first half of the frames and rises back to 1
			// over the second half. Example: with countAll 10, frame 0 gives 1, frame 5 gives 0
			// and frame 8 gives 0.6.
			if(countGone<countAll/2){
				paint.setColor(ImagesAndColorsGeneral.getPlayerColorDisappear(color,1-countGone*2.0/countAll));
			}else{
				paint.setColor(ImagesAndColorsGeneral.getPlayerColorDisappear(color,1-(countAll-countGone)*2.0/countAll));
			}
			canvas.drawText(text, locX, locY, paint);
			
		}
	}
}
