/*
 * Board that carries named scores and named integer and double vectors (a ScoreAndVectors)
 * alongside the base board cells, plus one optional snapshot for single-step undo. saveForUndo
 * copies the current cells and scores into the snapshot, and makeUndo copies them back. Copying
 * and text conversion both include the snapshot. The text form is this board's own text, then '*',
 * then the snapshot's own text. changeByString splits on '*' to restore both parts.
 */
package GameEngine.Boards;

import GameEngine.BoardTypes.BoardType;

import java.util.Vector;

public class BoardWithScoreAndVectors extends Board implements BoardWithScoreAndVectorsInterface {
    /**
     * Undo snapshot, null until saveForUndo, a copy of a board that has one, or parsed text
     * containing '*' creates it; makeString never writes the snapshot's own snapshot.
     */
    private BoardWithScoreAndVectors boardForUndo;

    private ScoreAndVectors scoreAndVectors;

    public BoardWithScoreAndVectors(BoardType board_type)
    {
        super(board_type);
        this.boardForUndo = null;
        this.scoreAndVectors = new ScoreAndVectors();
    }

    public BoardWithScoreAndVectors(BoardWithScoreAndVectors board) {
        super(board);
        this.scoreAndVectors = new ScoreAndVectors(board.scoreAndVectors);
        this.scoreAndVectors.setAll(board.scoreAndVectors);
        // The snapshot is copied recursively rather than shared, so undoing on the copy cannot
        // change the source board.
        if (board.boardForUndo == null)
            this.boardForUndo = null;
        else
            this.boardForUndo = new BoardWithScoreAndVectors(board.boardForUndo);
    }

    @Override
    public void setAllBoard(BoardBasic board)
    {
        super.setAllBoard(board);
        // The argument must really be a BoardWithScoreAndVectors; any other BoardBasic makes this
        // cast throw ClassCastException.
        BoardWithScoreAndVectors board_with_score = (BoardWithScoreAndVectors) board;
        this.scoreAndVectors.setAll(board_with_score.scoreAndVectors);
        if (board_with_score.boardForUndo != null) {
            this.boardForUndo = new BoardWithScoreAndVectors(board_with_score.boardForUndo);
        }
        else {
            this.boardForUndo = null;
        }
    }

    public void saveForUndo()
    {
        // The snapshot board is created on the first save and then overwritten in place on later
        // saves.
        if (boardForUndo == null)
            boardForUndo = new BoardWithScoreAndVectors(this.type);
        boardForUndo.setAllBoardInner(this);
        boardForUndo.scoreAndVectors.setAll(this.scoreAndVectors);
    }

    public BoardWithScoreAndVectors getBoardForUndo(){
        return this.boardForUndo;
    }

    /**
     * Needs a snapshot from saveForUndo or from parsed text; with none, reading
     * boardForUndo.scoreAndVectors throws NullPointerException. The snapshot is kept, so a second
     * call restores the same state again.
     */
    public void makeUndo()
    {
        this.setAllBoardInner(boardForUndo);
        this.scoreAndVectors.setAll(boardForUndo.scoreAndVectors);
    }

    public long getScore(final String name){
        return this.scoreAndVectors.getScore(name);
    }

    public long getScore(){
        return this.scoreAndVectors.getScore();
    }

    public void setScore(final String name, final long score){
        this.scoreAndVectors.setScore(name, score);
    }

    public void putMaxScore(final String name, final long score){
        this.scoreAndVectors.putMaxScore(name, score);
    }

    public void addScore(final String name, final int add_score){
        this.scoreAndVectors.addScore(name, add_score);
    }

    public void addScore(final int add_score){
        this.scoreAndVectors.addScore(add_score);
    }

    public void addVectorInt(final String info, final Vector<Integer> vec){
        this.scoreAndVectors.addVectorInt(info, vec);
    }

    public Vector<Integer> getVectorInt(final String info){
        return this.scoreAndVectors.getVectorInt(info);
    }

    public void addVectorDouble(final String info, final Vector<Double> vec){
        this.scoreAndVectors.addVectorDouble(info, vec);
    }

    public Vector<Double> getVectorDouble(final String info){
        return this.scoreAndVectors.getVectorDouble(info);
    }

    protected void changeByStringInner(final String str)
    {
        // Calls Board's parser directly, so the '*' splitting in this class's override is not
        // applied again.
        super.changeByString(str);
        // Score text is whatever follows the first ')', so "(cells)rest" yields "rest"; if there
        // is no ')', indexOf gives -1 and the whole string is passed on.
        final String score_and_vectors = str.substring(str.indexOf(')') + 1);
        this.scoreAndVectors.changeByString(score_and_vectors);
    }

    @Override
    public void changeByString(final String str)
    {
        // "a*b" gives two parts: a for this board and b for the snapshot; with more than two parts
        // only the first is read and the snapshot is left untouched.
        final String[] boards = str.split("\\*");
        if (boards.length == 2)
        {
            changeByStringInner(boards[0]);
            if (this.boardForUndo == null)
                this.boardForUndo = new BoardWithScoreAndVectors(this.type);
            this.boardForUndo.changeByString(boards[1]);
        }
        else
            changeByStringInner(boards[0]);
    }

    private String makeStringInner(){
        final StringBuilder stringBuilder = new StringBuilder(super.makeString());
        stringBuilder.append(this.scoreAndVectors.makeString());
        return stringBuilder.toString();
    }

    @Override
    public String makeString(){
        if (this.boardForUndo == null)
            return makeStringInner();

        final StringBuilder stringBuilder = new StringBuilder(makeStringInner());
        stringBuilder.append('*');
        // Only the snapshot's inner text is appended, so the output holds at most one '*' and
        // matches what changeByString expects.
        stringBuilder.append(this.boardForUndo.makeStringInner());
        return stringBuilder.toString();
    }

}
