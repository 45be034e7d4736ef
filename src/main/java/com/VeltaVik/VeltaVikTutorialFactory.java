/*
 * Builds the VeltaVik tutorial from one stored game. getFlow returns the scripted tutorial flow
 * for the given type. getGraphicPartGetter returns the normal graphic setup with forHelp true,
 * using the gui only to reach the main activity.
 */
package com.VeltaVik;

import VeltaVik.VeltaVikGame;

import GameEngine.BasicGameFlow;
import GameEngine.PrinterFactory;

import com.General.AndroidGui;
import com.Printer.GraphicPartGetter;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.TutorialFactory;

public class VeltaVikTutorialFactory implements TutorialFactory {

	private VeltaVikGame<AndroidGui> game;
	public VeltaVikTutorialFactory(VeltaVikGame<AndroidGui> game) {
		this.game=game;
	}
	@Override
	public BasicGameFlow<?, AndroidGui> getFlow(AndroidGui gui,String type, PrinterFactory<AndroidGui> printerFactory) {
		return new VeltaVikTutorialFlow(game, printerFactory, type);
	}
	@Override
	public GraphicPartGetter getGraphicPartGetter(AndroidGui gui,ImagesAndColorsGeneral imagesAndColorsGeneral,String type, int[] centerNum) {
		return new VeltaVikGraphicPartGetter(game,gui.getMainActivity(),true);
	}

}
