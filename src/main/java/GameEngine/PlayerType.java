package GameEngine;

/** A kind of player of a game with several; the single-player games here give null. */
public class PlayerType {
}
