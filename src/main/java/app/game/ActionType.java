/*
 * Six action kinds, passed on by ordinal, so constant order matters.
 */
package app.game;

public enum ActionType {
    GoToState,
    PlayAndGenerate,
    Play,
    FlipToFlip,
    WarnPlay,
    WarnPlayAndGenerate
}
