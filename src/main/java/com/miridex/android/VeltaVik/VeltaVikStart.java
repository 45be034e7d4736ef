/*
 * Builds the first screen by creating a game and feeding it, through a graphic part getter and a
 * printer factory, into the main GUI.
 */
package com.miridex.android.VeltaVik;

import VeltaVik.VeltaVikGame;

import com.VeltaVik.VeltaVikGraphicPartGetter;
import com.General.AndroidGui;
import com.General.MainActivity;
import com.Belrador.GuiMainNormal;
import com.Printer.AndroidPrinterFactoryWithBitmaps;

public class VeltaVikStart extends MainActivity
{
	@Override
	public AndroidGui getFirstAndroidGui(MainActivity mainActivity)
	{
		VeltaVikGame<AndroidGui> game=new VeltaVikGame<AndroidGui>();
		// The getter is shared, both for the printer factory's graphics and for the high score
		// details the GUI receives.
		VeltaVikGraphicPartGetter gpg = new VeltaVikGraphicPartGetter(game, this, false);
		AndroidPrinterFactoryWithBitmaps printerFact = new AndroidPrinterFactoryWithBitmaps(gpg);
		return new GuiMainNormal(mainActivity,
				game,				
				printerFact,
				gpg.getHighScoreDetails());
	}	
}
