package app.homescreen

import app.factory.MemberQuiz
import se.ixvalor.network.config.HomeCrosswordDto

/**
 * State of the home screen's competitions section (member quiz and crossword).
 */
sealed interface CompeteWithUsUiState {
  data class Success(val crossword: HomeCrosswordDto?, val quiz: MemberQuiz?) : CompeteWithUsUiState
  object Loading : CompeteWithUsUiState
  object Empty : CompeteWithUsUiState
  object Failure : CompeteWithUsUiState
}
