/*
 * Names the three match phases that the game code stores and compares.
 */
package nl.velvoria.oorlogsimulatie_lite.game;

public class GameState {

    public enum GameStatus {
        LOBBY, COUNTDOWN, STARTED
    }
}
