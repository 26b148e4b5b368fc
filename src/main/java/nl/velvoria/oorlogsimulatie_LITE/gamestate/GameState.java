package nl.velvoria.oorlogsimulatie_LITE.gamestate;

public class GameState {
	
	/**
	 * The Statuses of the game.
	 */
	public enum GameStatus {
		/**
		 * Moves from LOBBY to COUNTDOWN to STARTED, then back to LOBBY when stopped.
		 */
		LOBBY,
		COUNTDOWN,
		STARTED;
	}
}
