package GameEngine;

import GameEngine.Boards.BoardBasic;
import GameEngine.Games.GameBasic;

/**
 * The rules of one board of a game: makes its first board and the state that plays on it.
 */
public abstract class BasicGameFlow<B extends BoardBasic, GuiData> {
    private GameBasic<GuiData> game;
    private PrinterFactory<GuiData> printerFactory;
    private String typeStr;

    public BasicGameFlow(GameBasic<GuiData> game, PrinterFactory<GuiData> printerFactory, String typeStr) {
        this.game = game;
        this.printerFactory = printerFactory;
        this.typeStr = typeStr;
    }

    public abstract B initBoard();

    public abstract BasicGameState getState(B board, int playerIndex, MarksBoard markBoard, GuiData gui,
            EndGame endGame, boolean haveUndoButton);

    public BasicGameState startGame(GuiData gui, int playerIndex, EndGame endGame) {
        // isNew is true only here; continueGame passes false, so beginGame can tell a fresh board
        // from a restored one.
        return begin(initBoard(), gui, playerIndex, endGame, true);
    }

    /** Goes on with a game saved as data (board.makeString()). */
    public BasicGameState continueGame(String data, GuiData gui, EndGame endGame) {
        // initBoard gives the shape and array sizes first; the saved data only refills the cells,
        // so it must come from a board of the same shape.
        B board = initBoard();
        board.changeByString(data);
        // A continued game always starts with player index 0.
        return begin(board, gui, 0, endGame, false);
    }

    private BasicGameState begin(B board, GuiData gui, int playerIndex, EndGame endGame, boolean isNew) {
        // Every state gets a fresh MarksBoard the size of the board's array, and the undo button
        // is always on.
        BasicGameState state = getState(board, playerIndex,
                new MarksBoard(board.getLenX(), board.getLenY()), gui, endGame, true);
        // The printer is set before beginGame so that beginGame can already print.
        state.printer = printerFactory.getPrinter(gui, state);
        state.beginGame(isNew);
        return state;
    }

    /**
     * One game being played. The gui calls onClick; while the game runs the click goes to the
     * rules and the game is then saved through EndGame.
     */
    public abstract class BasicGameState {
        /**
         * Subclasses change board and markBoard in place; the gui reads them through getBoard and
         * getMarkBoard.
         */
        protected B board;
        protected MarksBoard markBoard;
        protected Printer printer;
        private EndGame endGame;
        private boolean haveUndoButton;
        private boolean running = true;

        public BasicGameState(B board, int playerIndex, MarksBoard markBoard, GuiData gui, EndGame endGame,
                boolean haveUndoButton) {
            this.board = board;
            this.markBoard = markBoard;
            this.endGame = endGame;
            this.haveUndoButton = haveUndoButton;
        }

        public abstract void beginGame(boolean isNew);

        /** The rules of a click on a cell; none by default. */
        protected void innerOnClick(int x, int y) {
        }

        /** The rules of a click on a named button ("undo", "hold0", ...); none by default. */
        protected void innerOnClick(String nameOfButton) {
        }

        public void onClick(int x, int y) {
            // Clicks are ignored once the game has ended or been paused.
            if (running) {
                innerOnClick(x, y);
                // The board is saved after every handled click.
                save();
            }
        }

        public void onClick(String nameOfButton) {
            if (running) {
                innerOnClick(nameOfButton);
                save();
            }
        }

        private void save() {
            // running is checked again, so a click that ends the game is not saved.
            if (running)
                endGame.saveGame(board.makeString(), typeStr);
        }

        /** Leaves a running game, handing it to EndGame to be kept. */
        public void pause() {
            // Only the first pause is reported; afterwards clicks are ignored and nothing more is
            // saved.
            if (running) {
                running = false;
                endGame.pauseAndEndGame(board.makeString(), typeStr);
            }
        }

        public void endGame(boolean win) {
            // The game is stopped before the printer and EndGame hear of it, so any click they
            // cause is ignored.
            running = false;
            printer.endGame();
            endGame.endGame(board, win ? "win" : "lose");
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isHaveUndoButton() {
            return haveUndoButton;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public B getBoard() {
            return board;
        }

        public MarksBoard getMarkBoard() {
            return markBoard;
        }

        public GameBasic<GuiData> getGame() {
            return game;
        }
    }
}
