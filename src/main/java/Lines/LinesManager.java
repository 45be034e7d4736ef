/*
 * Finds every run of matching squares at least lineLen long along each direction of a board type,
 * and gathers their squares, counts and end points for scoring and animation. A square's key is
 * its player or its type, chosen by isLineOfColors. Squares meeting toIgnore break runs. Squares
 * meeting isMaster act as wildcards: they join the run they are in and, through goBackForMaster,
 * the following run too. getLinesDetails is the entry point and builds a fresh result on each
 * call.
 */
package Lines;

import GameEngine.BoardTypes.BoardType;
import GameEngine.Boards.Board;
import GameEngine.GeneralTools.SquareCondition;
import GameEngine.Moves.Move1On2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class LinesManager {

    /**
     * One found line: its first and last squares in scan order, its colour and its length.
     */
    public class LineDetails{
        private Move1On2 edge1;
        private Move1On2 edge2;
        private int number;
        private int length;

        public LineDetails(Move1On2 edge1, Move1On2 edge2,int number,int length) {
            this.edge1 = edge1;
            this.edge2 = edge2;
            this.number = number;
            this.length = length;
        }

        public Move1On2 getFirstEdge(){
            return edge1;
        }

        public Move1On2 getSecondEdge(){
            return edge2;
        }

        public int getNumber(){
            return number;
        }
    }

    /**
     * Result of one scan; countLines and countExtraToLines count each line separately, so crossing
     * lines both score.
     */
    public class LinesDetails{
        private HashSet<Move1On2> allSquares;
        private int countExtraToLines;
        private int countLines;
        private Vector<LineDetails> lines;

        public LinesDetails() {
            allSquares = new HashSet<>();
            countLines=0;
            countExtraToLines = 0;
            lines = new Vector<>();
        }

        public int getCountLines() {
            return countLines;
        }

        /**
         * With LinesFlow's constants, lines of 5 and 6 at lineLen 5 give 15*2 + 1*5 = 35.
         */
        public int calcScore() {
            return scoreForLine*countLines+countExtraToLines*scoreForExtra;
        }

        public Vector<LineDetails> getLines() {
            return lines;
        }

        public HashSet<Move1On2> getAllSquaresInLines() {
            return allSquares;
        }

    }

    private Board board;
    private BoardType boardTypeForLines;
    private int lineLen;
    private boolean isLineOfColors;
    private SquareCondition isMaster;
    private SquareCondition toIgnore;
    private int scoreForLine;
    private int scoreForExtra;

    public LinesManager(Board board, BoardType boardTypeForLines, int lineLen, boolean isLineOfColors, SquareCondition isMaster, SquareCondition toIgnore, int scoreForLine, int scoreForExtra) {
        this.boardTypeForLines = boardTypeForLines;
        this.board = board;
        this.lineLen = lineLen;
        this.isLineOfColors = isLineOfColors;
        this.isMaster = isMaster;
        this.toIgnore = toIgnore;
        this.scoreForLine = scoreForLine;
        this.scoreForExtra = scoreForExtra;
    }

    /**
     * Closes the current run. If it reaches lineLen it is recorded with its overflow, e.g. a run
     * of 7 with lineLen 5 adds 2 extra. The list is cleared in every case, so the caller can start
     * the next run in it.
     */
    private void addToLinesDetails(LinesDetails linesDetails, LinkedList<Move1On2> list, int color){
        if (list.size()>=lineLen){
            for (Move1On2 l1 : list){
                linesDetails.allSquares.add(l1);
            }
            linesDetails.countLines++;
            linesDetails.countExtraToLines+=(list.size()-lineLen);
            linesDetails.lines.add(new LineDetails(list.getFirst(),list.getLast(),color,list.size()));
        }
        list.clear();
    }

    /**
     * When a colour changes, wildcards just before the break also belong to the new run, so they
     * are walked back and added again, each before the last, so the line starts at the farthest.
     * The first iterator value is the current square itself and is skipped.
     */
    private void goBackForMaster(LinkedList<Move1On2> list, Move1On2 d, int directionIndex){
        Iterator<Move1On2> iterator = boardTypeForLines.getDirectionsIterator(d.getX(),d.getY(),directionIndex, false);
        iterator.next();
        while (iterator.hasNext()){
            Move1On2 next = iterator.next();
            if (list.contains(next)){continue;}
            if (!board.inRange(next)){
                return;
            }
            if (isMaster.condition(board.getPlayer(next),board.getType(next))){
                list.addFirst(next);
            }else {
                return;
            }
        }
    }

    /**
     * For each direction, walks every line from its start squares; lineColor -1 means no run is
     * open. foundMasterInLine marks a run that so far holds only wildcards, and the first real
     * colour then becomes the run's colour. When colours differ, the run is closed, the wildcards
     * just before the new square are pulled into the new run, and scanning continues. Example with
     * lineLen 5: A A W W B B B gives no line for A A W W but a line W W B B B.
     */
    public LinesDetails getLinesDetails(){
        LinesDetails linesDetails = new LinesDetails();
        for (int i=0;i<boardTypeForLines.getCountDirections();i++){
            Vector<Move1On2> startsList = boardTypeForLines.getDirectionStart(i,true);
            LinkedList<Move1On2> line = new LinkedList<>();
            for (int y = 0; y < startsList.size(); y++) {
                Iterator<Move1On2> iterator = boardTypeForLines.getDirectionsIterator(startsList.get(y).getX(),startsList.get(y).getY(),i,true);
                int lineColor = -1;
                boolean foundMasterInLine=false;
                while (iterator.hasNext()){
                    Move1On2 next = iterator.next();
                    int cellPlayer = board.getPlayer(next);
                    int cellType = board.getType(next);
                    int currentColor = (isLineOfColors?cellPlayer:cellType);
                    // Ignored squares read as -1, the same as no colour, so they end a run.
                    if (toIgnore.condition(cellPlayer,cellType)){currentColor=-1;}
                    if (lineColor==-1 & currentColor!=-1){
                        foundMasterInLine=isMaster.condition(cellPlayer,cellType);
                        lineColor=currentColor;
                        line.add(next);
                    }else if (lineColor!=-1 & currentColor==-1){
                        addToLinesDetails(linesDetails,line, lineColor);
                        lineColor=-1;
                    }else if (lineColor!=-1 & currentColor!=-1){
                        if (isMaster.condition(cellPlayer,cellType)){
                            currentColor=lineColor;
                        }else if (foundMasterInLine){
                            lineColor=currentColor;
                            foundMasterInLine=false;
                        }
                        if (currentColor==lineColor){
                            line.add(next);
                        }else {
                            addToLinesDetails(linesDetails,line,lineColor);
                            goBackForMaster(line,next,i);
                            lineColor=currentColor;
                            line.add(next);
                        }
                    }
                }
                // Closes a run that reaches the end of the line; this also clears the list that is
                // reused for the next start square.
                addToLinesDetails(linesDetails,line, lineColor);
            }
        }
        return linesDetails;
    }
}
