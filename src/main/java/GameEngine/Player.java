package GameEngine;

/** A player of a game with several; the single-player games here pass null. */
public class Player {
}
