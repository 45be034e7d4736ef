/*
 * Runs a single-player game in which the player selects a piece, moves it along a path to an empty
 * cell, and, when the move unites no group, random "next" pieces are dropped on empty cells. The
 * inner state class handles clicks, path finding, reachable-cell marking, undo timing and the
 * opening position. The outer class holds the start counts, the square count and the fill
 * thresholds that shrink each next batch. The game ends when an insertion finds no empty cell or
 * leaves none.
 */
package VeltaVik;

import GameEngine.BoardTypes.BoardType;
import GameEngine.Boards.BoardWithScoreAndVectors;
import GameEngine.EndGame;
import GameEngine.Games.GameBasic;
import GameEngine.GeneralTools.Randomer.RandomerFactory;
import GameEngine.MarksBoard;
import GameEngine.MoveOption;
import GameEngine.Moves.Move1On2;
import GameEngine.Moves.Move1On3;
import GameEngine.PrinterFactory;

import Lines.GetAllAccessible;
import Lines.GetWay;

import Numbers.UnitGameFlow;

import java.util.LinkedList;
import java.util.Vector;

public class VeltaVikFlow<GuiData> extends UnitGameFlow<GuiData> {
	/**
	 * Index i is a piece type; the value is how many pieces with player i and type i are scattered
	 * at game start.
	 */
	private int[] soldInStart;
	/**
	 * Fractions of countSquares; each one that the empty-cell count falls below removes one slot
	 * from the next batch.
	 */
	private double[] removeNextFrom;
	private int countSquares;

	
	public static final String soundNoPath="noPath";
	public static final double movieTimeOneStep=0.1;
	public static final double movieTimeNoPath=1.0;
	public static final double movieTimeCreateInsert=0.6;
	public static final double movieTimeCreateSold=0.3;
	public UnitGameState getState(BoardWithScoreAndVectors board,
			int playerIndex, MarksBoard markBoard, GuiData data, EndGame end,
			boolean haveUndoButton)
	{
		return new VeltaVikState( board, playerIndex, markBoard, data, end, haveUndoButton);
	}
	
	private class VeltaVikState extends UnitGameState
	{

		private VeltaVikState(BoardWithScoreAndVectors board,
				int playerIndex, MarksBoard markBoard, GuiData data,
				EndGame end, boolean haveUndoButton) {
			super(board, playerIndex, markBoard, data, end, haveUndoButton);
		}
		
		/**
		 * Only the first start builds a position. Nexts are drawn after the pieces are scattered,
		 * so the thresholds see the filled board. Unions are tried only once every piece is
		 * placed.
		 */
		public void beginGame(boolean isFirst)
		{
			super.beginGame(isFirst);
			
			if(isFirst)
			{
				Vector<Move1On2> empty=board.getAllEmpty();
				Vector<Move1On2> sold=new Vector<Move1On2>();
				for(int i=0;i<soldInStart.length;i++)
				{
					for(int j=0;j<soldInStart[i];j++)
					{
						// Math.random is below 1, so the index is in [0, size), and removing the
						// pick keeps cells distinct; soldInStart must not total more than the
						// empty cells.
						int num= (int)(empty.size()*Math.random());
						Move1On2 now=empty.get(num);
						empty.remove(num);
						board.setSold(now, i, i);
						sold.add(now);
					}
				}
				replaceNexts();
				for(Move1On2 now:sold)
				{
					tryToUnite(now.getX(), now.getY());
				}
			}
		}

		/**
		 * Cells are chosen and animated first, and the pieces are set only after the movie. It
		 * returns false when the game has ended. For example, with nexts {3, -1, 2}, two cells are
		 * filled and slot 1 is skipped.
		 */
		private boolean insertNexts() {
			Vector<Move1On2> empty=board.getAllEmpty();
			Vector<Move1On3> holdEmpty=new Vector<Move1On3>();
			
			for(int i=0;i<nexts.size();i++)
			{
				int type=nexts.get(i);
				if(type==-1)
				{
					continue;
				}
				// Ends the game before any chosen piece of this call is set on the board.
				if(empty.isEmpty())
				{
					endGame(true);
					return false;
				}
				int num= (int)(empty.size()*Math.random());
				Move1On2 now=empty.get(num);
				holdEmpty.add(new Move1On3(now,type));
				empty.remove(num);
				if(useCreateSoldMovie)
				{
					printer.makeMove(now, null, type,-1, type,MoveOption.create());
				}
				else
				{
					printer.makeEvent("insert"+i+"InX"+now.getX()+"Y"+now.getY()+"Sold"+type);
				}
			}
			// Runs before the new pieces are set, so the thresholds count the empty cells as they
			// were before this insertion.
			replaceNexts();
			printer.startMovie(useCreateSoldMovie?movieTimeCreateSold:movieTimeCreateInsert);
			for(Move1On3 now:holdEmpty)
			{
				board.setSold(now.getXAndY(), now.getZ(), now.getZ());
			}
			for(Move1On3 now:holdEmpty)
			{
				// Skips a cell that an earlier union in this loop has already cleared.
				if(board.getPlayer(now.getX(), now.getY())!=-1)
				{
					tryToUnite(now.getX(), now.getY());
				}
			}
			if(board.countSold(-1)==0)
			{
				endGame(true);
				return false;
			}
			return true;
		}
		/**
		 * For example, with 5 slots, thresholds {0.65, 0.35} and 100 squares, 50 empty cells pass
		 * only 65, so slots 0 to 3 get random types and slot 4 gets -1. At 30 empty cells, only
		 * three slots are filled.
		 */
		private void replaceNexts() {
			int countInsert=nexts.size();
			for(int i=0;i<removeNextFrom.length;i++)
			{
				if(board.countSold(-1)<countSquares*removeNextFrom[i])
				{
					countInsert--;
				}
			}
			for(int i=0;i<nexts.size();i++)
			{
				if(i<countInsert)
				{
					nexts.set(i,randomer.random());
				}
				else
				{
					nexts.set(i, -1);
				}
			}
		}
		/**
		 * Expects the prime mark on the piece to move. Marks are cleared on both branches. A
		 * blocked path only plays feedback, so no undo snapshot is taken.
		 */
		private void tryToMove(int x, int y) {
			int moveX,moveY;
			moveX=markBoard.getPrimeMarkX();
			moveY=markBoard.getPrimeMarkY();
			markBoard.clearAllMark();
			printer.remark();
			
			LinkedList<Move1On2> way=GetWay.getWay(board, moveX, moveY, x, y);
			if(way==null)
			{
				printer.sound(soundNoPath);
				printer.makeEvent("noPathX"+moveX+"Y"+moveY+"ToX"+x+"Y"+y);
				printer.startMovie(movieTimeNoPath);
				return;
			}
			printer.click(x, y);
			// The snapshot is taken before the piece is lifted, so undo restores the position
			// before the move.
			board.saveForUndo();
			int player=board.getPlayer(moveX, moveY);
			int type=board.getType(moveX, moveY);
			board.removeSold(moveX, moveY);
			Move1On2 lastMove=null;
			// Each pair of consecutive path cells gets one step animation, so a path of n cells
			// makes n-1 steps.
			for(Move1On2 move:way)
			{
				if(lastMove!=null)
				{
					printer.makeMove(lastMove,move,player,-1,type, MoveOption.non());
					printer.startMovie(movieTimeOneStep);
				}
				lastMove=move;
			}
			board.setSold(x, y, player, type);
			if(!tryToUnite(x, y))
			{
				insertNexts();
			}
			
			// Each move counts the undo wait down to zero. Undo is allowed only at zero and sets
			// the wait back to countToUndo.
			if(undo.get(0)>0)undo.set(0,(undo.get(0)-1));
		}
		protected void innerOnClick(int x, int y)
		{
			if(!board.inRange(x, y))
			{
				return;
			}
			if(board.getPlayer(x, y)!=-1)
			{
				printer.click(x,y);
			}
			// Clicking the selected cell deselects it. Clicking an empty cell moves the selected
			// piece there only if one is selected, and clicking an occupied cell selects it.
			if(x==markBoard.getPrimeMarkX()&y==markBoard.getPrimeMarkY())
			{
				markBoard.clearAllMark();
				printer.remark();
				return;
			}
			if(board.getPlayer(x, y)==-1)
			{
				if(markBoard.isPrimeMarkOn())
				{
					tryToMove(x,y);
				}
				
			}
			else
			{
				markAll(x,y);
			}
		}

		protected void innerOnClick(String event)
		{
			if(event.equals("undo")&&undo.get(0)==0)
			{
				printer.sound(soundUndo);
				board.makeUndo();
				undo.set(0,countToUndo);
			}
		}

		/**
		 * Only player 0 pieces get reach marks. The piece is lifted while each reachable empty
		 * cell is scored by whiteChangeTo, and positive scores become marks. The piece is then put
		 * back as player 0, type 0.
		 */
		private void markAll(int x, int y) {
			markBoard.clearAllMark();
			if(board.getPlayer(x, y)==0)
			{
				GetAllAccessible getter=new GetAllAccessible(board,x,y);
				getter.makeBFS();
				
				LinkedList<Move1On2> all=getter.getAllAccessible();
				
				board.removeSold(x, y);
				for(Move1On2 now:all)
				{
					if(board.getPlayer(now)==-1)
					{
						int change=whiteChangeTo(now.getX(), now.getY());
						if(change>0)
						{
							markBoard.setMark(now, change);
						}
					}
				}
				
				board.setSold(x, y, 0, 0);
			}
			markBoard.setPrimeMark(x, y);
			printer.remark();
		}

	}

	/**
	 * The square count is cached once from the board type for the thresholds in replaceNexts.
	 */
	public VeltaVikFlow(BoardType type, int countNeedToUnite, int countNexts, double[] removeNextFrom,
			RandomerFactory randomer,int[] soldInStart, int countToUndo, int maxNumber, GameBasic<GuiData> game,
			PrinterFactory<GuiData> printerFactory,String details) {
		super(game, 2, type, countNeedToUnite, randomer, countNexts, 0, countToUndo, maxNumber, printerFactory, details);
		this.soldInStart=soldInStart;
		this.removeNextFrom=removeNextFrom;
		countSquares=type.countSquares();
	}

}
