/*
 * Starts the app on the level menus of ExampleLevelsGame, with its levels drawn by bitmaps from
 * ExampleLevelsGraphicPartGetter.
 */
package Examples;

import com.Belrador.GuiMainLevels;
import com.General.AndroidGui;
import com.General.MainActivity;
import com.Printer.AndroidPrinterFactoryWithBitmaps;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

/**
 * The level menus' example: shows GuiMainLevels for ExampleLevelsGame.
 */
public class LevelsExampleStart extends MainActivity {
    @Override
    public AndroidGui getFirstAndroidGui(MainActivity mainActivity) {
        ExampleLevelsGame game = new ExampleLevelsGame();
        // The same game instance goes to both the menus and the graphic part getter, so both read
        // one level tree and one set of type strings.
        return new GuiMainLevels(mainActivity, game,
                new AndroidPrinterFactoryWithBitmaps(new ExampleLevelsGraphicPartGetter(game, this)),
                new ImagesAndColorsGeneral());
    }
}
