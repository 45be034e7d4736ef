/*
 * Plays a few scripted clicks of a Lines game and then a Numbers game through the engine, with no
 * screen. The class serves both as the printer factory and as the EndGame handler: startGame gets
 * the printer from getPrinter, and every click that reaches a running game passes the board text
 * to saveGame, which keeps nothing here. show prints each board with its nexts and holds after
 * every click.
 */
package Examples;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardBasic;
import GameEngine.Boards.BoardWithScoreAndVectors;
import GameEngine.EndGame;
import GameEngine.MoveOption;
import GameEngine.Moves.Move1On2;
import GameEngine.Printer;
import GameEngine.PrinterFactory;
import Lines.LinesGame;
import Numbers.NumbersGame;

import java.util.Vector;

/**
 * The engine used as a library: plays a few clicks of a Lines and a Numbers game with a printer
 * that prints what it is told, and prints the board and the score after each click (a Lines
 * preview shows as a letter: a for 0, b for 1, ...).
 */
public class EngineExample implements PrinterFactory<String>, EndGame {

    public static void main(String[] args) {
        EngineExample example = new EngineExample();

        // The gui data is the string "Lines", so every line that this game's printer writes is
        // tagged "[Lines]".
        BasicGameFlow<?, String>.BasicGameState lines = new LinesGame<String>()
                .getFlow(null, new int[] {0, 0}, 0, example).startGame("Lines", 0, example);
        show(lines);
        BoardWithScoreAndVectors board = (BoardWithScoreAndVectors) lines.getBoard();
        // find returns null when the board has no piece of that type, and piece.getX() would then
        // throw.
        Move1On2 piece = find(board, 0);
        // getAllEmpty lists cells with x outer and y inner, so this is the empty cell with the
        // smallest x and then the smallest y. firstElement throws NoSuchElementException when no
        // cell is empty.
        Move1On2 empty = board.getAllEmpty().firstElement();
        click(lines, piece.getX(), piece.getY());
        click(lines, empty.getX(), empty.getY());

        BasicGameFlow<?, String>.BasicGameState numbers = new NumbersGame<String>()
                .getFlow(null, new int[] {0}, 1, example).startGame("Numbers", 0, example);
        show(numbers);
        click(numbers, 0, 0);
        click(numbers, 1, 0);
        // Echoes the button press, as click does for cells, so the printer's lines appear under
        // the action that caused them.
        System.out.println("> hold0");
        numbers.onClick("hold0");
        show(numbers);
    }

    /** The first real piece (type 0) on the board. */
    private static Move1On2 find(BoardWithScoreAndVectors board, int type) {
        // Scans columns first, so the piece it returns is the one with the smallest x, then the
        // smallest y.
        for (int x = 0; x < board.getLenX(); x++)
            for (int y = 0; y < board.getLenY(); y++)
                if (board.getPlayer(x, y) != -1 && board.getType(x, y) == type)
                    return new Move1On2(x, y);
        return null;
    }

    private static void click(BasicGameFlow<?, String>.BasicGameState state, int x, int y) {
        System.out.println("> click " + x + "," + y);
        state.onClick(x, y);
        show(state);
    }

    private static void show(BasicGameFlow<?, String>.BasicGameState state) {
        BoardWithScoreAndVectors board = (BoardWithScoreAndVectors) state.getBoard();
        StringBuilder text = new StringBuilder();
        // Rows are y and columns are x, so each printed line is one row of the board.
        for (int y = 0; y < board.getLenY(); y++) {
            for (int x = 0; x < board.getLenX(); x++) {
                int player = board.getPlayer(x, y);
                // In Lines a type-1 cell is a preview and is shown by letter; other games always
                // print the player number.
                boolean preview = state.getGame() instanceof LinesGame && board.getType(x, y) == 1;
                // Each cell takes three characters: blanks when out of range, "  ." when empty, "
                // c" for a preview of player 2, and the player right-aligned otherwise.
                text.append(!board.inRange(x, y) ? "   " : player == -1 ? "  ." : preview
                        ? "  " + (char) ('a' + player) : String.format("%3d", player));
            }
            text.append('\n');
        }
        Vector<Integer> nexts = board.getVectorInt("nexts");
        // The Vectors print in their list form, for example "[1, 2]".
        System.out.print(text + "score " + board.getScore() + ", nexts " + nexts + ", holds "
                + board.getVectorInt("holds") + "\n\n");
    }

    @Override
    public Printer getPrinter(final String gui, BasicGameFlow<?, String>.BasicGameState state) {
        // Each call prints one indented line tagged with the gui string. remark prints nothing,
        // and endGame prints "game over" before the handler's own line.
        return new Printer() {
            private void say(String what) {
                System.out.println("  [" + gui + "] " + what);
            }

            public void sound(String name) {
                say("sound " + name);
            }

            public void makeEvent(String event) {
                say("event " + event);
            }

            public void startMovie(double seconds) {
                say("movie " + seconds + " s");
            }

            public void makeMove(Move1On2 from, Move1On2 to, int player, int newPlayer, int type,
                    MoveOption moveOption) {
                say("move " + player + " " + from + " -> " + to + " kind " + moveOption.getKind());
            }

            public void click(int x, int y) {
                say("click " + x + "," + y);
            }

            public void remark() {
            }

            public void endGame() {
                say("game over");
            }
        };
    }

    @Override
    public void endGame(BoardBasic board, String winner) {
        // winner is "win" or "lose", as BasicGameState.endGame passes it.
        System.out.println("game over: " + winner);
    }

    @Override
    public void pauseAndEndGame(String data, String typeStr) {
    }

    @Override
    public void saveGame(String data, String typeStr) {
    }
}
