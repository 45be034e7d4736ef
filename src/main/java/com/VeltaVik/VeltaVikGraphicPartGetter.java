/*
 * Supplies the VeltaVik screen's display setup to the shared graphic-part base: the panels around
 * the board, the ball color order and sounds, the high-score layout, the value labels and the
 * tutorial factory. One class serves both normal play and the tutorial. The forHelp flag is passed
 * to the superclass and read in getPanelFactoriesBefore, where it adds a text panel built from
 * getTutorialTextMap.
 */
package com.VeltaVik;

import VeltaVik.VeltaVikFlow;
import VeltaVik.VeltaVikGame;

import GameEngine.Moves.Move1On2;

import com.General.AndroidGui;
import com.General.MainActivity;
import com.Belrador.HighScoreDetails;
import com.Numbers.UnitGameGraphicPartGetter;
import com.Printer.ImageAndColors.AllSounds;
import com.Printer.ImageAndColors.ImagesAndColorsBoard2Colors;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsSolds;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.PanelPrinterFactory;
import com.Printer.PanelPrintersOtherGames.PanelPrinterGameOverScoreFactory;
import com.Printer.PanelPrintersOtherGames.PanelPrinterNextsAndHoldsFactory;
import com.Printer.PanelPrintersOtherGames.PanelPrinterScoreAndUndoFactory;
import com.Printer.PanelPrintersOtherGames.PanelPrinterTutorialTextFactory;
import com.Printer.TutorialFactory;

import java.util.HashMap;

/**
 * Graphic setup for the VeltaVik board; with forHelp set it also adds the tutorial text panel.
 */
public class VeltaVikGraphicPartGetter extends UnitGameGraphicPartGetter {

	/**
	 * Held with its VeltaVik type, not only as the superclass game, so that getIntToSold,
	 * getOtherScore and getCountNumber can be called on it.
	 */
	private VeltaVikGame<AndroidGui> game;
	
	public VeltaVikGraphicPartGetter(VeltaVikGame<AndroidGui> game,MainActivity mainActivity, boolean forHelp) {
		super(game,mainActivity,forHelp);
		this.game=game;
	}
	
	
	/**
	 * Maps keys 0 to 11, with no gaps, to the lines shown by the tutorial text panel; some arrays
	 * are reused, so keys 6 and 7 share one text and keys 8 and 9 share another.
	 */
	private HashMap<Integer, String[]> getTutorialTextMap()
	{
		HashMap<Integer, String[]> map=new HashMap<Integer, String[]>();
		String[] text={"Press a ball to select it"};
		String[] text1={"Press an empty space to move the ball there"};
		String[] text2={"After a movement, new balls will","be added to the board"};
		String[] text3={"4 neighbors of the same number / letter","will merge to the next number / letter"};
		String[] text4={"After a merge movement, new balls","are not added to the board"};
		String[] text6={"You cannot move a ball if there is","no an open path to the target space"};
		String[] text7={"The white ball will change itself to","any number / letter if it will cause a merge"};
		String[] text8={"The undo button is filled with every action"};
		String[] text9={"When the undo button is full, pressing","it will undo the last movement"};
		String[] text10={"Have Fun"};
		
		map.put(0, text);
		map.put(1, text1);
		map.put(2, text2);
		map.put(3, text3);
		map.put(4, text4);
		map.put(5, text6);
		map.put(6, text7);
		map.put(7, text7);
		map.put(8, text8);
		map.put(9, text8);
		map.put(10, text9);
		map.put(11, text10);
		return map;
	}
	
	
	@Override
	public PanelPrinterFactory[] getPanelFactoriesBefore(String type,int[] centerNum, boolean stopMode) {
		// Once play has stopped, only the final score panel is returned, built from
		// getIntToSold(type); the score/undo and nexts panels are not created.
		if(stopMode)
		{
			return new PanelPrinterFactory[]{new PanelPrinterGameOverScoreFactory(game, game.getIntToSold(type))};
		}
		
		PanelPrinterFactory panelPrinterScoreAndUndo=new PanelPrinterScoreAndUndoFactory(game, getHighScoreDetails(),prefs,haveAnimation());
		PanelPrinterFactory panelPrinterNexts=new PanelPrinterNextsAndHoldsFactory(null, haveAnimation(), 1, 0.05);
		// In the tutorial the text panel comes first, ahead of the same two panels that normal
		// play gets.
		if(forHelp)
			return new PanelPrinterFactory[]{new PanelPrinterTutorialTextFactory(getTutorialTextMap(),2,0.1), panelPrinterScoreAndUndo,panelPrinterNexts};
		else
			return new PanelPrinterFactory[]{panelPrinterScoreAndUndo,panelPrinterNexts};
	}
	

	/**
	 * Fills 24 slots by walking nums from both ends: even slots take nums from its end paired with
	 * 0, odd slots take it from its start paired with 2. For i = 0, slot 0 is (10, 0) and slot 1
	 * is (11, 2); for i = 11, slot 22 is (11, 0) and slot 23 is (10, 2).
	 */
	private Move1On2[] getColorOrder() {
		int[] nums={11, 9, 7, 2, 0, 1, 3, 5, 4, 6, 8, 10};
		Move1On2[] colorOrder=new Move1On2[24];
		for(int i=0;i<12;i++)
		{
			colorOrder[2*i]=new Move1On2(nums[11-i], 0);
			colorOrder[2*i+1]=new Move1On2(nums[i], 2);
		}
		return colorOrder;
	}

	@Override
	public ImagesAndColorsTotal getImagesAndColorsTotal(String type,int[] centerNum, ImagesAndColorsGeneral imagesAndColorsGeneral, boolean forChange,boolean flip) {
		AllSounds soundFiles=new AllSounds();
		soundFiles.addSound(VeltaVikFlow.soundUnite, pianoSounds, 350, false);
		soundFiles.addSound("click", -1, 50, false);
		soundFiles.addSound(VeltaVikFlow.soundNoPath, -1, 1000, false);
		// One solds object built on that order goes both to the silver board colors and to the
		// total, so both read the same order.
		ImagesAndColorsSolds imagesAndColorsSolds=new ImagesAndColorsSolds(true,getColorOrder(),0);
		
		return new ImagesAndColorsTotal(imagesAndColorsGeneral, ImagesAndColorsBoard2Colors.silver(false,imagesAndColorsSolds), imagesAndColorsSolds, soundFiles);
	}


	@Override
	public HighScoreDetails getHighScoreDetails() {
		HighScoreDetails highScores=new HighScoreDetails(game);
		// Adds two row features with empty labels at indices 0 and 1, then the first two of the
		// game's other scores, so getOtherScore must return at least two values.
		highScores.addRowFeature("", 0);
		highScores.addRowFeature("", 1);
		highScores.addOtherScore(game.getOtherScore()[0]);
		highScores.addOtherScore(game.getOtherScore()[1]);
		return highScores;
	}


	@Override
	public TutorialFactory getTutorialFactory() {
		// Each call builds a new tutorial factory bound to the same game.
		return new VeltaVikTutorialFactory(game);
	}


	@Override
	protected String[] getValuesStr(String type) {
		// Index 0 is an empty label and the rest alternate between digits and letters. Odd i gives
		// i/2+1, so 1 gives "1" and 3 gives "2". Even i gives character code i/2+64, so 2 gives
		// "A" and 4 gives "B". If getCountNumber returns 4, the labels are "", "1", "A", "2", "B".
		String[] values=new String[game.getCountNumber(type)+1];
		values[0]="";
		for(int i=1;i<values.length;i++)
		{
			if(i%2==1)
				values[i]=""+(i/2+1);
			else
			    values[i]=""+(char)((i/2)+65-1);
		}
		return values;
	}

}
