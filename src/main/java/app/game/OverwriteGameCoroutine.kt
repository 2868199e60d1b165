/*
 * Delegates to viewModel.repository.overwriteGame and suspends until that call returns.
 */
package app.game

suspend fun overwriteGame(viewModel: GameViewModel, game: DarkChessGame) {
    viewModel.repository.overwriteGame(game)
}
