/*
 * Runs a scripted VeltaVik tutorial on a fixed hexagon board. initBoard lays out the balls and the
 * vectors the script reads, and the inner state reacts only to the click the current step expects.
 * A step counter kept in the board's stage vector selects the step. Each step advances that
 * counter, moves the hand hint with printer events, and plays moves, inserts or merges through the
 * printer before updating the board. An undo at step 10 restores the board saved at step 9 and
 * ends the script.
 */
package com.VeltaVik;

import VeltaVik.VeltaVikFlow;

import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardTypeHexagon2;
import GameEngine.Boards.BoardWithScoreAndVectors;
import GameEngine.EndGame;
import GameEngine.Games.GameBasic;
import GameEngine.MarksBoard;
import GameEngine.MoveOption;
import GameEngine.Moves.Move1On2;
import GameEngine.PrinterFactory;

import Lines.GetWay;

import com.General.AndroidGui;

import java.util.LinkedList;
import java.util.Vector;

public class VeltaVikTutorialFlow extends
		BasicGameFlow<BoardWithScoreAndVectors, AndroidGui> {

	public VeltaVikTutorialFlow(GameBasic<AndroidGui> game,
			PrinterFactory<AndroidGui> printerFactory, String type) {
		super(game, printerFactory, type);
	}

	@Override
	public BoardWithScoreAndVectors initBoard() {
		BoardTypeHexagon2 boardType = new BoardTypeHexagon2(6, 17,false);
		BoardWithScoreAndVectors board = new BoardWithScoreAndVectors(boardType);
		// These six types are what the first insert drops, in slot order; stage starts at step 0
		// and the first undo entry starts at 4.
		Vector<Integer> nexts=new Vector<Integer>();
		nexts.add(4);
		nexts.add(2);
		nexts.add(3);
		nexts.add(3);
		nexts.add(0);
		nexts.add(5);
		Vector<Integer> stage=new Vector<Integer>();
		stage.add(0);
		
		Vector<Integer> undo=new Vector<Integer>();
		undo.add(4);
		undo.add(4);
		
		board.addVectorInt("markUndo", new Vector<Integer>());
		board.addVectorInt("nexts", nexts);
		board.addVectorInt("undo", undo);
		board.addVectorInt("stage", stage);
		
		// These three type-1 balls are merged into (1,2) at step 7.
		board.setSold(0,1,  1, 1);
		board.setSold(2,3,  1, 1);
		board.setSold(3,2,  1, 1);
		
		// The ball at (1,0) is moved to (1,8) in step 1, and with (2,9) and (3,10) it joins the
		// type-2 merge at (3,8) in step 3.
		board.setSold(1,0,  2, 2);
		board.setSold(2,9,  2, 2);
		board.setSold(3,10,  2, 2);
		
		board.setSold(5,12,  3, 3);
		board.setSold(5,8,  3, 3);
		
		board.setSold(4,15,  4, 4);
		board.setSold(1,12,  4, 4);
		board.setSold(4,15,  5, 5);
		board.setSold(2,1,  6, 6);
		
		// This ball is the one marked at step 4, for which step 5 shows that no path reaches
		// (1,2).
		board.setSold(5,10,  1, 1);
		
		return board;
	}

	@Override
	public BasicGameState getState(BoardWithScoreAndVectors board,
			int player, MarksBoard markBoard, AndroidGui gui, EndGame end,
			boolean haveUndoButton) {
		return new VeltaVikState(board, player, markBoard, gui, end, haveUndoButton);
	}
	
	private class VeltaVikState extends BasicGameState
	{
		private Vector<Integer> undo;
		private Vector<Integer> nexts;
		private Vector<Integer> stage;
		private Vector<Integer> markUndo;
		public VeltaVikState(BoardWithScoreAndVectors board, int player,
				MarksBoard markBoard, AndroidGui gui, EndGame end,
				boolean haveUndoButton) {
			super(board, player, markBoard, gui, end, haveUndoButton);
		}
		
		@Override
		public void beginGame(boolean isNew) {
			
			// The vectors are fetched when the game begins and are used by every click handler
			// below; the first hint points at the ball at (1,0).
			undo=board.getVectorInt("undo");
			nexts=board.getVectorInt("nexts");
			stage=board.getVectorInt("stage");
			markUndo=board.getVectorInt("markUndo");
			printer.makeEvent("handInX1Y0");
		}
		
		/**
		 * Marks the ball at (x, y) as the one to move, advances the step by one and points the
		 * hand hint at the next expected click.
		 */
		private void markSold(int x,int y,int nextX,int nextY)
		{
			printer.makeEvent("clearHandIn");
			printer.click(x, y);
			markBoard.setPrimeMark(x, y);
			stage.set(0,stage.get(0)+1);
			printer.makeEvent("handInX"+nextX+"Y"+nextY);
		}
		
		/**
		 * Moves the ball marked by markSold to (x, y) and clears the mark. GetWay returns the path
		 * as a list of cells, and each consecutive pair is played as one animated step, so a path
		 * of n cells gives n-1 steps. The ball is placed at the target only after all of them.
		 */
		private void moveSoldTo(int x,int y)
		{
			printer.makeEvent("clearHandIn");
			printer.click(x, y);
			int changeX = markBoard.getPrimeMarkX();
			int changeY = markBoard.getPrimeMarkY();

			markBoard.clearPrimeMark();

			// Player and type must be read before removeSold clears the cell.
			int player = board.getPlayer(changeX, changeY);
			int type = board.getType(changeX, changeY);
			LinkedList<Move1On2> moves = GetWay.getWay(board,
					changeX, changeY, x, y);
			
			board.removeSold(changeX, changeY);

			Move1On2 lastMove = null;
			for (Move1On2 move : moves) {
				if (lastMove != null) {
					printer.makeMove(lastMove, move, player, -1,
							type, MoveOption.non());
					printer.startMovie(VeltaVikFlow.movieTimeOneStep);
				}
				lastMove = move;
			}

			board.setSold(x, y, player, type);
		}
		
		/**
		 * Drops one ball per path cell: cell i gets the type queued in nexts[i], and that slot is
		 * refilled with nextsAdd[i]. In step 1, (4,7) gets the queued 2 and slot 1 becomes 3.
		 * nexts and nextsAdd must hold at least pathAdd.length entries. All insert events play in
		 * one movie before the board changes, and a nextX of -1 leaves no hand hint.
		 */
		private void insertNextsSoldTo(Move1On2[] pathAdd,int[] nextsAdd,int nextX,int nextY)
		{
			int[] types=new int[pathAdd.length];
			for(int i=0;i<pathAdd.length;i++)
			{
				types[i]=nexts.get(i);
				nexts.set(i, nextsAdd[i]);
				printer.makeEvent("insert"+i+"InX"+ pathAdd[i].getX()+"Y"+pathAdd[i].getY()+"Sold"+types[i] );
			}
			printer.startMovie(VeltaVikFlow.movieTimeCreateInsert);
			for(int i=0;i<pathAdd.length;i++)
			{
				board.setSold(pathAdd[i], types[i], types[i]);
			}
			
			stage.set(0, stage.get(0)+1);
			
			if(nextX!=-1)
				printer.makeEvent("handInX"+nextX+"Y"+nextY);
		}
		
		/**
		 * Animates each start ball into end and removes it, then replaces end with a ball two
		 * types above start[0]. The score is ((type-1)/2+1) times the ball count, so four type-2
		 * balls at step 3 give (0+1)*4 = 4 points and a type-4 ball. Each merge lowers the first
		 * undo entry by one.
		 */
		private void merge(Move1On2 end,Move1On2[] start)
		{
			int type = board.getType(start[0]);
			for (Move1On2 move:start) {
				printer.makeMove(move, end, board.getType(move),
						type + 2, board.getType(move),
						MoveOption.destroy());
				board.removeSold(move);
			}
			
			// The action amount is type+1 minus the end ball's own type; at step 7 the end ball is
			// type 0 and the start type is 1, giving 2.
			printer.makeMove(end, null, board.getType(end),
					type+2, board.getType(end),
					MoveOption.action(type+1-board.getType(end)));
			board.removeSold(end);
			printer.sound(VeltaVikFlow.soundUnite + (type+2));
			
			printer.startMovie(VeltaVikFlow.timeMovieMerge);
			
			board.addScore(((type-1)/2+1)*(start.length+1));
			board.setSold(end, type+2, type+2);
			undo.set(0, undo.get(0)-1);
		}
		
		/**
		 * A branch fires only for its own cell and step, so any other click does nothing. All
		 * branches are checked on each call, and this works because no branch leaves the step and
		 * cell that a later branch expects.
		 */
		@Override
		protected void innerOnClick(int x, int y) {
			if(x==1&&y==0&&stage.get(0)==0)
			{
				markSold(x, y, 1, 8);
			}
			
			if(x==1&&y==8&&stage.get(0)==1)
			{
				moveSoldTo(x, y);
				Move1On2[] pathAdd={new Move1On2(4,9),new Move1On2(4,7),
						new Move1On2(5,0),new Move1On2(1,14),
						new Move1On2(4,3),new Move1On2(4,11)};
				int[] nextsAdd={2,3,4,1,2,3};
				insertNextsSoldTo(pathAdd, nextsAdd, 4, 7);
				undo.set(0,3);
			}
			
			if(x==4&&y==7&&stage.get(0)==2)
			{
			    markSold(x, y, 3, 8);
			}
			
			if(x==3&&y==8&&stage.get(0)==3)
			{
				moveSoldTo(x, y);
				Move1On2[] start={new Move1On2(1, 8),new Move1On2(2, 9),	new Move1On2(3, 10)};
				merge(new Move1On2(x, y), start);
				stage.set(0,4);
				printer.makeEvent("handInX5Y10");
			}
			
			
			if(x==5&&y==10&&stage.get(0)==4)
			{
				markSold(x, y, 1, 2);
			}
			
			
			if(x==1&&y==2&&stage.get(0)==5)
			{
				markBoard.clearPrimeMark();
				printer.makeEvent("clearHandIn");
				printer.sound(VeltaVikFlow.soundNoPath);
				printer.makeEvent("noPathX5Y10ToX1Y2");
				printer.startMovie(VeltaVikFlow.movieTimeNoPath);
				stage.set(0,6);
				printer.makeEvent("handInX4Y3");
			}
			
			if(x==4&&y==3&&stage.get(0)==6)
			{
				markSold(x, y, 1, 2);
			}
			
			
			if(x==1&&y==2&&stage.get(0)==7)
			{
				moveSoldTo(x, y);
				Move1On2[] start={new Move1On2(0, 1),new Move1On2(2, 3),	new Move1On2(3, 2)};
				merge(new Move1On2(x, y), start);
				stage.set(0,8);
				markUndo.add(2);
				printer.makeEvent("handInX1Y2");
			}else if(x==1&&y==2&&stage.get(0)==8)
			{
				markSold(x, y, 2, 3);
			}
			
			
			if(x==2&&y==3&&stage.get(0)==9)
			{
				markUndo.clear();
				board.saveForUndo();
				moveSoldTo(x, y);
				Move1On2[] pathAdd={new Move1On2(2,7),new Move1On2(5,2),
						new Move1On2(0,7),new Move1On2(3,10),
						new Move1On2(4,1),new Move1On2(1,8)};
				
				int[] nextsAdd={2,3,3,2,0,1};
				insertNextsSoldTo(pathAdd, nextsAdd, -1, -1);
				undo.set(0, 0);
				
				stage.set(0,10);
				
				printer.makeEvent("handUndo");
			}
			
		}
		
		@Override
		protected void innerOnClick(String instruction) {
	
			// Undo is accepted only at step 10. It restores the board saved at step 9, resets the
			// undo entry to 4 and the step to 9, and calls endGame(true).
			if(instruction.equals("undo")&&stage.get(0)==10)
			{
				printer.sound(VeltaVikFlow.soundUndo);
				printer.makeEvent("clearHandUndo");
				board.makeUndo();
				undo.set(0, 4);
				stage.set(0,9);
				endGame(true);
			}
		}
	}
	
}
