package GameEngine;

/**
 * Builds the printer of a game state for a gui.
 */
public interface PrinterFactory<GuiData> {
    /**
     * state is the game state the printer will show.
     */
    Printer getPrinter(GuiData gui, BasicGameFlow<?, GuiData>.BasicGameState state);
}
