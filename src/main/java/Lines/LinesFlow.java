/*
 * Runs one game of Lines: the player selects a placed piece and clicks a target, a breadth-first
 * path search decides whether the piece can travel there, and the move is animated one step at a
 * time. After each move, runs of lineLen or more matching pieces found by LinesManager are scored
 * and removed. If no run formed, the previewed next pieces become real pieces and new previews are
 * drawn. Game data kept beside the grid lives in named integer vectors stored on the board, which
 * beginGame binds to fields before any click is handled. The game ends when new pieces no longer
 * fit or no placed piece has a free neighbour.
 */
package Lines;

import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardType;
import GameEngine.Boards.BoardWithScoreAndVectors;
import GameEngine.EndGame;
import GameEngine.Games.GameBasic;
import GameEngine.GeneralTools.LevelManager;
import GameEngine.GeneralTools.SquareConditionSimple;
import GameEngine.MarksBoard;
import GameEngine.MoveOption;
import GameEngine.Moves.Move1On2;
import GameEngine.Moves.Move1On3;
import GameEngine.PrinterFactory;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

public class LinesFlow<GuiData>  extends BasicGameFlow<BoardWithScoreAndVectors, GuiData> {


    /**
     * Sound and event names sent to the printer; soundLevelUp also prefixes the level-up event,
     * e.g. "levelUp2".
     */
    public static final String soundNoPath="noPath";
    public static final String soundLevelUp="levelUp";
    public static final String soundDestroy="destroy";
    public static final String soundUndo="undo";
    /**
     * Points per completed line and per piece beyond lineLen in it; a 7-piece line with lineLen 5
     * scores 15 + 2*5 = 25.
     */
    public static final int scoreForLine = 15;
    public static final int scoreForExtra = 5;


    /**
     * Durations handed to printer.startMovie for each animated phase; movieTimeOneStep is spent
     * once per path step, so a path of 6 squares (5 steps) plays for 0.5.
     */
    public static final double movieTimeOneStep = 0.1;
    public static final double movieTimeDestroy = 0.5;
    public static final double movieTimeCreate = 0.5;
    public static final double movieTimeEndDestroyLine = 0.2;
    public static final double movieTimeStartDestroyLine = 0.5;
    public static final double movieTimeNoPath = 1;
    public static final double movieTimeLevelUp = 1;


    /**
     * Board squares are read as player -1 for empty, type 0 for a placed piece and type 1 for a
     * previewed next piece.
     */
    public class LinesState extends BasicGameFlow<BoardWithScoreAndVectors, GuiData>.BasicGameState {
        private LinesManager linesManager;


        /**
         * Colours of previews that a moved piece landed on; setSoldier puts each back on a random
         * free square, then clears the list.
         */
        private Vector<Integer> lostSolds;
        /**
         * Colour of each preview slot, one entry per countNexts.
         */
        private Vector<Integer> nexts;
        /**
         * Entry 0 counts the moves still needed before undo is allowed; undo works only when it is
         * 0.
         */
        private Vector<Integer> undo;
        /**
         * Entry 0 holds the level last reached; tryToDestroy compares against it to detect a
         * level-up, and randomColor adds it to the colour range.
         */
        private Vector<Integer> level;


        public LinesState(BoardWithScoreAndVectors board, MarksBoard markBoard, GuiData gui, EndGame endgame, boolean haveUndoBtn) {
            super(board, 0, markBoard, gui, endgame, haveUndoBtn);
        }

        /**
         * Must run before any click. It creates the line finder over boardTypeDestroy and binds
         * the vector fields by the keys initBoard stored. For a new game the first previews are
         * placed as type 1, and setSoldier immediately turns them into pieces and draws fresh
         * previews.
         */
        @Override
        public void beginGame(boolean isNew) {
            linesManager = new LinesManager(board, boardTypeDestroy, lineLen,
                    true, new SquareConditionSimple(0, -1), new SquareConditionSimple(-1, 1), scoreForLine, scoreForExtra);
            lostSolds = board.getVectorInt("lostSold");
            nexts = board.getVectorInt("nexts");
            undo = board.getVectorInt("undo");
            level = board.getVectorInt("level");
            if (isNew){
                Move1On3 nextsArr[] = getNexts();
                for (int i=0; i<nextsArr.length;i++){
                    nexts.set(i,nextsArr[i].getZ());
                    board.setSold(nextsArr[i].getXAndY(), nextsArr[i].getZ(),1);
                }
                setSoldier();
            }

        }

        /**
         * Undo is refused while the counter is above zero. Resetting it to countToUndo after the
         * restore makes the next undo wait that many moves. Marks are cleared because the selected
         * piece may no longer be on that square.
         */
        @Override
        protected void innerOnClick(String nameOfButton) {
            if (nameOfButton.equals("undo")){
                if (undo.get(0) == 0){
                    printer.sound(soundUndo);
                    board.makeUndo();
                    undo.set(0,countToUndo);
                    markBoard.clearAllMark();
                    printer.remark();
                }
            }
        }

        /**
         * A click on a placed piece toggles its selection; any other click while a piece is
         * selected asks for a path from that piece. A missing path clears the selection and plays
         * the no-path event. A move that cannot place new pieces, or that leaves no piece with a
         * free neighbour, ends the game. A click on a non-piece square with nothing selected does
         * nothing.
         */
        @Override
        protected void innerOnClick(int x, int y) {
            if (board.getPlayer(x,y)!=-1 && board.getType(x,y)==0) {
                printer.click(x,y);
                if (markBoard.isPrimeMark(x, y)) {
                    markBoard.clearPrimeMark();
                } else {
                    markBoard.setPrimeMark(x, y);
                }
            }else if (markBoard.isPrimeMarkOn()){
                GetWay<BoardWithScoreAndVectors> getWay = new GetWayLines<>(board, markBoard.getPrimeMarkX(), markBoard.getPrimeMarkY(), 1);
                getWay.makeBFS();
                LinkedList<Move1On2> way = getWay.getWay(new Move1On2(x, y));
                if (way == null) {
                    printer.sound(soundNoPath);
                    // The event text names both ends, e.g. noPathX2Y3ToX7Y1.
                    printer.makeEvent("noPathX" + markBoard.getPrimeMarkX() + "Y" + markBoard.getPrimeMarkY() + "ToX" + x +"Y"+ y);
                    markBoard.clearPrimeMark();
                    printer.startMovie(movieTimeNoPath);
                } else {
                    if (!moveSold(x, y,way) || getAllCanMove().size()==0) {
                        endGame(true);
                    }
                }
            }


        }

        /**
         * Saves the board for undo before changing anything, lifts the piece from the selected
         * square and animates it along way, with one makeMove per consecutive pair of squares.
         * Returns false only when setSoldier cannot place new pieces.
         */
        private boolean moveSold(int xTo, int yTo, LinkedList<Move1On2> way) {
            board.saveForUndo();
            int xFrom = markBoard.getPrimeMarkX();
            int yFrom = markBoard.getPrimeMarkY();
            markBoard.clearPrimeMark();
            printer.click(xTo,yTo);
            int sold = board.getPlayer(xFrom, yFrom);
            board.removeSold(xFrom, yFrom);
            for (int i = 1; i < way.size(); i++) {
                printer.makeMove(way.get(i-1),way.get(i),sold,-1,0, MoveOption.non());
                printer.startMovie(movieTimeOneStep);
            }
            // The target may hold a preview; its colour is kept in lostSolds so it is not lost
            // when the moved piece overwrites it.
            if (board.getPlayer(xTo, yTo)!=-1){lostSolds.add(board.getPlayer(xTo, yTo));}
            board.setSold(xTo, yTo, sold,0);

            // Counts this move toward the undo wait, stopping at zero.
            if (undo.get(0)>0){undo.set(0,undo.get(0)-1);}

            // Completing a line skips adding new pieces this turn, so any lostSolds entries wait
            // for a later turn.
            if (tryToDestroy()){
                return true;
            }else {
                return setSoldier();
            }
        }

        /**
         * Scores and removes every completed line. The score and the Count Lines total are added
         * even when nothing formed, which adds zero. The level is recomputed from the new score
         * and compared with the stored one before it is stored, so each level-up is signalled
         * once. Returns whether any square was removed.
         */
        private boolean tryToDestroy() {
            LinesManager.LinesDetails linesDetails = linesManager.getLinesDetails();
            HashSet<Move1On2> newSoldierDelete = linesDetails.getAllSquaresInLines();
            int points = linesDetails.calcScore();
            board.addScore("Count Lines", linesDetails.getCountLines());
            board.addScore(points);
            boolean isLevelUp;
            if (level.get(0)!=levelManager.getLevel(board.getScore())){
                isLevelUp=true;
            }else {
                isLevelUp=false;
            }
            level.set(0,levelManager.getLevel(board.getScore()));
            if (newSoldierDelete.size()==0){
                return false;
            }
            else {

                printer.sound(isLevelUp?soundLevelUp:soundDestroy);
                // With line animation, each line is shown as an event and its pieces are removed
                // during the pause, then the same events prefixed with "un" hide the lines;
                // otherwise each piece plays its own destroy move.
                if (haveLineAnimation){
                    Vector<String> movieNames = new Vector<>();
                    for (LinesManager.LineDetails line : linesDetails.getLines()) {
                        String event1= "lineFromX" + line.getFirstEdge().getX()+ "Y" + line.getFirstEdge().getY() +
                                "ToX" +line.getSecondEdge().getX() + "Y" + line.getSecondEdge().getY()+"Color"+line.getNumber();
                        printer.makeEvent(event1);
                        movieNames.add(event1);
                    }
                    printer.startMovie(movieTimeStartDestroyLine);
                    for (Move1On2 mov:newSoldierDelete){
                        board.removeSold(mov);
                    }
                    for (String movie: movieNames) {
                        printer.makeEvent("un"+movie);
                    }
                    printer.startMovie(movieTimeEndDestroyLine);
                }
                else {
                    for (Move1On2 mov:newSoldierDelete){
                        printer.makeMove(mov,null,board.getPlayer(mov),-1, 0,MoveOption.destroy());
                        board.removeSold(mov);
                    }
                    printer.startMovie(movieTimeDestroy);
                }
                if (isLevelUp){
                    printer.makeEvent(soundLevelUp+level.get(0));
                    printer.startMovie(movieTimeLevelUp);

                }
                return true;
            }
        }

        /**
         * Matches by coordinates only and ignores colour.
         */
        private boolean isInArr(Move1On3 arr[], Move1On2 toCheck){
            for (Move1On3 tmpArr: arr) {
                if (tmpArr.getX()==toCheck.getX() & tmpArr.getY()==toCheck.getY()){
                    return true;
                }
            }
            return false;
        }

        /**
         * Picks a random empty square that is not one of the upcoming next positions nor one already
         * taken, removing tried squares so the loop ends; null when none are left.
         */
        private Move1On2 getPlaceForLostSold(Move1On3 nextsArr[], Vector<Move1On3> taken){
                Vector<Move1On2> allFreePlaces = board.getAllEmpty();
                Move1On2 randomPlaces;
                do {
                    if (allFreePlaces.size()==0){
                        return null;
                    }
                    randomPlaces = allFreePlaces.remove((int)(Math.random()*allFreePlaces.size()));
                }while (isInArr(nextsArr,randomPlaces) || isInArr(taken.toArray(new Move1On3[0]),randomPlaces));
                return randomPlaces;
        }

        /**
         * Turns the current previews into pieces and draws the next ones. Returns false, ending
         * the game, when fewer than countNexts empty squares remain or a lost colour finds no
         * room. Animations are queued first: the new previews, the returned lost pieces, and each
         * type 1 square becoming a piece, which is removed from the board at that moment. After
         * the movie the new previews are written as type 1 and the collected pieces as type 0, and
         * lines they complete are removed.
         */
        private boolean setSoldier() {
            Vector<Move1On3> soldierList = new Vector<>();
            Move1On3[] nextsArr = getNexts();
            if (nextsArr.length<countNexts){
                return false;
            }
            for (Move1On3 next: nextsArr) {
                printer.makeMove(next.getXAndY(),null,next.getZ(),-1,1,MoveOption.create());
            }
            for (int lostSold: lostSolds) {
                Move1On2 lostSoldPlace = getPlaceForLostSold(nextsArr,soldierList);
                if (lostSoldPlace==null){
                    return false;
                }
                soldierList.add(new Move1On3(lostSoldPlace,lostSold));
                printer.makeMove(lostSoldPlace,null,lostSold,-1,0,MoveOption.create());
            }

            // Every square still of type 1 is an old preview; it is cleared here and set back as
            // type 0 from soldierList below.
            for (int x = 0; x < board.getLenX(); x++)
                for (int y = 0; y < board.getLenY(); y++)
                    if (board.inRange(x, y) && board.getType(x,y)==1) {
                        soldierList.add(new Move1On3(x, y, board.getPlayer(x, y)));
                        printer.makeMove(new Move1On2(x, y),null,board.getPlayer(x, y),-1,1,MoveOption.action());
                        board.removeSold(x, y);
                    }

            // Sends one event per slot, e.g. changeNext0From3To1, then updates the colour stored
            // for that slot.
            for (int i=0; i<nextsArr.length;i++){
                printer.makeEvent("changeNext"+i+"From"+nexts.get(i)+"To"+nextsArr[i].getZ());
                nexts.set(i,nextsArr[i].getZ());
            }
            printer.startMovie(movieTimeCreate);

            for (Move1On3 next: nextsArr) {
                board.setSold(next.getX(),next.getY(),next.getZ(),1);
            }

            for (Move1On3 soldier: soldierList) {
                board.setSold(soldier.getX(),soldier.getY(),soldier.getZ(),0);
            }
            lostSolds.clear();
            // The result is ignored because the pieces are placed either way; lines formed by the
            // arriving pieces are cleared here.
            tryToDestroy();
            return true;
        }

        /**
         * Returns 0 with probability white; otherwise a colour from 1 to colorsInStart plus the
         * level. With colorsInStart 5 at level 1, (int)(r*6)+1 spans 1 to 6. The value 0 is also
         * the first number given to the master condition in beginGame.
         */
        private int randomColor(){
            if (Math.random()<white){
                return 0;
            }else {
                // level.get(0) is zero on start level
                return (int)(Math.random()*(colorsInStart+level.get(0)))+1;
            }
        }

        /**
         * Chooses up to countNexts distinct empty squares, removing each pick from the candidates,
         * and gives each a random colour. Near a full board the array is shorter than countNexts,
         * which setSoldier treats as the end of the game.
         */
        private Move1On3[] getNexts(){
            Vector<Move1On2> allFreePlaces = board.getAllEmpty();
            int countMove = Math.min(countNexts,allFreePlaces.size());
            Move1On3[] ans = new Move1On3[countMove];
            for (int i=0; i<countMove;i++){
                int random = (int)(Math.random()*allFreePlaces.size());
                Move1On2 randomPlaces =new Move1On2(allFreePlaces.get(random));
                allFreePlaces.remove(random);
                ans[i]=new Move1On3(randomPlaces,randomColor());
            }
            return ans;
        }


        /**
         * A piece can move when any first neighbour is empty or holds only a preview.
         */
        private boolean canMove(int x, int y){
            Move1On2 arr[] = board.getFirstNeighbors(x, y);
            for (int i = 0; i < arr.length; i++)
                if (board.getPlayer(arr[i])==-1 || board.getType(arr[i])==1)
                    return true;
            return false;
        }


        /**
         * Collects the placed pieces with at least one such neighbour; an empty result ends the
         * game after a move.
         */
        private Vector<Move1On2> getAllCanMove(){
            Vector<Move1On2> allMoving = new Vector<>();
            for (int x = 0; x < board.getLenX(); x++)
                for (int y = 0; y < board.getLenY(); y++)
                    if (board.inRange(x, y) && board.getPlayer(x,y)!=-1 && board.getType(x,y)==0 &&
                            canMove(x,y))
                        allMoving.add(new Move1On2(x,y));
            return allMoving;

        }

    }


    /**
     * Run length needed to clear a line.
     */
    private int lineLen;

    /**
     * Probability, between 0 and 1, that a new piece gets colour 0.
     */
    private double white;

    /**
     * Board type for the play grid; boardTypeDestroy is the one scanned for lines.
     */
    private BoardType boardType;
    private BoardType boardTypeDestroy;

    private int countNexts;
    private int colorsInStart;
    /**
     * Moves needed between undos.
     */
    private int countToUndo;
    /**
     * Chooses between line-drawing and per-piece destroy animations; it stays off unless
     * setHaveLineAnimation is called.
     */
    private boolean haveLineAnimation;

    private LevelManager levelManager;

    public void setHaveLineAnimation(boolean haveLineAnimation) {
        this.haveLineAnimation = haveLineAnimation;
    }

    public LinesFlow(GameBasic<GuiData> game, BoardType boardType, BoardType boardTypeDestroy, int colorsInStart,
                     int countNexts, int lineLen, LevelManager levelManager, double white, int countToUndo,
                     PrinterFactory<GuiData> printerFactory, String name) {
        super(game, printerFactory,name);

        this.boardType=boardType;
        this.colorsInStart=colorsInStart;
        this.countToUndo=countToUndo;

        this.countNexts=countNexts;
        this.lineLen=lineLen;
        this.white=white;
        this.boardTypeDestroy=boardTypeDestroy;
        this.levelManager=levelManager;
        haveLineAnimation=false;
    }




    /**
     * playerTurn is not passed on; LinesState always gives the base state turn 0.
     */
    @Override
    public BasicGameFlow<BoardWithScoreAndVectors, GuiData>.BasicGameState getState(BoardWithScoreAndVectors board,int playerTurn, MarksBoard markBoard, GuiData gui, EndGame endGameInterface, boolean haveUndoButton) {
        return new LinesState(board, markBoard,gui,endGameInterface,haveUndoButton);
    }

    /**
     * Creates the board and its named vectors: nexts with countNexts zeros, undo with two copies
     * of countToUndo so that the first undo waits that many moves, level 0, an empty lostSold
     * list, and a Count Lines score of 0. beginGame reads these by the same keys.
     */
    @Override
    public BoardWithScoreAndVectors initBoard() {
        BoardWithScoreAndVectors boardWithScore = new BoardWithScoreAndVectors(boardType);
        Vector<Integer> nexts = new Vector<>();
        for (int i=0;i<countNexts;i++){
            nexts.add(0);
        }
        boardWithScore.addVectorInt("nexts",nexts);
        Vector<Integer> undo = new Vector<>();
        undo.add(countToUndo);
        undo.add(countToUndo);
        boardWithScore.addVectorInt("undo",undo);
        Vector<Integer> level = new Vector<>();
        level.add(0);
        boardWithScore.addVectorInt("level",level);
        boardWithScore.addVectorInt("lostSold",new Vector<>());
        boardWithScore.setScore("Count Lines",0L);
        return boardWithScore;
    }



}
